/*
 * Lays RecBrowseGoodsListAdapter out in a real RecyclerView in a bare Activity and inspects the
 * holder at position 0. Its clear-failure block must show only when the invalid-goods list has
 * entries, and its button must report position 0 to the ClearListener.
 */
package com.bratezo.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratezo.shoppingguide.Wait;
import com.bratezo.shoppingguide.model.db.Foot_Goods_Local;
import com.dataoke.shoppingguide.app1275101.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecBrowseGoodsListAdapterTest {

    private static View clearRow(Activity activity, List<Foot_Goods_Local> invalid, RecBrowseGoodsListAdapter.ClearListener listener) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecBrowseGoodsListAdapter(activity, invalid, listener));
        activity.setContentView(list);
        // Layout is posted to the main looper; without idling no holder exists yet, and
        // findViewHolderForAdapterPosition(0) returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void clearRowShowsOnlyWithInvalidGoodsAndReportsItsPosition() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Integer> reported = new ArrayList<>();
        View row = clearRow(activity, List.of(new Foot_Goods_Local()), (view, position) -> reported.add(position));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
        Wait.click(row.findViewById(R.id.item_browse_btn_clear_failure));
        assertEquals(List.of(0), reported);

        // An empty list still gives a holder at position 0, or the helper would throw, so that row
        // exists apart from the invalid goods.
        View hidden = clearRow(activity, Collections.emptyList(), (view, position) -> reported.add(position));
        assertEquals(View.GONE, hidden.findViewById(R.id.item_browse_linear_clear_failure).getVisibility());
    }
}
