/*
 * A Robolectric test that starts the manifest's launcher activity and checks that the invite code
 * it shows comes from the local InviteServer.
 */
package com.bratezo.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.bratezo.shoppingguide.server.InviteServer;
import com.dataoke.shoppingguide.app1275101.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app's start: the launcher activity of the manifest, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensInviteScreenWithServerInviteCode() throws Exception {
        // Resolved from the manifest rather than named directly, so the test follows whichever
        // activity is the launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Started before the activity so its first request finds the server; stopped in finally
        // even when an assertion fails.
        InviteServer server = Wait.startServer();
        try {
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            TextView code = activity.findViewById(R.id.tv_invite_code);
            // The code arrives asynchronously from the request, so the test waits for non-empty
            // text before checking it.
            Wait.until(() -> code.getText().length() > 0);
            System.out.println("Started " + type.getSimpleName() + ": invite code " + code.getText() + ", actions "
                    + (activity.findViewById(R.id.layout_action).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
            assertEquals("QX7M2P", code.getText().toString());
        } finally {
            server.stop();
        }
    }
}
