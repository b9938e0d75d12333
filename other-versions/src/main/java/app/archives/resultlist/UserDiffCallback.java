/*
 * Compares two user rows for list diffing, where one override checks only the follow flag and the
 * other only the user id, each through a public helper.
 */
package app.archives.resultlist;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class UserDiffCallback extends DiffUtil.ItemCallback<WeightedUserUi> {
    @Override
    public boolean a(WeightedUserUi oldItem, WeightedUserUi newItem) {
        return hasSameFollowState(oldItem, newItem);
    }

    @Override
    public boolean b(WeightedUserUi oldItem, WeightedUserUi newItem) {
        return hasSameUserId(oldItem, newItem);
    }

    public boolean hasSameFollowState(WeightedUserUi oldItem, WeightedUserUi newItem) {
        // Only the follow flag is compared, so a change in username, counts or avatar alone does
        // not make these items differ.
        return oldItem.getHasBeenFollowed() == newItem.getHasBeenFollowed();
    }

    public boolean hasSameUserId(WeightedUserUi oldItem, WeightedUserUi newItem) {
        // Objects.equals treats two null ids as equal.
        return Objects.equals(oldItem.getSoundCloudUserId(), newItem.getSoundCloudUserId());
    }

}
