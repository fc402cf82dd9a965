/*
 * Stand-in for Umeng's share SDK (a share service; not served by Maven Central). It keeps the listener
 * of the share that is waiting for its screen's result and tells it how the share ended.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private int pendingRequest;
    private UMShareListener pendingListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void expectResult(int requestCode, UMShareListener listener) {
        pendingRequest = requestCode;
        pendingListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener == null || requestCode != pendingRequest) return;
        UMShareListener listener = pendingListener;
        pendingListener = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel(SHARE_MEDIA.MORE);
        } else {
            listener.onResult(SHARE_MEDIA.MORE);
        }
    }
}
