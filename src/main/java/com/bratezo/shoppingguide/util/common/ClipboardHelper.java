/*
 * Puts text on the system clipboard through the application context, so it must not run before the
 * application's onCreate.
 */
package com.bratezo.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bratezo.shoppingguide.ShoppingGuideApplication;

public class ClipboardHelper {

    public static void copy(String text) {
        Context context = ShoppingGuideApplication.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is given no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
