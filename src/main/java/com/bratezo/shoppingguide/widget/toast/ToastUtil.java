/*
 * Shows a short toast from anywhere through the application context; the application's onCreate
 * must have run first.
 */
package com.bratezo.shoppingguide.widget.toast;

import android.widget.Toast;

import com.bratezo.shoppingguide.ShoppingGuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(ShoppingGuideApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
