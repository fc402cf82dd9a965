/*
 * Turns a view into a bitmap, and saves bitmaps as JPEG files in the public pictures folder.
 */
package com.dtk.lib_base.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1275101.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG of the given quality into the pictures folder, has the media scanner
     * list it and tells the user where it went. Returns the file; throws when it could not be written.
     */
    public static File saveBitmap(Activity activity, Bitmap bitmap, int quality, String fileName) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        // Creates the folder if it is missing, before the file is opened.
        dir.mkdirs();
        // The stream is closed even when compress fails; an IOException leaves the method before
        // the scan and the toast.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // Indexes the new file so that it shows up in gallery apps; no completion callback is
        // given.
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        Toast.makeText(activity, activity.getString(R.string.image_saved, file.getPath()), Toast.LENGTH_SHORT).show();
        return file;
    }
}
