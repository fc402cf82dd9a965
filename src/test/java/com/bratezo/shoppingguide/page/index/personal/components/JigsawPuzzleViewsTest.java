/*
 * Binds pick data to the jigsaw-puzzle views and checks what a tap leaves behind: the
 * StatisticsHelper lines ShadowLog captured and the next intent the activity recorded. pick()
 * nests items from item() as JSON text in a HomePickData. Style 2 shows them in a staggered grid
 * of the given column count, while styles 3 and 4 fill fixed image slots over HTTP, so that test
 * keeps InviteServer up until their drawables arrive.
 */
package com.bratezo.shoppingguide.page.index.personal.components;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bratezo.shoppingguide.Wait;
import com.bratezo.shoppingguide.page.index.home.obj.HomePickData;
import com.bratezo.shoppingguide.server.InviteServer;
import com.bratezo.shoppingguide.util.route.common.JumpHelper;
import com.bratezo.shoppingguide.util.statistics.core.common.StatisticsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest {
    /**
     * Host and port must be where startServer() listens, the port of server_url, or the style 3
     * and 4 images never load and until() times out.
     */
    private static final String IMG = "http://localhost:47123/posters/poster1.png";
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /** A pick module whose banner items are the given JSON objects. */
    private static HomePickData pick(String... items) {
        JsonObject module = new JsonObject();
        module.addProperty("moduleTitle", "Picks");
        // For example, pick(item(1, "10086")) stores {"bannerItemList":[...]} as the string value
        // of moduleDataJsonStr, not as a nested object.
        module.addProperty("moduleDataJsonStr", "{\"bannerItemList\":[" + String.join(",", items) + "]}");
        return new Gson().fromJson(module, HomePickData.class);
    }

    /**
     * In the assertions below, type 1 logs a goods event with gid and type 3 a normal one; in both
     * cases jump_value becomes the started intent's data.
     */
    private static String item(int jumpType, String jumpValue) {
        return "{\"bannerImgUrl\":\"" + IMG + "\",\"jumpBean\":{\"jump_type\":" + jumpType + ",\"jump_value\":\"" + jumpValue + "\"}}";
    }

    /**
     * ShadowLog is reset between tests, so each test's event count starts at zero.
     */
    private static List<String> trackedEvents() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(StatisticsHelper.TAG)) lines.add(log.msg);
        return lines;
    }

    private void show(View view) {
        FrameLayout content = new FrameLayout(activity);
        content.addView(view);
        activity.setContentView(content);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void style2ShowsItemsInGivenColumnsAndOnlyItemsWithJumpTargetTrackAndJump() {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        show(view);
        view.bindData(pick(item(1, "10086"), item(3, "https://shop.example/sale"), "{\"bannerImgUrl\":\"" + IMG + "\"}"), 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, view.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) view.recyclerView.getLayoutManager()).getSpanCount());

        Wait.click(view.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, trackedEvents().size());
        assertTrue(trackedEvents().get(0), trackedEvents().get(0).endsWith("pageType=goods properties={gid=10086}"));
        Intent jump = shadowOf(activity).getNextStartedActivity();
        assertEquals("10086", jump.getDataString());
        // Compared with buildMetas over the same fixed strings, so this check follows that
        // method's format rather than a literal.
        assertEquals(StatisticsHelper.buildMetas(false, "\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1",
                "\u9996\u9875\u8f6e\u64adbanner1"), jump.getStringExtra(JumpHelper.EXTRA_METAS));

        Wait.click(view.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(trackedEvents().get(1).contains("pageType=normal"));
        assertTrue(trackedEvents().get(1).contains("jump_value=https://shop.example/sale"));
        assertEquals("https://shop.example/sale", shadowOf(activity).getNextStartedActivity().getDataString());

        Wait.click(view.recyclerView.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, trackedEvents().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void style3And4LoadFirstThreeOrFourImagesAndEachSlotJumpsToItsItem() throws Exception {
        JigsawPuzzleStyle3View style3 = new JigsawPuzzleStyle3View(activity);
        JigsawPuzzleStyle4View style4 = new JigsawPuzzleStyle4View(activity);
        LinearLayout both = new LinearLayout(activity);
        both.setOrientation(LinearLayout.VERTICAL);
        both.addView(style3);
        both.addView(style4);
        show(both);
        HomePickData five = pick(item(2, "a://1"), item(2, "a://2"), item(2, "a://3"), item(2, "a://4"), item(2, "a://5"));
        InviteServer server = Wait.startServer();
        try {
            style3.bindData(five, 0);
            style4.bindData(five, 1);
            // Both views fetch from the server, so it stays up until both drawables are set;
            // finally stops it even when until() times out.
            Wait.until(() -> style3.img3.getDrawable() != null && style4.img4.getDrawable() != null);
        } finally {
            server.stop();
        }
        Wait.click(style3.img3);
        assertEquals("a://3", shadowOf(activity).getNextStartedActivity().getDataString());
        Wait.click(style4.img4);
        assertEquals("a://4", shadowOf(activity).getNextStartedActivity().getDataString());
        // One event per tap: the image loads log nothing.
        assertEquals(2, trackedEvents().size());
        assertTrue(trackedEvents().get(1).contains("banner4"));
    }
}
