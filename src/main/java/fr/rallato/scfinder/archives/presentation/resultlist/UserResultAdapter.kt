/*
 * Shows paged WeightedUserUi items, each in a new UserResultView row, and passes
 * UserResultDiffUtil to createAsyncDifferConfig so the adapter can compare list versions.
 */
package fr.rallato.scfinder.archives.presentation.resultlist

import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import fr.rallato.scfinder.core.extensions.createAsyncDifferConfig

class UserResultAdapter : PagedListAdapter<WeightedUserUi, UserResultViewHolder>(createAsyncDifferConfig(UserResultDiffUtil())) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserResultViewHolder {
        return UserResultViewHolder(UserResultView(parent.context))
    }

    override fun onBindViewHolder(holder: UserResultViewHolder, position: Int) {
        // getItem gives null for placeholders the paged list has not loaded yet, so those rows
        // stay unbound.
        getItem(position)?.let { user ->
            holder.bind(user)
        }
    }
}
