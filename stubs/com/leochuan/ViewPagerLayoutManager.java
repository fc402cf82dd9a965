/*
 * Stand-in for the ViewPagerLayoutManager of leochuan's RecyclerView layout managers (not served by
 * Maven Central): only the members this app calls. A horizontal list that reports the page that settles
 * in its centre.
 */
package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Extends the support library's horizontal LinearLayoutManager; whenever scrolling settles to
 * idle, it picks the laid-out child whose centre lies nearest the list's centre and reports that
 * position once it differs from the last reported page.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private OnPageChangeListener onPageChangeListener;
    private int currentPosition;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener == null) return;
        onPageChangeListener.onPageScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        int position = centerPosition();
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            onPageChangeListener.onPageSelected(position);
        }
    }

    private int centerPosition() {
        int center = getWidth() / 2;
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = getPosition(child);
            }
        }
        return best;
    }
}
