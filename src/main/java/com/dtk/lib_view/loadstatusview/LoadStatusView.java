/*
 * Holds a progress bar and a retry text, both centred on the same spot. show picks which of the
 * two is visible while the whole cover stays visible, and showContent hides the cover.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1275101.R;

/**
 * Covers the content while it loads or after loading failed; the error state has a retry control.
 */
public class LoadStatusView extends FrameLayout {
    private final ProgressBar progress;
    private final TextView retry;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        retry = new TextView(context);
        retry.setText(R.string.load_failed_retry);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Clickable so that touches on the cover do not reach the content beneath it.
        setClickable(true);
        // A new view starts in the loading state.
        showLoading();
    }

    public void showLoading() {
        show(true);
    }

    public void showError() {
        show(false);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    /**
     * The listener goes on the retry text only, not on the whole cover.
     */
    public void setRetryClickListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    /**
     * Exactly one child is visible while the cover is shown.
     */
    private void show(boolean loading) {
        setVisibility(VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
        retry.setVisibility(loading ? GONE : VISIBLE);
    }
}
