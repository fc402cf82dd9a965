/*
 * Read-only: only getters are present, so the strings stay null and imgResourceId stays 0 unless
 * something fills the fields.
 */
package com.dtk.lib_base.entity;

/**
 * One config cell of the personal page: an image URL or a local image resource, a label text and a name.
 */
public class PersonalTkConfigBean {
    private String img;
    private int imgResourceId;
    private String text;
    private String name;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
