/*
 * Shows invite posters in a horizontal carousel above a card with the invite code and a QR code of
 * the download address. initViews sets up the carousel and asks the presenter to load data, which
 * calls back showPoster or showError. showPoster stores the invite code and download address in
 * fields and fills the adapter. Each selected page then redraws the card through loadPoster. Copy
 * reads the stored code. Share either sends the card as an image or, when direct sharing is not
 * possible, asks for storage permission and saves it as a JPEG.
 */
package com.bratezo.shoppingguide.page.personal.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1275101.R;
import com.bratezo.shoppingguide.page.personal.invite.adapter.InviteAdapter;
import com.bratezo.shoppingguide.page.personal.invite.contract.InviteContract;
import com.bratezo.shoppingguide.page.personal.invite.presenter.InvitePresenter;
import com.bratezo.shoppingguide.util.common.ClipboardHelper;
import com.bratezo.shoppingguide.util.common.DensityUtil;
import com.bratezo.shoppingguide.util.qrcode.QrCodeUtil;
import com.bratezo.shoppingguide.widget.toast.ToastUtil;
import com.dtk.share.ShareManager;
import com.dtk.lib_base.image.ImageUtil;
import com.dtk.lib_base.entity.InvitePosterEntity;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.util.CheckUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.bumptech.glide.Glide;
import com.leochuan.CenterSnapHelper;
import com.leochuan.ScaleLayoutManager;
import com.leochuan.ViewPagerLayoutManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

public class InviteActivity extends BaseMvpActivity<InviteContract.InviteView, InvitePresenter> implements InviteContract.InviteView {

