/*
 * A singleton whose shareImage writes the bitmap to a fixed cache file, exposes it through
 * FileProvider, registers the listener with the share service and opens a chooser for ACTION_SEND.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Sends content out through the platform's share sheet; the share service reports the outcome to the listener.
 */
public class ShareManager {
    private static final int REQUEST_SHARE = 0x5a;
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the bitmap as a PNG into the cache and offers it to the apps that take an image.
     */
    public void shareImage(Activity activity, String title, Bitmap bitmap, UMShareListener listener) {
        // onStart fires before any work, so the listener gets it even when the share then fails.
        listener.onStart(SHARE_MEDIA.MORE);
        try {
            File dir = new File(activity.getCacheDir(), "share");
            dir.mkdirs();
            // A fixed name, so each share overwrites the previous image.
            File file = new File(dir, "share_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The authority must match a declared FileProvider whose paths cover this file, or
            // this throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            UMShareAPI.get(activity).expectResult(REQUEST_SHARE, listener);
            activity.startActivityForResult(Intent.createChooser(send, title), REQUEST_SHARE);
        } catch (Exception e) {
            // Every failure, from writing the file to starting the chooser, is reported here
            // instead of being thrown.
            listener.onError(SHARE_MEDIA.MORE, e);
        }
    }
}
