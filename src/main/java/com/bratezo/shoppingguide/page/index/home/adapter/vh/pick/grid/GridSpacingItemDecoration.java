/*
 * Gives SpacesItemDecoration a fixed column count instead of reading it from a GridLayoutManager,
 * where any other layout manager would yield 1.
 */
package com.bratezo.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.support.v7.widget.RecyclerView;

import com.dtk.lib_view.rv.SpacesItemDecoration;

/**
 * Even spacing for a grid of a fixed column count, whatever its layout manager.
 */
public class GridSpacingItemDecoration extends SpacesItemDecoration {
    private final int spanCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
        this.spanCount = spanCount;
    }

    @Override
    protected int getSpanCount(RecyclerView parent) {
        // Constant: the parent's layout manager is never consulted.
        return spanCount;
    }
}
