/*
 * Stores the application in a static field during onCreate so helpers without a context can reach
 * it; getContext returns null before onCreate runs.
 */
package com.bratezo.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Gives the app-wide helpers (toasts, clipboard) the application context.
 */
public class ShoppingGuideApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
