/*
 * Runs the main screen, a paged view whose pages are chosen only through a bottom radio group,
 * since the pager itself does not take swipes. Start-up in initView asks the presenter for an
 * update check, reads the LA/LO coordinates, registers for EventBus events and fetches an optional
 * promotional image shown in a dialog. Tab changes post PlayerPauseBean events so video on other
 * pages can pause, and a HomePagerBean event can select the college tab from elsewhere. Back
 * presses go first to the video player manager, then save upload and download data, then either
 * ask about running downloads or need a second press within two seconds to exit.
 */
package com.jaltedor.haoxue.v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.XActivity;
import com.jaltedor.haoxue.http.ApiCallback;
import com.jaltedor.haoxue.http.ApiClient;
import com.jaltedor.haoxue.http.ApiStores;
import com.jaltedor.haoxue.model.CanUpdateModel;
import com.jaltedor.haoxue.model.ImageModel;
import com.jaltedor.haoxue.model.bean.HomePagerBean;
import com.jaltedor.haoxue.model.bean.PlayerPauseBean;
import com.jaltedor.haoxue.mplayer.NiceVideoPlayerManager;
import com.jaltedor.haoxue.ui.activity.WebUrlActivity;
import com.jaltedor.haoxue.ui.presenter.UpdateAppPresenter;
import com.jaltedor.haoxue.ui.view.IHomeUpdateView;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.DataSet;
import com.jaltedor.haoxue.utils.StringUtils;
import com.jaltedor.haoxue.v2.adapter.HomeBottomAdapter;
import com.jaltedor.haoxue.v2.player.download.DownloadService;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloaderWrapper;
import com.jaltedor.haoxue.widget.CustomDialog;
import com.jaltedor.haoxue.widget.NoTouchViewPager;
import com.jaltedor.haoxue.widget.dialog.UpdateAppDialog;
import com.jaltedor.haoxue.widget.pop.PopupMenuUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the IHomeUpdateView for UpdateAppPresenter, so update results come back through
 * onUpdateSuccess and onUpdateFailed.
 */
public class VHomeActivity extends XActivity<UpdateAppPresenter> implements IHomeUpdateView {


    @BindView(R.id.iv_home_add)
    ImageView add;
    @BindView(R.id.v_vp)
    NoTouchViewPager viewPager;
    @BindView(R.id.iv_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_home)
    RadioButton home;
    @BindView(R.id.rb_college)
    RadioButton college;
    /**
     * Kept as a field so the close and image click listeners can dismiss the promotional dialog
     * they belong to.
     */
    CustomDialog dialog;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint instead of exiting.
     */
    private long firstTime;
    /**
     * Latitude and longitude from the launching intent, defaulting to 0 when the extras are
     * absent; they are only exposed through getLa and getLo.
     */
    private Double la;
    private Double lo;


