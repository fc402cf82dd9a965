/*
 * Fetches the invite poster info over HTTP on an IO thread, parses it with Gson, and delivers the
 * result or the error to the attached view on the main thread. The subscription is registered with
 * the presenter, so detaching the view disposes it.
 */
package com.bratezo.shoppingguide.page.personal.invite.presenter;

import android.content.Context;

import com.bratezo.shoppingguide.page.personal.invite.contract.InviteContract;
import com.dataoke.shoppingguide.app1275101.R;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BasePresenter;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteContract.InviteView> {
    static final String PATH_INVITE_POSTER = "invite/poster";

    /**
     * Asks the app's server for the invite poster info and hands it, or the failure, to the view.
     */
    public void loadInvitePoster(Context context) {
        // The path is appended as it is, so server_url must end with a slash.
        final String url = context.getString(R.string.server_url) + PATH_INVITE_POSTER;
        addDisposable(Observable.fromCallable(() -> fetch(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The view can be gone by the time a result arrives, so each callback checks
                    // for it.
                    if (getView() != null) getView().showPoster(data);
                }, throwable -> {
                    if (getView() != null) getView().showError(throwable);
                }));
    }

    private static InvitePosterEntity fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 becomes an IOException, which reaches showError the same
            // way a network failure does.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // An empty body parses to null, which fromCallable turns into an error, so it also
                // ends in showError.
                return new Gson().fromJson(reader, InvitePosterEntity.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
