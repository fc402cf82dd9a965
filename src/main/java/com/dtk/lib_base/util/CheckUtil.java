/*
 * Decides by querying the package manager and starts nothing; an empty result list means false.
 */
package com.dtk.lib_base.util;

import android.content.Context;
import android.content.Intent;

public class CheckUtil {

    /**
     * True when some app on the device takes an image sent with ACTION_SEND.
     */
    public static boolean canShareDirectly(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
