/*
 * Binds each poster URL to a row that loads the image with Glide and puts the shared invite code
 * into tv_poster_code.
 */
package com.bratezo.shoppingguide.page.personal.invite.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1275101.R;

import java.util.List;

/**
 * The carousel of invite posters, each marked with the invite code.
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private String inviteCode;

    public InviteAdapter(@Nullable List<String> data) {
        super(R.layout.item_invite_poster, data);
    }

    public void setInviteInfo(String downloadAddress, String inviteCode) {
        // Only the code is stored; the full refresh makes every poster that is already bound show
        // the new code.
        this.inviteCode = inviteCode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String posterUrl) {
        Glide.with(helper.itemView.getContext()).load(posterUrl).into((ImageView) helper.getView(R.id.iv_poster));
        // Null until setInviteInfo runs, so posters bound before then show no code.
        helper.setText(R.id.tv_poster_code, inviteCode);
    }
}
