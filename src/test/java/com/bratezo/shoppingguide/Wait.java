/*
 * Tests step Robolectric's paused main looper through these helpers instead of sleeping on it.
 * until() alternates 10 ms of looper time with a 5 ms real sleep for up to ten seconds, and
 * startServer() binds InviteServer to the port of the app's server_url string.
 */
package com.bratezo.shoppingguide;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bratezo.shoppingguide.server.InviteServer;
import com.dataoke.shoppingguide.app1275101.R;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run the main looper until background work has arrived; start the server stand-in where the app looks. */
public class Wait {

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives background threads, such as HTTP calls, time to post their
            // results before the next idle step.
            Thread.sleep(5);
        }
        // Re-checks after the loop, so a passed deadline fails the test.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A tap; then the looper runs what the tap posted (ButterKnife's click debounce is released this way). */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static InviteServer startServer() throws Exception {
        return InviteServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }
}
