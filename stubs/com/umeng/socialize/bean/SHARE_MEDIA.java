/*
 * Stand-in for Umeng's share SDK (a share service; not served by Maven Central): the share targets.
 * MORE is the platform's own share sheet.
 */
package com.umeng.socialize.bean;

/**
 * Holds only MORE in this stub, unlike the real SDK's enum, which lists many share platforms.
 */
public enum SHARE_MEDIA {
    MORE
}
