/*
 * Lists user previews in a RecyclerView, with each row being a CellUserPreview built in code.
 * Submitted lists are diffed on a background thread through AsyncDifferConfig with
 * ListItemCallback, and binding passes the item at each position to its cell.
 */
package fr.rallato.scfinder.search.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import fr.rallato.scfinder.search.view.CellUserPreview

class UserPreviewAdapter : ListAdapter<CellUserPreview.UserPreview, UserPreviewAdapter.ItemViewHolder>(
    AsyncDifferConfig.Builder(ListItemCallback()).build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = CellUserPreview(parent.context)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder with a
        // CellUserPreview.
        val preview = holder.itemView as CellUserPreview

        val item = getItem(position)

        preview.bind(item)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
