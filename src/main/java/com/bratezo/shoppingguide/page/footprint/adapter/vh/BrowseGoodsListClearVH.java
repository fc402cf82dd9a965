/*
 * Shows the browse-history clear row only when the given goods list is non-empty, and forwards
 * taps on its button to a listener from the adapter. The list itself is not stored.
 */
package com.bratezo.shoppingguide.page.footprint.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1275101.R;
import com.bratezo.shoppingguide.data.GoodsStore;
import com.bratezo.shoppingguide.data.cache.GoodsCache;
import com.bratezo.shoppingguide.model.db.Foot_Goods_Local;
import com.bratezo.shoppingguide.page.footprint.adapter.RecBrowseGoodsListAdapter;

import java.util.List;

/**
 * 描述：浏览足迹 - 失效商品清除 ViewHolder
 */
public class BrowseGoodsListClearVH extends RecyclerView.ViewHolder {

    //Context
    private Context context;
    private Activity activity;
    private GoodsCache goodsCache;
    private Button clearButton;
    private LinearLayout clearLayout;

    /**
     * Looks up the button and its layout once, so each bind only sets visibility and the click
     * handler.
     */
    public BrowseGoodsListClearVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        goodsCache = new GoodsStore();
        clearButton = itemView.findViewById(R.id.item_browse_btn_clear_failure);
        clearLayout = itemView.findViewById(R.id.item_browse_linear_clear_failure);
    }

    public void bindData(List<Foot_Goods_Local> datum, final RecBrowseGoodsListAdapter.ClearListener listener) {
        // An empty list collapses the row with GONE, so it takes no space.
        if (datum.size() == 0) {
            //隐藏清空失效商品
            clearLayout.setVisibility(View.GONE);
        } else {
            //显示清空失效商品
            clearLayout.setVisibility(View.VISIBLE);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects the holder's current layout
                    // position even if rows shifted after binding.
                    listener.onItemClick(view, getLayoutPosition());
                }
            });
        }
    }
}
