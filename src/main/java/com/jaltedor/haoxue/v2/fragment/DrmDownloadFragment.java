/*
 * Lists video downloads, in-progress ones first and finished ones after, and lets the user swipe a
 * row to delete it. The data lives in DownloadController's lists. refresh copies both into
 * downloadingInfos and hands them to the adapter, so list positions match adapter positions. The
 * fragment observes the controller only between onResume and onPause, and callbacks arrive through
 * update, which only redraws. Deleting removes the entry from the controller and its .pcm file
 * under CCDownload on external storage, then refreshes.
 */
package com.jaltedor.haoxue.v2.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.bokecc.sdk.mobile.download.Downloader;
import com.jaltedor.haoxue.R;
import com.jaltedor.haoxue.base.BasePresenter;
import com.jaltedor.haoxue.base.XFragment;
import com.jaltedor.haoxue.utils.AppUtils;
import com.jaltedor.haoxue.utils.DataSet;
import com.jaltedor.haoxue.v2.adapter.download.DownloadingAdapter;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloadController;
import com.jaltedor.haoxue.v2.player.downloadutil.DownloaderWrapper;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DrmDownloadFragment extends XFragment implements DownloadController.Observer {
    private static final String TAG = "DrmDownloadFragment";
    private String vcode;
    @BindView(R.id.rv_drm_download)
    SwipeMenuRecyclerView recyclerView;
    DownloadingAdapter myDrmDownloadAdapter;
    /**
     * Rows shown by the adapter: downloadingList entries followed by downloadedList entries.
     * Example: 2 downloading and 3 finished give 5 rows, with positions 0 and 1 in progress.
     */
    private List<DownloaderWrapper> downloadingInfos = new ArrayList<>();


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.drm_download_fragment;
    }

    @Override
    protected void attachView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The controller is set up here, before refresh below reads its lists.
        DataSet.init(getContext());
        if (AppUtils.CheckNetInfo(getContext())) {
            DownloadController.init(vcode);
        } else {
            DownloadController.update();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        myDrmDownloadAdapter = new DownloadingAdapter();
        recyclerView.setAdapter(myDrmDownloadAdapter);
        // Fills the list once here; onResume calls refresh again, so rows also reflect changes
        // made while the fragment was paused.
        refresh();
    }

    private void refresh() {
        downloadingInfos.clear();
        downloadingInfos.addAll(DownloadController.downloadingList);
        downloadingInfos.addAll(DownloadController.downloadedList);
        myDrmDownloadAdapter.setData(downloadingInfos);
    }

    @Override
    public void update() {
        // Observer callback; the redraw is posted with runOnUiThread because views may only be
        // touched on the UI thread. It only redraws existing rows; the set of rows changes only
        // through refresh.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myDrmDownloadAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onPause() {
        // Detaching before the pause stops update callbacks while the fragment is not in the
        // foreground.
        DownloadController.detach(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Attaching before refresh means changes made after the list is rebuilt still reach
        // update.
        DownloadController.attach(this);
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // The 70dp menu width in pixels for the current screen.
            int px = getResources().getDimensionPixelSize(R.dimen.dp_70);
            // With height 0 and weight 1, the single delete item stretches over the row's full
            // height and is 70dp wide.
            leftMenu.setOrientation(SwipeMenu.VERTICAL);
            rightMenu.setOrientation(SwipeMenu.VERTICAL);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackground(R.color.red)
                    .setWidth(px)
                    .setText("删除")
                    .setTextColor(Color.parseColor("#ffffff"))
                    .setHeight(0)
                    .setWeight(1);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first so it does not stay open over a row that the refresh after
            // deletion replaces.
            menuBridge.closeMenu();
            // Adapter position, which indexes downloadingInfos directly because refresh passes
            // that list in the same order.
            int adapterPosition = menuBridge.getAdapterPosition();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // The left menu gets no items in mSwipeMenuCreator, so only right-side clicks act.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Finished entries are removed as finished downloads, and all others as
                // in-progress ones.
                if (downloadingInfos.get(adapterPosition).getStatus() == Downloader.FINISH) {
                    deleteLoaded(downloadingInfos.get(adapterPosition));
                } else {
                    deleteLoading(downloadingInfos.get(adapterPosition));
                }
            }
        }
    };

    /**
     * Deletes the file first, then the controller entry. The delete result is only logged; the
     * entry is removed whether or not a file existed or was deleted.
     */
    private void deleteLoading(DownloaderWrapper downloaderWrapper) {
        String title = downloaderWrapper.getDownloadInfo().getTitle();
        File deleteVideo = new File(Environment.getExternalStorageDirectory() + "/CCDownload", title + ".pcm");
        if (deleteVideo.exists()) {
            Log.e(TAG, "deleteLoaded: " + deleteVideo.getAbsolutePath());
            Log.e(TAG, "deleteLoading: " + deleteVideo.delete());
        }
        DownloadController.deleteDownloadingInfo(downloaderWrapper);
        refresh();
    }

    /**
     * Same steps as deleteLoading but removes the controller entry before the file, and does not
     * log. The file is deleted only if present, and the result is ignored.
     */
    private void deleteLoaded(DownloaderWrapper downloaderWrapper) {
        DownloadController.deleteDownloadedInfo(downloaderWrapper);
        File deleteVideo = new File(Environment.getExternalStorageDirectory() + "/CCDownload", downloaderWrapper.getDownloadInfo().getTitle() + ".pcm");
        if (deleteVideo.exists()) {
            deleteVideo.delete();
        }
        refresh();

    }


}
