/*
 * Builds its children in code: back buttons are added on demand, and the title text view is
 * created on the first setTitle and reused afterwards.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1275101.R;

/**
 * A screen's top bar: an optional back button on the left and a centred title.
 */
public class QMUITopBar extends RelativeLayout {
    private TextView titleView;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call adds one more button; the caller attaches click handling to the returned view.
     */
    public ImageButton addLeftBackImageButton() {
        ImageButton back = new ImageButton(getContext());
        back.setImageResource(R.drawable.ic_topbar_back);
        // Colour 0 is transparent, so only the icon shows.
        back.setBackgroundColor(0);
        back.setContentDescription(getContext().getString(R.string.back));
        // The button spans the bar's full height.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_LEFT);
        addView(back, params);
        return back;
    }

    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            // Set to 17 sp once, when the view is created.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(titleView, params);
        }
        titleView.setText(title);
        return titleView;
    }
}
