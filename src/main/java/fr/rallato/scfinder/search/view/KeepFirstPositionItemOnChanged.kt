/*
 * Keeps a RecyclerView scrolled to its top whenever an item range change begins at position 0.
 */
package fr.rallato.scfinder.search.view

import androidx.recyclerview.widget.RecyclerView

class KeepFirstPositionItemOnChanged (private val recyclerView: RecyclerView): RecyclerView.AdapterDataObserver() {

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        // A change starting later, e.g. at 3, leaves the scroll position alone.
        if (positionStart == 0) {
            recyclerView.scrollToPosition(0)
        }
    }
}
