/*
 * Converts dp to px, rounding to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5.
 */
package com.bratezo.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
