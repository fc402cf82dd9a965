/*
 * A mutable bean with a getter and a setter for each field; nothing here validates or fills them,
 * so every field is null until it is set. It carries the same five values that
 * StatisticsHelper.trackEvent takes as arguments.
 */
package com.bratezo.shoppingguide.util.statistics.core.common;

import java.util.Properties;

/**
 * One tracked user action: its type, where it happened and its properties.
 */
public class StatisticsEvent {
    private String eventType;
    private String elementName;
    private String pageName;
    private String pageType;
    /**
     * Properties is a Hashtable, so it rejects null keys and null values.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
