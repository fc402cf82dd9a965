/*
 * A grid of icon cells, each with a remote or local image and a label, drawn in a single row whose
 * column count follows the item count. Data goes into the inner adapter through setNewData or
 * setLockedData, and both then resize the grid to the list size. A lock flag set by setLockedData
 * makes later setNewData calls do nothing until setLockedData is called again with false. Item
 * clicks and item lookups are passed straight to the adapter.
 */
package com.bratezo.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1275101.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtils;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {
    /**
     * The adapter is created with no data and attached in initView, so the grid is empty until one
     * of the set methods is called.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    private ScrollerGridLayoutManager layoutManager;
    /**
     * While true, setNewData is ignored, so a list set through setLockedData cannot be replaced by
     * an ordinary update.
     */
    private boolean dataLocked = false;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        // Starts with three columns until data arrives, when setSpanCount replaces the count with
        // the list size.
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        // Scrolling is turned off in the layout manager and nested scrolling is disabled, so the
        // grid does not scroll by itself.
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public PersonalTkConfigBean getItem(int position) {
        return adapter.getItem(position);
    }

    public void setNewData(List<PersonalTkConfigBean> dataArray) {
        if (!dataLocked) {
            adapter.setNewData(dataArray);
            // Using the list size as the span count puts every item in one row; for example, four
            // items give four columns.
            setSpanCount(dataArray.size());
        }
    }

    public void setLockedData(List<PersonalTkConfigBean> dataArray, boolean locked) {
        // The flag is stored before the data is applied, so passing false here unlocks setNewData
        // again.
        dataLocked = locked;
        adapter.setNewData(dataArray);
        setSpanCount(dataArray.size());
    }

    public void setSpanCount(int spanCount) {
        layoutManager.setSpanCount(spanCount);
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            // convert is the adapter's per-row bind callback and only forwards to bindItem.
            bindItem(helper, item);
        }


        /**
         * A non-empty image URL is loaded remotely; otherwise any earlier remote image is cleared
         * and the local resource is set as the background. The label prefers text and falls back to
         * name.
         */
        protected void bindItem(BaseViewHolder holder, PersonalTkConfigBean item) {
            AppCompatImageView imageView = holder.getView(R.id.imageView);
            if (!StringUtils.isEmpty(item.getImg())) {
                Glide.with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            } else {
                // Rows are recycled, so without clearing, a pending load for an earlier item could
                // still finish into this view.
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            if (StringUtils.isEmpty(item.getText())) {
                holder.setText(R.id.tv_label, item.getName());
            } else {
                holder.setText(R.id.tv_label, item.getText());
            }
        }
    }


}
