/*
 * Gson fills it from the poster response and InvitePresenter hands it to the view; fields missing
 * from the JSON stay null.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * The server's invite poster info: the account's invite code, the app's download address and the poster images.
 */
public class InvitePosterEntity {
    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
