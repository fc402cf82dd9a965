/*
 * Parses a pick module's JSON into banner items and shows each as a centre-cropped image cell
 * whose height is the parent width divided by the span count. setData replaces the items and
 * refreshes everything, and it sets the span count that later view holders use. A click reports
 * the clicked item and its current adapter position to the listener, if one is set.
 */
package com.bratezo.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratezo.shoppingguide.page.index.home.obj.HomePickData;
import com.bratezo.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner items of a pick module as square images, each cell one column of the grid wide.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<MTopBannerData.BannerItem> items = new ArrayList<>();
    private int spanCount = 1;
    private OnStillClickListener onStillClickListener;

    public interface OnStillClickListener {
        void onStillClick(MTopBannerData.BannerItem item, int position);
    }

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void setData(HomePickData pickData, int spanCount) {
        // Clamped to at least 1 so the division in onCreateViewHolder never divides by zero; a
        // count of 0 or below acts as 1.
        this.spanCount = Math.max(1, spanCount);
        items.clear();
        MTopBannerData data = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        // A module with no data object or no list leaves the adapter empty rather than failing.
        if (data != null && data.getBannerItemList() != null) {
            items.addAll(data.getBannerItemList());
        }
        notifyDataSetChanged();
    }

    public void setOnStillClickListener(OnStillClickListener onStillClickListener) {
        this.onStillClickListener = onStillClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperDraweeView image = new SuperDraweeView(parent.getContext(), null);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This makes square cells: with a 1080 px wide parent and 3 spans, each cell is 360 px
        // tall, while the grid stretches it to the column width.
        int side = parent.getWidth() / spanCount;
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ImageLoader.getInstance(context).load(items.get(position).getBannerImgUrl(), (ImageView) holder.itemView, 0.0F);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the click happens, not captured at bind, because rows can move after
                // binding; NO_POSITION means the row is being removed.
                int position = holder.getAdapterPosition();
                if (onStillClickListener != null && position != RecyclerView.NO_POSITION) {
                    onStillClickListener.onStillClick(items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
