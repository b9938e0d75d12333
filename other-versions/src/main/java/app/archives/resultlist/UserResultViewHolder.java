/*
 * Row holder that keeps a typed reference to its UserResultView and forwards bind calls to it, so
 * no cast is needed at bind time.
 */
package app.archives.resultlist;

import androidx.recyclerview.widget.RecyclerView;

public final class UserResultViewHolder extends RecyclerView.ViewHolder {
    private final UserResultView userResultView;

    public UserResultViewHolder(UserResultView userResultView) {
        super(userResultView);
        this.userResultView = userResultView;
    }

    public void bind(WeightedUserUi weightedUserUi)
    {
        userResultView.bind(weightedUserUi);
    }
}
