/*
 * Runs InviteActivity against InviteServer, which is started before and stopped after each test.
 * The screen fetches the poster info over HTTP, then shows the invite code, a poster carousel and
 * a card image loaded by Glide, and the tests tap copy, share and back. open() takes a filled
 * invite-code text as the sign that the response arrived, and cardShows() tells posters apart by
 * the card's centre pixel.
 */
package com.bratezo.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;

import com.bratezo.shoppingguide.Wait;
import com.bratezo.shoppingguide.server.InviteServer;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dataoke.shoppingguide.app1275101.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give bitmaps real pixels, which cardShows() reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest {
    private InviteServer server;
    private InviteActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Wait.startServer();
    }

    @After
    public void tearDown() {
        // Null when a test stopped the server itself and had not restarted it.
        if (server != null) server.stop();
    }

    private InviteActivity open() throws Exception {
        activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        Wait.until(() -> activity.tv_invite_code.getText().length() > 0);
        return activity;
    }

    /** Whether the card shows the placeholder poster of this colour (Glide decodes to RGB_565, so nearly). */
    private boolean cardShows(int red, int green, int blue) {
        Drawable drawable = activity.image.getDrawable();
        if (!(drawable instanceof GlideBitmapDrawable)) return false;
        Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
        int color = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // RGB_565 keeps 5 bits of red and blue and 6 of green, so the channels drift by up to 7, 3
        // and 7; that sum of 17 stays under 24.
        return Math.abs(Color.red(color) - red) + Math.abs(Color.green(color) - green) + Math.abs(Color.blue(color) - blue) < 24;
    }

    @Test
    public void opensWithLoadingThenShowsPosterInfoFromServer() throws Exception {
        // With no server the first request fails and the error view appears; null keeps tearDown
        // from stopping it again.
        server.stop();
        server = null;
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).create();
        activity = controller.get();
        // Child 0 is the loading view, already shown after create() and before the activity is
        // started.
        assertEquals(View.VISIBLE, activity.load_status_view.getChildAt(0).getVisibility());
        controller.start().resume().visible();
        // the first request found no server: the error state offers a retry
        Wait.until(() -> activity.load_status_view.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.layout_action.getVisibility());
        server = Wait.startServer();
        // Child 1 is that error view; the tap retries against the server just started.
        Wait.click(activity.load_status_view.getChildAt(1));
        Wait.until(() -> activity.tv_invite_code.getText().length() > 0);

        // The code is the inviteCode InviteServer reads from account.properties.
        assertEquals("QX7M2P", activity.tv_invite_code.getText().toString());
        assertEquals(View.GONE, activity.load_status_view.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_action.getVisibility());
        assertEquals(3, activity.recycerview.getAdapter().getItemCount());
        Wait.until(() -> cardShows(229, 57, 53) && activity.qr_img.getDrawable() != null);
    }

    @Test
    public void settlingCarouselOnAnotherPosterShowsItInCard() throws Exception {
        open();
        Wait.until(() -> cardShows(229, 57, 53));
        // The smooth scroll animates on the looper, which until() pumps; once it settles, the card
        // must show the poster at index 2.
        activity.recycerview.smoothScrollToPosition(2);
        Wait.until(() -> cardShows(67, 160, 71));
    }

    @Test
    public void copyPutsInviteCodeOnClipboard() throws Exception {
        open();
        Wait.click(activity.findViewById(R.id.tv_copy1));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QX7M2P", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsCardImageWhereATargetExists() throws Exception {
        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.Send");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        packageManager.addIntentFilterForActivity(target, filter);
        open();
        // Share needs the card image loaded first.
        Wait.until(() -> activity.image.getDrawable() != null);
        Wait.click(activity.tv_share);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithoutTargetSavesCardOnceStorageIsGrantedElseToasts() throws Exception {
        open();
        Wait.click(activity.tv_share);
        // With no share target, the tap asks for storage permissions; the test answers that
        // recorded request itself with two denials.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The recorded request code carries the fragment's index, so handing it back to the
        // activity routes the result to the RxPermissions fragment.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNotNull(ShadowToast.getLatestToast());

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // With both permissions held, the second tap saves without asking again.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Wait.click(activity.tv_share);
        // The file appears later, so until() waits for exactly one entry in the public Pictures
        // folder.
        Wait.until(() -> pictures.list() != null && pictures.list().length == 1);
        assertTrue(pictures.list()[0].matches("dtk_invite_\\d+\\.jpg"));
    }

    @Test
    public void backButtonClosesScreen() throws Exception {
        open();
        // Child 0 of topBar is the back button here.
        Wait.click(activity.topBar.getChildAt(0));
        assertTrue(activity.isFinishing());
    }
}
