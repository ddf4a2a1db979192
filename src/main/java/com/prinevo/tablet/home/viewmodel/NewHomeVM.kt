/*
 * A view model that loads the home page's data and keeps it. Each public method runs its `client`
 * requests inside a `fire` block. Results reach the screen in one of three ways: callbacks run
 * through `ThreadUtils.runOnUiThread`, values posted to the `SingleEventMutableLiveData` fields,
 * or model fields that are overwritten in place. The requests for home data, live streams and the
 * countdown first read the big and small specialty filters from `SPUtils` under the keys
 * `BIG_SPECIALTY_KEY` and `SMALL_SPECIALTY_KEY`.
 */
package com.prinevo.tablet.home.viewmodel

import com.prinevo.tablet.common.bean.BaseVideoBean
import com.prinevo.tablet.common.bean.CourseClassListReqBean
import com.prinevo.tablet.common.bean.NoFreeListReqBean
import com.prinevo.tablet.common.collections.SingleEventMutableLiveData
import com.prinevo.tablet.common.model.BaseModel
import com.prinevo.tablet.common.model.CourseClassListModel
import com.prinevo.tablet.common.model.GetAccessModel
import com.prinevo.tablet.common.model.GetCountdownModel
import com.prinevo.tablet.common.model.HomeBannerModel
import com.prinevo.tablet.common.model.IdentificationModel
import com.prinevo.tablet.common.model.NewsListModel
import com.prinevo.tablet.common.model.NewsSingleModel
import com.prinevo.tablet.common.model.PreHandleOpinionModel
import com.prinevo.tablet.common.model.RecentlyLiveStreamingModel
import com.prinevo.tablet.common.viewmodel.BaseVM
import com.zjy.xbase.utils.SPUtils
import com.zjy.xbase.utils.ThreadUtils
import com.zjy.xbase.utils.TimeUtils

class NewHomeVM : BaseVM() {
    /**
     * 观看时长
     */
    var watchTime = 0L

    /**
     * 当前的主页样式
     */
    var curHomeStyle = 1

    /**
     * 跳转直播页的直播数据
     */
    var jumpToLiveActivityData = RecentlyLiveStreamingModel.Data()

    /**
     * 跳转直播间的channelId
     */
    var jumpToLiveActivityChannelId = ""

    /**
     * 保存记录
     */
    var saveSeeRecordReqData: Map<String, Any> = mutableMapOf()

    var lastSmallSpecialty = ""

    var lastSmallSpecialtyName = ""

    /**
     * These models start empty and are replaced each time getData or getAccess succeeds, so they
     * always hold the most recent response.
     */
    var homeBannerModel = HomeBannerModel()
    var newsListModel = NewsListModel()
    var getAccessModel = GetAccessModel()
    var recentlyLiveStreamingModel = RecentlyLiveStreamingModel()
    var courseClassListModel = CourseClassListModel()
    /**
     * Each run of getData appends its converted items here, so the list grows across calls; only
     * the callback receives just the current batch.
     */
    var noFreeListDatas = mutableListOf<BaseVideoBean>()

    /**
     * Filled by unReadCount once the response has gone through process.
     */
    var unReadMsgModel = SingleEventMutableLiveData<BaseModel>()

    /**
     * 倒计时
     */
    var countdownModel = SingleEventMutableLiveData<GetCountdownModel>()

