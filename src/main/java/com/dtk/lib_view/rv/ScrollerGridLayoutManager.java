/*
 * Wraps GridLayoutManager's scroll checks with a flag that starts out true.
 */
package com.dtk.lib_view.rv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid whose scrolling can be switched off, so that an enclosing container scrolls instead.
 */
public class ScrollerGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Takes effect the next time the RecyclerView asks whether it can scroll.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Combined with super, so turning the flag on never lets the grid scroll along an axis its
        // orientation excludes.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
}
