/*
 * Shows user previews in a RecyclerView, one CellUserPreview per row, built in code. Submitted
 * lists are diffed with UserDiffCallback on a background thread. Binding passes the item at each
 * position to its row view.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.rallato.scfinder.search.view.CellUserPreview

class SearchAdapter : ListAdapter<CellUserPreview.UserPreview, SearchAdapter.UserViewHolder>(
    AsyncDifferConfig.Builder(UserDiffCallback()).build()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val context = parent.context
        val view = CellUserPreview(context)

        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CellUserPreview rows.
        val view = holder.itemView as CellUserPreview
        view.bind(getItem(position))
    }

    class UserViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
