package fr.rallato.scfinder.search.ui

import androidx.recyclerview.widget.DiffUtil

import fr.rallato.scfinder.search.view.CellUserPreview

/**
 * A preview row stands for one user; it is redrawn when its position or name changes.
 */
class ListItemCallback : DiffUtil.ItemCallback<CellUserPreview.UserPreview>() {

    /**
     * Rows are matched by id alone, so a changed name or position still counts as the same row.
     */
    override fun areItemsTheSame(oldItem: CellUserPreview.UserPreview, newItem: CellUserPreview.UserPreview): Boolean =
        oldItem.id == newItem.id

    /**
     * Same id with unequal contents rebinds the row in place. A different id removes it and
     * inserts another.
     */
    override fun areContentsTheSame(oldItem: CellUserPreview.UserPreview, newItem: CellUserPreview.UserPreview): Boolean =
        oldItem == newItem
}
