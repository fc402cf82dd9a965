/*
 * Shows one home module's banner items as a staggered grid inside an inflated layout. bindData
 * reads the module title and JSON, parses the JSON into banner data, and, when it holds items,
 * gives the recycler a new layout manager and adapter sized by the given span count. Tapping a
 * still sends a click event to the statistics helper and then opens the item's jump target through
 * JumpHelper on the host Activity. setBackgroundColor colors the inner root instead of this frame.
 */
package com.bratezo.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1275101.R;
import com.bratezo.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.bratezo.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.bratezo.shoppingguide.page.index.home.obj.HomePickData;
import com.bratezo.shoppingguide.page.index.home.obj.MTopBannerData;
import com.bratezo.shoppingguide.util.route.common.JumpHelper;
import com.bratezo.shoppingguide.util.statistics.core.common.StatisticsEvent;
import com.bratezo.shoppingguide.util.statistics.core.common.StatisticsHelper;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout
{
    private HomePickData pickData ;
    private String title ;
    /**
     * Raw JSON from the last bindData call, kept after a failed parse too.
     */
    private String dataJson ;
    private MTopBannerData bannerData ;
    private int pickIndex ;
    private int spanCount ;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView ;
    private Activity activity ;
    private Context context ;
    /**
     * Created on the first successful bind only, so later binds don't stack extra spacing.
     */
    private GridSpacingItemDecoration itemDecoration ;
    @Bind(R.id.root)
    LinearLayout root ;
    public JigsawPuzzleStyle2View(@NonNull Context context)
    {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        // Binding must follow the inflate, because the @Bind ids only exist once the layout is
        // part of this view.
        ButterKnife.bind(this);
        // The application context goes to the adapter and to tracking, while the Activity cast is
        // used for navigation, so this view must be built with an Activity context.
        context = getContext().getApplicationContext();
        activity = (Activity) getContext() ;

    }

    /**
     * Parse errors, including a null pickData, clear bannerData, so the grid is left as it was
     * rather than rebound. If there are no banner items, the grid is left as it was too.
     */
    public void bindData(HomePickData pickData, int spanCount)
    {
        // Stored before parsing, so a failed parse still updates the span count.
        this.spanCount = spanCount ;
        this.pickData = pickData ;
        try
        {
            title = this.pickData.getModuleTitle();
            dataJson = this.pickData.getModuleDataJsonStr();
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the MTopBannerData type for Gson to parse
            // into.
            bannerData = gson.fromJson(dataJson, new TypeToken<MTopBannerData>()
            {
            }.getType());
        } catch (Exception e)
        {
            bannerData = null ;
        }
        if (null != bannerData && null != bannerData.getBannerItemList() && !bannerData.getBannerItemList().isEmpty())
        {
            // A new layout manager is made on every bind, so its column count always matches this
            // call's spanCount.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(this.spanCount,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
            recyclerView.setAdapter(adapter);
            if (null == itemDecoration)
            {
                // The decoration keeps the span count from the first bind, since it is never
                // rebuilt.
                itemDecoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            // The adapter receives the whole pickData and span count, not the parsed bannerData.
            adapter.setData(pickData,this.spanCount);
            adapter.setOnStillClickListener(new DetailsStillsAdapter.OnStillClickListener()
            {
                @Override
                public void onStillClick(MTopBannerData.BannerItem item, int position)
                {
                    JumpBean jumpBean = item.getJumpBean();
                    // Items without a jump target do nothing when tapped and record no event.
                    if (null != jumpBean)
                    {
                        Properties properties = null;
                        int jumpType = jumpBean.getJump_type();
                        StatisticsEvent statisticsEvent = new StatisticsEvent();
                        statisticsEvent.setEventType("click");
                        // The element name is a fixed prefix plus the 1-based position, so the
                        // first still gives suffix 1.
                        statisticsEvent.setElementName("\u9996\u9875\u8f6e\u64adbanner" + (position + 1));
                        statisticsEvent.setPageName("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1") ;
                        Properties itemProperties = new Properties();
                        // jump type 1 opens a goods item
                        if (jumpType == 1)
                        {
                            statisticsEvent.setPageType("goods");
                            itemProperties.put("gid", jumpBean.getJump_value());
                            properties = itemProperties;
                        } else
                        {
                            statisticsEvent.setPageType("normal");
                            // Other jump types fill the empty properties through StatisticsHelper
                            // from the jump bean.
                            properties = StatisticsHelper.putJumpProperties(itemProperties, jumpBean);
                        }
                        statisticsEvent.setProperties(properties);
                        // The event is tracked before the jump, and the metas passed to the jump
                        // use the same page and element names.
                        StatisticsHelper.trackEvent(context, statisticsEvent.getEventType(), statisticsEvent.getElementName(), statisticsEvent.getPageName(), statisticsEvent.getPageType(), statisticsEvent.getProperties());
                        String metas = StatisticsHelper.buildMetas(false, statisticsEvent.getPageName(), statisticsEvent.getElementName());
                        JumpHelper.jump(activity, jumpBean,metas);
                    }
                }
            });
        }

    }

    @Override
    public void setBackgroundColor(int color)
    {
       // Only the inner root is recolored; this frame's own background stays as it was.
       root.setBackgroundColor(color);
    }
}
