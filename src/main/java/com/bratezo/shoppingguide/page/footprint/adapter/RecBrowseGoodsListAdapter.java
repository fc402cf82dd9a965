/*
 * Shows exactly one row, the control for clearing invalid goods, in a RecyclerView. Each bind
 * hands the whole invalid list and the click listener to BrowseGoodsListClearVH, which draws the
 * row and reports its clicks.
 */
package com.bratezo.shoppingguide.page.footprint.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratezo.shoppingguide.model.db.Foot_Goods_Local;
import com.bratezo.shoppingguide.page.footprint.adapter.vh.BrowseGoodsListClearVH;
import com.dataoke.shoppingguide.app1275101.R;

import java.util.List;

/**
 * The browse-history list: its row to clear the invalid goods.
 */
public class RecBrowseGoodsListAdapter extends RecyclerView.Adapter<BrowseGoodsListClearVH> {
    private final Activity activity;
    private final List<Foot_Goods_Local> invalidGoods;
    private final ClearListener clearListener;

    public interface ClearListener {
        void onItemClick(View view, int position);
    }

    public RecBrowseGoodsListAdapter(Activity activity, List<Foot_Goods_Local> invalidGoods, ClearListener clearListener) {
        this.activity = activity;
        this.invalidGoods = invalidGoods;
        this.clearListener = clearListener;
    }

    @Override
    public BrowseGoodsListClearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_browse_goods_list_clear, parent, false);
        return new BrowseGoodsListClearVH(view, activity);
    }

    @Override
    public void onBindViewHolder(BrowseGoodsListClearVH holder, int position) {
        // The position is ignored: the single row always gets the full list.
        holder.bindData(invalidGoods, clearListener);
    }

    @Override
    public int getItemCount() {
        // Fixed at one whatever the list holds, so the row is created even when invalidGoods is
        // empty.
        return 1;
    }
}
