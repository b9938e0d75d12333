/*
 * Tells the adapter that two items are the same user when their soundCloudUserId matches.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import androidx.recyclerview.widget.DiffUtil

class UserResultDiffUtil : DiffUtil.ItemCallback<WeightedUserUi>() {

    override fun areItemsTheSame(oldItem: WeightedUserUi, newItem: WeightedUserUi): Boolean {
        return oldItem.soundCloudUserId == newItem.soundCloudUserId
    }

    override fun areContentsTheSame(oldItem: WeightedUserUi, newItem: WeightedUserUi): Boolean {
        // Only the follow flag is compared, so changes to other fields of the same user do not
        // rebind the row.
        return oldItem.hasBeenFollow == newItem.hasBeenFollow
    }
}
