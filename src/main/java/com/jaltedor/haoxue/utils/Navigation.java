/*
 * A single shared instance that starts the app's screens. Each method builds the Intent through
 * the target Activity's createIntent, passing its arguments on unchanged, and starts it from the
 * given Context.
 */
package com.jaltedor.haoxue.utils;

import android.content.Context;
import android.content.Intent;

import com.jaltedor.haoxue.model.MyCourseModel;
import com.jaltedor.haoxue.ui.activity.LoginActivity;
import com.jaltedor.haoxue.ui.activity.college.MyDrmCourseDesActivity;

import com.jaltedor.haoxue.v2.PlayerActivity;
import com.amap.api.services.core.PoiItem;
import com.jaltedor.haoxue.model.CourseClassModel;
import com.jaltedor.haoxue.ui.activity.CoursePayActivity;
import com.jaltedor.haoxue.v2.DrmCourseActivity;
import com.jaltedor.haoxue.ui.activity.WebUrlActivity;
import com.jaltedor.haoxue.v2.doctor.AskDorActivity;
import com.jaltedor.haoxue.v2.doctor.DocDesActivity;
import com.jaltedor.haoxue.v2.doctor.DocListActivity;
import com.jaltedor.haoxue.v3.activity.NearByDesActivity;
import com.jaltedor.haoxue.v2.live.LivePlayActivity;

/**
 * Opens the app's screens.
 */
public class Navigation {

    /**
     * Created eagerly when the class loads; the class keeps no state, so every caller shares this
     * one object.
     */
    private static final Navigation INSTANCE = new Navigation();

    public static Navigation getInstance() {
        return INSTANCE;
    }

    /**
     * The arguments become PlayerActivity's extras VIDEO_ID, LOGOS, MOBILE, SHARE_NAME and
     * SHARE_IMG, in that order.
     */
    public void startPlayerActivity(Context context, String videoId, String logos, String mobile, String shareName, String shareImg) {
        context.startActivity(PlayerActivity.createIntent(context, videoId, logos, mobile, shareName, shareImg));
    }

    public void startNearByDesActivity(Context context, PoiItem item) {
        context.startActivity(NearByDesActivity.createIntent(context, item));
    }

    public void startWebActivity(Context context, String id) {
        context.startActivity(WebUrlActivity.createIntent(context, id));
    }

    public void startDocListActivity(Context context, String office) {
        context.startActivity(DocListActivity.createIntent(context, office));
    }

    /**
     * doctorId is stored under DOCTOR_ID, and AskDorActivity sends it with the question.
     */
    public void startAskDorActivity(Context context, String doctorId) {
        context.startActivity(AskDorActivity.createIntent(context, doctorId));
    }

    /**
     * doctorId is stored under DOCTOR_ID, and DocDesActivity loads that doctor's details from it.
     */
    public void startDocDesActivity(Context context, String doctorId) {
        context.startActivity(DocDesActivity.createIntent(context, doctorId));
    }

    /**
     * classId and isBuy are passed on to DrmCourseActivity as they are.
     */
    public void startCoursesActivity(Context context, String classId, int isBuy) {
        context.startActivity(DrmCourseActivity.createIntent(context, classId, isBuy));
    }

    public void startCoursePayActivity(Context context, String payType, CourseClassModel.DataBean item, String id) {
        context.startActivity(CoursePayActivity.createIntent(context, payType, item, id));
    }

    public void startLivePlayActivity(Context context, String url) {
        context.startActivity(LivePlayActivity.createIntent(context, url));
    }

    public void startLoginActivity(Context context) {
        // Only the login screen is opened with a plain Intent, so it gets no extras.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void startMyCourseDesActivity(Context context, MyCourseModel.DataBean dataBean, int isyoumei) {
        context.startActivity(MyDrmCourseDesActivity.createIntent(context, dataBean, isyoumei));
    }
}