    @Bind(R.id.recycerview)
    RecyclerView recycerview;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_invite_code)
    AppCompatTextView tv_invite_code;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.tv_code)
    AppCompatTextView tv_code;
    @Bind(R.id.qr_img)
    AppCompatImageView qr_img;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.card_invite)
    CardView layout_invite;
    @Bind(R.id.layout_action)
    LinearLayout layout_action;
    @Bind(R.id.tv_share)
    AppCompatTextView tv_share;

    /**
     * Created with no data in initViews; posters arrive later through setNewData in showPoster.
     */
    private InviteAdapter adapter;
    /**
     * Null until showPoster runs, so copyCode and loadPoster skip their code steps before data
     * loads.
     */
    private String inviteCode;
    /**
     * Read by the page listener on every page change, so pages selected before data loads get a
     * null address and no QR code.
     */
    private String downloadAddress;

    @Override
    protected InvitePresenter newPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(__ -> finish());
        topBar.setTitle("");
        topBar.setBackgroundColor(Color.TRANSPARENT);
        adapter = new InviteAdapter(null);
        // Copy and share actions stay hidden until showPoster confirms there is at least one
        // poster.
        layout_action.setVisibility(View.GONE);
        if (!CheckUtil.canShareDirectly(getContext())) {
            tv_share.setText("");
        }
        // Item spacing is 5 dp converted to pixels for this screen's density.
        final ScaleLayoutManager layoutManager = new ScaleLayoutManager(this, DensityUtil.dpToPx(5.0));
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setOnPageChangeListener(new ViewPagerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting a page redraws the single shared card with that poster, so the card
                // always matches the centered item.
                loadPoster(adapter.getItem(position), downloadAddress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        layoutManager.setSmoothScrollbarEnabled(true);
        recycerview.setLayoutManager(layoutManager);
        recycerview.setAdapter(adapter);
        // Snapping settles one poster in the center, which is what makes a single page count as
        // selected.
        new CenterSnapHelper().attachToRecyclerView(recycerview);

        // The loading state stays until showPoster or showError replaces it.
        load_status_view.showLoading();
        getPresenter().loadInvitePoster(getApplicationContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void showPoster(InvitePosterEntity data) {
        // Content is shown even for null data, in which case nothing else is filled and the
        // actions stay hidden.
        load_status_view.showContent();
        if (data != null) {

            inviteCode = data.getInviteCode();
            tv_invite_code.setText(data.getInviteCode());
            downloadAddress = data.getDownloadAddress();
            adapter.setInviteInfo(data.getDownloadAddress(), data.getInviteCode());
            adapter.setNewData(data.getPosterList());

            // A null list matches neither branch and leaves the action visibility unchanged. An
            // empty list hides it. A non-empty list shows it and draws the first poster directly
            // rather than waiting for a page change.
            if (data.getPosterList() != null && data.getPosterList().size() == 0) {
                layout_action.setVisibility(View.GONE);
            } else if (data.getPosterList() != null && data.getPosterList().size() > 0) {
                layout_action.setVisibility(View.VISIBLE);
                loadPoster(data.getPosterList().get(0), downloadAddress);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
        load_status_view.showError();
        // Retry re-runs the same presenter load, which again ends in showPoster or showError.
        load_status_view.setRetryClickListener(__ -> getPresenter().loadInvitePoster(getApplicationContext()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded so the share SDK can finish flows that open other screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The downloadAddress parameter shadows the field; both callers pass the field.
     */
    protected void loadPoster(String posterUrl, String downloadAddress) {
        Glide.with(this).load(posterUrl).into(image);

        if (!TextUtils.isEmpty(inviteCode))
            tv_code.setText(String.format("", inviteCode));
        if (!TextUtils.isEmpty(downloadAddress)) {
            // createQrCode is evaluated when just() is called, on the calling thread; the
            // schedulers only move the delivery of the finished bitmap.
            addDisposable(Observable.just(QrCodeUtil.createQrCode(downloadAddress)).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // A null bitmap leaves qr_img unchanged. Otherwise it is encoded to
                            // PNG bytes and loaded through Glide. PNG is lossless, so the quality
                            // value 100 has no effect.
                            if (bitmap != null) {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
                                byte[] byteArray = baos.toByteArray();
                                Glide.with(mContext).load(byteArray).into(qr_img);
                                baos.close();
                            }

                        }
                    }));
        }
    }

    @OnClick({R.id.tv_copy, R.id.tv_copy1})
    void copyCode() {
        // Does nothing until showPoster has set an invite code.
        if (!TextUtils.isEmpty(inviteCode)) {
            ToastUtil.show("");
            ClipboardHelper.copy(inviteCode);
        }
    }

    @OnClick({R.id.tv_share})
    void share() {
        // Both branches output the layout_invite card: one shares it, the other saves it to
        // storage after permission is granted.
        if (CheckUtil.canShareDirectly(getContext())) {
            shareInviteCard();
        } else {
            requestStoragePermission();
        }
    }

    private void shareInviteCard() {
        // The card is captured as currently drawn, with the poster, code and QR code of the
        // selected page. Errors are shown as a long toast with the throwable text.
        ShareManager.getInstance().shareImage(this, "", ImageUtil.viewToBitmap(layout_invite), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "" + throwable.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });

    }

    private void requestStoragePermission() {
        // RxPermissions emits true only when both storage permissions are granted. Any denial
        // shows a toast instead of saving.
        addDisposable(new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        saveCardAsImage();
                    } else {
                        ToastUtil.show("");
                    }
                }));
    }

    private void saveCardAsImage() {

        // The card is captured on an io thread and emitted once. The stream never completes, and
        // the capture result is delivered to the main thread for saving.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                emitter.onNext(ImageUtil.viewToBitmap(layout_invite));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // The millisecond timestamp in the file name keeps successive saves from
                        // overwriting each other.
                        ImageUtil.saveBitmap(InviteActivity.this, bitmap, 100, "dtk_invite_" + System.currentTimeMillis() + ".jpg");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown while capturing the card ends up here and is shown
                        // through the save_failed string with the throwable text.
                        ToastUtil.show(getString(R.string.save_failed, throwable.toString()));
                    }
                }));


    }

    /**
     * Returns an explicit intent for this screen; the caller is responsible for starting it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, InviteActivity.class);
    }
}