    /**
     * Bottom按钮切换监听事件
     */
    private class MyVHomeCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Tabs map to pages 0 to 3; college and user post a pause of true, home posts false,
            // and the rb_home_dr tab posts nothing and is the only one that scrolls with
            // animation.
            switch (checkedId) {
                case R.id.rb_college:
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(1, false);
                    ImmersionBar.with(VHomeActivity.this)
                            .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.bg).init();
                    break;
                case R.id.rb_home:
                    EventBus.getDefault().post(new PlayerPauseBean(false));
                    viewPager.setCurrentItem(0, false);
                    ImmersionBar.with(VHomeActivity.this)
                            .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.bg).init();
                    break;
                case R.id.rb_home_dr:
                    viewPager.setCurrentItem(2, true);
                    ImmersionBar.with(VHomeActivity.this)
                            .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.bg).init();
                    break;
                case R.id.rb_home_user:
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    ImmersionBar.with(VHomeActivity.this)
                            .statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.bg).init();
                    viewPager.setCurrentItem(3, false);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void initView() {
        // The answer arrives asynchronously in onUpdateSuccess or onUpdateFailed.
        mvpPresenter.update(AppUtils.getVersionCode(this));
        la = getIntent().getDoubleExtra("LA", 0);
        lo = getIntent().getDoubleExtra("LO", 0);
        // Registration is what lets switchPage receive HomePagerBean events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The home button is checked before the listener is attached, so no pause event is posted
        // and the pager stays on its default first page.
        home.setChecked(true);
        //设置ViewPager
        viewPager.setAdapter(new HomeBottomAdapter(getSupportFragmentManager()));
        //设置监听
        radioGroup.setOnCheckedChangeListener(
                new MyVHomeCheckChangeListener());
        // Keeps neighbouring pages alive, so pages 0 to 3 used by the tabs keep their state when
        // switching instead of being rebuilt.
        viewPager.setOffscreenPageLimit(4);

        // The dialog appears only when the response status is "0" and an image URL is present; any
        // other response, and every failure, shows nothing.
        addSubscription(ApiClient.retrofit().create(ApiStores.class).GetImg("2", "haoxue"), new ApiCallback<ImageModel>() {
            @Override
            public void onSuccess(ImageModel model) {
                if (!model.status.equals("0")) {
                    return;
                }
                if (!StringUtils.isEmpty(model.data.imgUrl)) {
                    dialog = new CustomDialog(mActivity, R.style.customDialog, R.layout.ui_dialog_main);
                    dialog.show();
                    ImageView imgView = dialog.findViewById(R.id.iv_img);
                    ImageView closeView = dialog.findViewById(R.id.iv_close);
                    TextView goView = dialog.findViewById(R.id.tv_go);

                    // White is used both while loading and on error, so a failed load leaves a
                    // blank white image rather than a broken one.
                    Glide.with(mActivity)
                            .load(model.data.imgUrl)
                            .apply(new RequestOptions()
                                    .error(R.color.white)
                                    .placeholder(R.color.white))
                            .into(imgView);
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Tapping the image always dismisses the dialog, then opens the link in
                    // WebUrlActivity with type "1" when there is one, or shows a toast when the
                    // link is empty.
                    imgView.setOnClickListener(new View.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (!StringUtils.isEmpty(model.data.link))
                                startActivity(new Intent(mActivity, WebUrlActivity.class)
                                        .putExtra("type","1")
                                        .putExtra("url",model.data.link));
                            else toastShow("暂无链接");
                        }
                    });
                }
            }

            // Failure and finish are ignored, so a failed request just means no promotional
            // dialog.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns the latitude read in initView, 0.0 when the launching intent had no LA extra.
     */
    public Double getLa() {
        return la;
    }

    public Double getLo() {
        return lo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Sets the primary colour on the navigation bar at start; any tab change later resets it
        // to R.color.bg.
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).init();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_vhome;
    }

    @Override
    protected UpdateAppPresenter createPresenter() {
        return new UpdateAppPresenter(this);
    }

    @OnClick(R.id.iv_home_add)
    void addClick() {
        // Shows the shared popup menu anchored to the add button.
        PopupMenuUtil.getInstance()._show(this, add);
    }


    @Override
    public void onUpdateSuccess(CanUpdateModel model) {
        if (model == null) {
            return;
        }
        // The update dialog is shown when the status is missing or anything other than "1"; the
        // whole model is passed to the dialog under the key "URL".
        if (model.getStatus() == null || !model.getStatus().equals("1")) {
            UpdateAppDialog dialog = new UpdateAppDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("URL", model);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "UPDATE");
        }
    }

    @Override
    public void onUpdateFailed() {

    }

    @Subscribe
    public void switchPage(HomePagerBean bean) {

        // Only page 1 is handled; checking the college button fires the tab listener, which moves
        // to page 1 and posts a pause. Any other page value is ignored.
        if (bean.getPage() == 1)
            college.setChecked(true);
    }

    /**
     * Used only when the user declines background downloading in showDialog.
     */
    private void stopDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        stopService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 全屏时按返回键执行退出全屏
     */
    @Override
    public void onBackPressed() {
        // When the player manager consumes the press, nothing else runs, so no data is saved and
        // no exit happens.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        // Upload and download data are saved on every press that reaches this point, before any
        // decision to exit.
        DataSet.saveUploadData();
        DataSet.saveDownloadData();

        // Worked example: a press at 10000 ms sets firstTime and shows the hint; a press at 11500
        // ms is 1500 ms later, within 2000, so the app exits, while one at 12500 ms would restart
        // the hint instead.
        if (hasDownloadingTask()) {
            showDialog();
        } else {//2S内按两次后退键退出
            long now = System.currentTimeMillis();
            if (now - firstTime > 2000L) {
                firstTime = now;
                Toast.makeText(this, "再次点击,退出应用", Toast.LENGTH_LONG).show();
            } else {
                // Both finish and the default back handling run, so the activity closes.
                finish();
                super.onBackPressed();
            }
        }
    }


    /**
     * True when any entry in downloadingList is downloading or waiting. An empty list gives false.
     */
    private boolean hasDownloadingTask() {
        for (DownloaderWrapper downloaderWrapper : DownloadController.downloadingList) {
            if (downloaderWrapper.getStatus() == Downloader.DOWNLOAD || downloaderWrapper.getStatus() == Downloader.WAIT) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks whether to keep downloading in the background: confirming sets background download to
     * true and finishes; cancelling stops DownloadService, sets it to false and finishes.
     * Dismissing the dialog any other way keeps the activity open.
     */
    private void showDialog() {
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadController.setBackDownload(true);
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopDownloadService();
                DownloadController.setBackDownload(false);
                finish();
            }
        }).setTitle("有正在下载的任务，是否需要后台下载？").create().show();
    }


}
