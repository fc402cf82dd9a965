/*
 * Offers three static helpers: one copies a jump target into event properties, one logs an event,
 * and one builds the metas string that JumpHelper passes to the page it opens.
 */
package com.bratezo.shoppingguide.util.statistics.core.common;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Properties;

/**
 * Event tracking. No analytics service is here, so each event is written to the log as one line.
 */
public class StatisticsHelper {
    public static final String TAG = "Statistics";

    public static Properties putJumpProperties(Properties properties, JumpBean jumpBean) {
        // String.valueOf turns a missing value into the text null, because Properties rejects null
        // values.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        properties.put("jump_value", String.valueOf(jumpBean.getJump_value()));
        return properties;
    }

    public static void trackEvent(Context context, String eventType, String elementName, String pageName,
                                  String pageType, Properties properties) {
        Log.i(TAG, "event=" + eventType + " element=" + elementName + " page=" + pageName
                + " pageType=" + pageType + " properties=" + properties);
    }

    /**
     * The metas a jumped-to page reports as where the user came from: a JSON object of the page and element
     * names, URL-encoded when it is to ride in a link.
     */
    public static String buildMetas(boolean urlEncode, String pageName, String elementName) {
        String metas;
        try {
            // Built with JSONObject so the values are escaped; a null name drops its key. With
            // home and banner the result is {"page_name":"home","element_name":"banner"}.
            metas = new JSONObject().put("page_name", pageName).put("element_name", elementName).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Encoded, that same example becomes %7B%22page_name%22%3A%22home%22..., which can sit
        // inside a query string.
        return urlEncode ? Uri.encode(metas) : metas;
    }
}
