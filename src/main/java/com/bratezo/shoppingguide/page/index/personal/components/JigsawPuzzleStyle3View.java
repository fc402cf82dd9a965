/*
 * Fills three fixed image slots from one home module's banner items. bindData reads the module
 * title and JSON and parses the JSON into banner data. Each of the first three items then loads
 * its image into the slot with the same index and gets a click listener. A click records a
 * tracking event and opens the item's jump target on the host Activity. setBackgroundColor colors
 * the inner root rather than this frame.
 */
package com.bratezo.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1275101.R;
import com.bratezo.shoppingguide.page.index.home.obj.HomePickData;
import com.bratezo.shoppingguide.page.index.home.obj.MTopBannerData;
import com.bratezo.shoppingguide.util.statistics.core.common.StatisticsHelper;
import com.bratezo.shoppingguide.util.route.common.JumpHelper;
import com.bratezo.shoppingguide.util.statistics.core.common.StatisticsEvent;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle3View extends FrameLayout
{
    private HomePickData pickData  ;
    private String title ;
    private String dataJson ;
    private MTopBannerData bannerData ;
     /**
      * The three slots are filled in order img1, img2, img3 by banner item index.
      */
     @Bind(R.id.img1)
    SuperDraweeView img1 ;
     @Bind(R.id.img2)
     SuperDraweeView img2 ;
     @Bind(R.id.img3)
     SuperDraweeView img3 ;
    @Bind(R.id.root)
    LinearLayout root ;

    private Context context ;
    private int pickIndex ;
    private Activity activity ;

    public JigsawPuzzleStyle3View(@NonNull Context context)
    {
        this(context, null);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
        // Binding must follow the inflate so the slot and root ids can be found in this view.
        ButterKnife.bind(this);
        context = getContext().getApplicationContext() ;
        // The inflating context is cast to Activity for JumpHelper, so this view needs an Activity
        // context.
        activity = (Activity) getContext() ;
    }

    /**
     * Parse errors, including a null pickData, clear bannerData, so the previous module is not
     * rebound. With no banner items, nothing is rebound.
     */
    public void bindData(HomePickData pickData, int pickIndex)
    {
        // Stored on every call, before the JSON is parsed.
        this.pickIndex = pickIndex ;
        this.pickData = pickData ;
        try
        {
            title =this.pickData.getModuleTitle();
            dataJson = this.pickData.getModuleDataJsonStr() ;
            Gson gson = new Gson();
            bannerData = gson.fromJson(dataJson, new TypeToken<MTopBannerData>()
            {}.getType()) ;
        }catch (Exception e)
        {
            bannerData = null ;
        }
        if (null != bannerData && null != bannerData.getBannerItemList() && !bannerData.getBannerItemList().isEmpty())
        {
            // The list order maps banner item index to slot, so item 0 goes to img1.
            List<SuperDraweeView> imgs = new ArrayList<>() ;
            imgs.add(img1);
            imgs.add(img2) ;
            imgs.add(img3) ;
            for (int j = 0; j < bannerData.getBannerItemList().size(); j++)
            {
                // Items past the third are skipped; with five items, indices 0 to 2 are shown and
                // 3 and 4 are ignored.
                if (j<imgs.size())
                {
                    MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(j);
                    ImageLoader.getInstance(context).load(bannerItem.getBannerImgUrl(),imgs.get(j),0.0F);
                    // The anonymous listener needs its own copy of the loop index, because j keeps
                    // changing.
                    int position = j;
                    imgs.get(j).setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The jump bean is read when the slot is tapped, from the item
                            // captured at bind time.
                            JumpBean jumpBean = bannerItem.getJumpBean();
                            if (null != jumpBean)
                            {
                                Properties properties = null;
                                int jumpType = jumpBean.getJump_type();
                                StatisticsEvent statisticsEvent = new StatisticsEvent();
                                statisticsEvent.setEventType("click");
                                // The element name is the fixed prefix plus the 1-based slot
                                // position, so img2 gives suffix 2.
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
                                    // For non-goods targets, StatisticsHelper fills the empty
                                    // properties from the jump bean.
                                    properties = StatisticsHelper.putJumpProperties(itemProperties, jumpBean);
                                }
                                statisticsEvent.setProperties(properties);
                                // The click is tracked before navigating, and the metas reuse the
                                // same page and element names.
                                StatisticsHelper.trackEvent(context,statisticsEvent.getEventType(), statisticsEvent.getElementName(), statisticsEvent.getPageName(), statisticsEvent.getPageType(), statisticsEvent.getProperties());
                                String metas = StatisticsHelper.buildMetas(false, statisticsEvent.getPageName(), statisticsEvent.getElementName());
                                JumpHelper.jump(activity, jumpBean,metas);
                            }
                        }
                    });
                }

            }

        }
    }

    @Override
    public void setBackgroundColor(int color)
    {
        // The color goes to the inner root; this frame's own background is left as it was.
        root.setBackgroundColor(color);
    }
}
