/*
 * Stand-in for the ScaleLayoutManager of leochuan's RecyclerView layout managers (not served by
 * Maven Central): only the members this app calls. Items keep the given space between them and
 * shrink the further they stand from the centre.
 */
package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScaleLayoutManager extends ViewPagerLayoutManager {
    /**
     * Fixed here, whereas the library's ScaleLayoutManager lets its Builder set the minimum scale;
     * in this stub a child centred half the width or more from the middle gets 0.8.
     */
    private static final float MIN_SCALE = 0.8f;
    private final RecyclerView.ItemDecoration itemSpace;

    public ScaleLayoutManager(Context context, final int itemSpace) {
        super(context);
        this.itemSpace = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(itemSpace);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(itemSpace);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - center);
            float scale = 1 - (1 - MIN_SCALE) * Math.min(1f, distance / Math.max(center, 1f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
