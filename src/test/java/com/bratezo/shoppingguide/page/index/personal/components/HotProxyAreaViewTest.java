/*
 * Checks HotProxyAreaView, a RecyclerView that takes data and an item listener itself. cells()
 * parses JSON into PersonalTkConfigBean lists, and the test reads labels and the image of laid-out
 * holders, taps one, and checks that locked data wins over setNewData until the lock is released.
 */
package com.bratezo.shoppingguide.page.index.personal.components;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import com.bratezo.shoppingguide.Wait;
import com.dataoke.shoppingguide.app1275101.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest {

    /**
     * The anonymous TypeToken subclass keeps the generic List type, which Gson needs to build
     * PersonalTkConfigBean elements rather than maps.
     */
    private static List<PersonalTkConfigBean> cells(String json) {
        return new Gson().fromJson(json, new TypeToken<List<PersonalTkConfigBean>>() {
        }.getType());
    }

    private static String label(HotProxyAreaView view, int position) {
        return ((TextView) view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void cellsShareOneRowShowTextElseNameReachListenerAndLockHoldsData() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        HotProxyAreaView view = new HotProxyAreaView(activity);
        activity.setContentView(view);
        // Only the first cell has text and an image resource; the rest carry just a name, so the
        // labels check text first and name as the fallback.
        List<PersonalTkConfigBean> four = cells("[{\"name\":\"Orders\",\"text\":\"My orders\",\"imgResourceId\":"
                + R.drawable.ic_topbar_back + "},{\"name\":\"Fans\"},{\"name\":\"Team\"},{\"name\":\"Help\"}]");
        view.setNewData(four);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The span count follows the item count, putting all four cells in one row.
        assertEquals(4, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertEquals("My orders", label(view, 0));
        assertEquals("Fans", label(view, 1));
        assertNotNull(view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).getBackground());

        List<Integer> clicked = new ArrayList<>();
        view.setOnItemClickListener((adapter, v, position) -> clicked.add(position));
        Wait.click(view.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(List.of(2), clicked);
        assertSame(four.get(2), view.getItem(2));

        List<PersonalTkConfigBean> two = cells("[{\"name\":\"A\"},{\"name\":\"B\"}]");
        // While locked, setNewData is outweighed: the two locked cells show and the grid narrows
        // to two spans.
        view.setLockedData(two, true);
        view.setNewData(four);
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        // Releasing the lock lets the next setNewData show all four again.
        view.setLockedData(two, false);
        view.setNewData(four);
        assertEquals(4, view.getAdapter().getItemCount());
    }
}
