/*
 * Adapter that creates a UserResultView for every row and binds WeightedUserUi items to it through
 * UserResultViewHolder, handing its superclass a diff configuration built from UserDiffCallback.
 */
package app.archives.resultlist;

import android.content.Context;
import android.view.ViewGroup;

import u0.y_2;

import util.DiffConfigs;

public final class UserResultAdapter extends y_2<WeightedUserUi, UserResultViewHolder> {

    public UserResultAdapter() {
        super(DiffConfigs.createConfig(new UserDiffCallback()));
    }

    @Override
    public UserResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code with the parent's context and viewType is ignored, so every
        // row uses the same view class.
        Context context = parent.getContext();
        UserResultView userResultView = new UserResultView(context);
        return new UserResultViewHolder(userResultView);
    }

    @Override
    public void onBindViewHolder(UserResultViewHolder holder, int position) {
        WeightedUserUi weightedUserUi = F(position);
        // When no item is returned for this position, the holder is left unbound and keeps
        // whatever it last showed.
        if (weightedUserUi != null) {
            holder.bind(weightedUserUi);
        }
    }
}
