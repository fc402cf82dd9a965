/*
 * Computes each cell's offsets from its adapter position and column, so the left and right offsets
 * add up to the same total in every column.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces a grid's cells evenly by the given px; with includeEdge, the grid's outer edges get the space too.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // For example, with 3 columns and space 12, left/right are 12/4, 8/8 and 4/12, so
            // every gap and both edges are 12; the top gets space only in the first row, the
            // bottom in every row.
            outRect.set(space - column * space / spanCount, position < spanCount ? space : 0,
                    (column + 1) * space / spanCount, space);
        } else {
            // The same example gives 0/8, 4/4 and 8/0, so the gaps are 12 and the outer edges get
            // nothing; the top gets space from the second row on.
            outRect.set(column * space / spanCount, position >= spanCount ? space : 0,
                    space - (column + 1) * space / spanCount, 0);
        }
    }
}
