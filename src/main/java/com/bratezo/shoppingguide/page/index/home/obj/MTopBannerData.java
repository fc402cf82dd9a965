/*
 * The Gson target for a banner module's JSON; each nested BannerItem holds one entry.
 */
package com.bratezo.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/**
 * A banner module's data: its items, each an image and where a click on it leads.
 */
public class MTopBannerData {
    /**
     * Null when the JSON has no such list; DetailsStillsAdapter checks for this before copying the
     * items.
     */
    private List<BannerItem> bannerItemList;

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public static class BannerItem {
        private String bannerImgUrl;
        private JumpBean jumpBean;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public JumpBean getJumpBean() {
            return jumpBean;
        }
    }
}
