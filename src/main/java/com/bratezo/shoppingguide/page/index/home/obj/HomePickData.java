/*
 * A read-only pair of strings; both stay null until something fills them.
 */
package com.bratezo.shoppingguide.page.index.home.obj;

/**
 * One module of the home page's pick list: its title and its data as a JSON string.
 */
public class HomePickData {
    private String moduleTitle;
    /**
     * Kept as raw JSON; DetailsStillsAdapter parses it into MTopBannerData.
     */
    private String moduleDataJsonStr;

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getModuleDataJsonStr() {
        return moduleDataJsonStr;
    }
}
