package fr.rallato.scfinder.archives.presentation.resultlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView.ItemDecoration} that applies a consistent spacing around items.
 * Supports both grid and list layouts.
 */
public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    /**
     * @param spacing The size of the spacing in pixels
     */
    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check has to come first. Any
        // other layout manager gets no offsets at all.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid items are placed by adapter position and span count, so this assumes every item
        // occupies a single span.
        if (layoutManager instanceof GridLayoutManager) {
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // With spacing 16 and 3 spans, columns 0, 1 and 2 get left/right of 16/5, 11/10 and
            // 6/16. Each inner gap is 5+11 or 10+6, so 16, the same as the outer edges.
            int column = position % gridLayoutManager.getSpanCount();

            // Apply spacing to left and right for grid items
            outRect.left = spacing - column * spacing / gridLayoutManager.getSpanCount();
            outRect.right = (column + 1) * spacing / gridLayoutManager.getSpanCount();

            // Add top spacing for the first row
            if (position < gridLayoutManager.getSpanCount()) {
                // Only the first row gets a top inset; every other row gets its gap from the
                // bottom inset of the row above, so row gaps stay at one spacing.
                outRect.top = spacing;
            }
            // Add bottom spacing for all items
            outRect.bottom = spacing;
        } else if (layoutManager instanceof LinearLayoutManager) {
            // Add top spacing for the first item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
            // Apply left, right and bottom spacing to list items
            outRect.left = spacing;
            outRect.right = spacing;
            // Only item 0 gets a top inset, so the gaps between rows are one spacing, not two.
            outRect.bottom = spacing;
        }
    }
}
