/*
 * Turns a JumpBean into an ACTION_VIEW intent on its value, adds the type and the metas as extras,
 * and starts it from the given activity.
 */
package com.bratezo.shoppingguide.util.route.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

/**
 * Opens a jump target: its value is the link to view; the metas ride along.
 */
public class JumpHelper {
    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_METAS = "metas";

    public static void jump(Activity activity, JumpBean jumpBean, String metas) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value()))
                .putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type())
                .putExtra(EXTRA_METAS, metas);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the link, the failure is only logged; the caller gets no
            // signal.
            Log.w("JumpHelper", "nothing opens " + jumpBean.getJump_value(), e);
        }
    }
}