    /**
     * The six requests run one after another in the order written. failedCallBack is passed to
     * fire as its second argument, while successCallBack runs only after every request and the
     * list conversion have finished.
     */
    fun getData(
        companyId: String,
        token: String,
        courseClassListReqBean: CourseClassListReqBean,
        noFreeListReqBean: NoFreeListReqBean,
        successCallBack: ((HomeBannerModel, NewsListModel, RecentlyLiveStreamingModel, CourseClassListModel, MutableList<BaseVideoBean>) -> Unit),
        failedCallBack: (() -> Unit)
    ) = fire({
        val bigSpecialty = SPUtils.getInstance().getString("BIG_SPECIALTY_KEY")
        val smallSpecialty = SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")
        val noFreeListData = mutableListOf<BaseVideoBean>()
        homeBannerModel = client.homeBanner(1, companyId, bigSpecialty, smallSpecialty)
        newsListModel = client.newsList(1, companyId, bigSpecialty, smallSpecialty)
        // The current time is sent as a string in yyyy-MM-dd HH:mm:ss form, built with a
        // thread-safe date format.
        recentlyLiveStreamingModel = client.recentlyLiveStreaming(
            token,
            TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")),
            bigSpecialty,
            smallSpecialty
        )
        getAccessModel = client.getAccess(token)
        courseClassListModel = client.courseClassList(courseClassListReqBean)
        val data = client.noFreeList(noFreeListReqBean)
        // process is called on the response before its data list is read.
        process(data)
        // Converts each paid-list item into a BaseVideoBean, filling the third field with an empty
        // string and the ninth and tenth with 0.
        data.data.forEach { item ->
            noFreeListData.add(
                BaseVideoBean(
                    item.id,
                    item.courseName,
                    "",
                    item.imgUrl,
                    item.hwDuration,
                    item.hwSize,
                    item.hwUrl,
                    item.hwassetId,
                    0,
                    0,
                    item.watchNumber,
                    item.className,
                    item.buyClassId,
                    item.courseTypeName,
                    item.courseTypeSubclassName
                )
            )
        }
        noFreeListDatas.addAll(noFreeListData)
        // Posts to the UI thread so that the callback can update views.
        ThreadUtils.runOnUiThread {
            successCallBack(
                homeBannerModel,
                newsListModel,
                recentlyLiveStreamingModel,
                courseClassListModel,
                noFreeListData
            )
        }
    }, { failedCallBack() })

    fun preHandleOpinion(token: String, successCallBack: (PreHandleOpinionModel) -> Unit) =
        fire({
            val model = client.preHandleOpinion(token)
            process(model)
            ThreadUtils.runOnUiThread { successCallBack(model) }
        })

    /**
     * Only refreshes getAccessModel; no callback or LiveData reports the result.
     */
    fun getAccess(token: String) {
        fire({
            getAccessModel = client.getAccess(token)
        })
    }

    /**
     * The parameter has the same name as the field, so the data passed in is what gets sent, and
     * the field is neither read nor changed.
     */
    fun saveSeeRecord(saveSeeRecordReqData: Map<String, Any>) =
        fire({
            client.saveSeeRecord(saveSeeRecordReqData)
        })

    fun updateBrowseNumber(token: String, id: String) = fire({
        client.updateBrowseNumber(token, id)
    })

    fun newsSingle(id: String, successCallBack: (NewsSingleModel) -> Unit) =
        fire({
            // Unlike the neighbouring requests, this response is handed to the callback without
            // going through process.
            val model = client.newsSingle(id)
            ThreadUtils.runOnUiThread { successCallBack(model) }
        })

    fun identification(
        token: String,
        liveStreamingId: String,
        liveStreamingStartTimeId: String,
        successCallBack: (IdentificationModel) -> Unit
    ) = fire({
        val model = client.identification(token, liveStreamingId, liveStreamingStartTimeId)
        process(model)
        ThreadUtils.runOnUiThread { successCallBack(model) }
    })

    fun unReadCount(token: String) = fire({
        // Because of `also`, process runs on the response before it is posted.
        unReadMsgModel.postValue(client.unReadCount(token).also { process(it) })
    })

    /**
     * The empty failure block means that a failed request posts nothing, so observers keep their
     * last countdown.
     */
    fun getCountdown(token: String) = fire({
        val bigSpecialty = SPUtils.getInstance().getString("BIG_SPECIALTY_KEY")
        val smallSpecialty = SPUtils.getInstance().getString("SMALL_SPECIALTY_KEY")
        countdownModel.postValue(client.getCountdown(token, bigSpecialty, smallSpecialty)
            .also { process(it) })
    }, {
        // 倒计时请求失败时不做处理
    })

    /**
     * The values that curHomeStyle is compared against to pick a home page layout.
     */
    companion object {
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
    }
}
