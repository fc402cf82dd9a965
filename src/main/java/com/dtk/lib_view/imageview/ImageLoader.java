/*
 * A lazily created singleton that can round the view's corners with an outline before loading the
 * URL with Glide.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from their address into image views.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        // Uses the application context, so the singleton never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; the context passed in later calls is
            // ignored.
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Loads the URL into the view; a radius above 0 rounds the view's corners by that many px.
     */
    public void load(String url, ImageView view, final float radius) {
        if (radius > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    // Computed whenever the outline is requested, so it follows the view's current
                    // size.
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            });
            // Without clipping, the outline would not cut the image.
            view.setClipToOutline(true);
        }
        Glide.with(context).load(url).into(view);
    }
}
