/*
 * Shows the profile screen: nickname, avatar and study time at the top and a menu of entries
 * below. MineVM holds two LiveData models, and a change to either one redraws the whole header
 * through updateUI. The models are filled on first load, by pull to refresh, or by an
 * UPDATE_USER_INFO_EVENT on the bus. In portrait, menu taps open ShowFragmentActivity. In
 * landscape they navigate the embedded NavHostFragment and keep the section title in
 * mineVM.funTitle, which lazyInitData puts back on the title view. In debug builds a long press on
 * the version label lets the API base URL be replaced.
 */
package com.prinevo.tablet.mine.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.util.XPopupUtils
import com.prinevo.tablet.common.activity.ProtocolActivity
import com.prinevo.tablet.common.activity.ShowFragmentActivity
import com.prinevo.tablet.common.bean.BaseEventBean
import com.prinevo.tablet.common.fragment.XLazyLoadFragment
import com.prinevo.tablet.common.utils.AppUtil
import com.prinevo.tablet.common.utils.CommonUtil
import com.prinevo.tablet.mine.R
import com.prinevo.tablet.mine.databinding.FragmentMineBinding
import com.prinevo.tablet.mine.viewmodel.MineVM
import com.zjy.xbase.utils.ActivityUtils
import com.zjy.xbase.utils.AppUtils
import com.zjy.xbase.utils.ConvertUtils
import com.zjy.xbase.utils.ImageUtils
import com.zjy.xbase.utils.ScreenUtils
import com.zjy.xbase.utils.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : XLazyLoadFragment<FragmentMineBinding>() {

    /**
     * The private keys are only compared to each other inside this class. TYPE_DOWNLOAD_LIST holds
     * the text "TYPE_CACHE_LIST", so match it by the constant, not by a literal.
     * UPDATE_USER_INFO_EVENT is public so other code can post it.
     */
    companion object {
        private const val TYPE_DOWNLOAD_LIST = "TYPE_CACHE_LIST" //下载列表
        private const val TYPE_LOCAL_VIDEO = "TYPE_LOCAL_VIDEO" //本地视频
        private const val TYPE_LEARN_CENTER = "TYPE_LEARN_CENTER" //学习中心
        private const val TYPE_MY_COURSE = "TYPE_MY_COURSE" //我的课程
        private const val TYPE_MY_LIKE_VIDEO = "TYPE_MY_LIKE_VIDEO" //我的喜欢
        private const val TYPE_YSZC = "TYPE_YSZC" //隐私政策
        private const val TYPE_YHXY = "TYPE_YHXY" //用户协议
        private const val TYPE_ABOUT_US = "TYPE_ABOUT_US" //关于我们
        private const val TYPE_HANDOUTS = "TYPE_HANDOUTS" //讲义
        private const val TYPE_SETTING = "TYPE_SETTING" //账号设置
        private const val TYPE_CONTRACT = "TYPE_CONTRACT" //电子合同
        const val UPDATE_USER_INFO_EVENT = "UPDATE_USER_INFO_EVENT" //更新用户信息
    }

    /**
     * The view model is fetched on first access and then reused for the life of this fragment.
     */
    private val mineVM: MineVM by lazy { getViewModel(this, MineVM::class.java) }

    /**
     * updateUI draws whatever the models already hold and leaves the views unchanged for a model
     * that is still null. The safe call on tvFunTitle skips layouts where view binding has no
     * title view.
     */
    override fun lazyInitData() {
        binding.tvVersion.text = "当前版本号：${AppUtils.getAppVersionName()}"
        updateUI()
        binding.tvFunTitle?.text = mineVM.funTitle
    }

    /**
     * Both observers redraw both parts, so the header is correct whichever response comes back
     * first.
     */
    override fun lazyInitObserver() {
        mineVM.studyRecordModel.observe(this) { updateUI() }
        mineVM.userSingleModel.observe(this) { updateUI() }
    }

    override fun lazySetListener() {
        // The refresh layout gets one callback for success and one for failure, so the spinner
        // stops either way. finishRefresh(false) marks the refresh as failed.
        binding.refresh.setOnRefreshListener {
            mineVM.getData(
                token,
                AppUtil.initDataBean.companyId,
                { it.finishRefresh() },
                { it.finishRefresh(false) },
            )
        }
        binding.ivHeadImg.setOnClickListener { processClick(TYPE_SETTING) }
        binding.tvNickName.setOnClickListener { processClick(TYPE_SETTING) }
        binding.mbSetting.setOnClickListener { processClick(TYPE_SETTING) }
        binding.mbDownLoadList.setOnClickListener { processClick(TYPE_DOWNLOAD_LIST) }
        binding.mbLocalVideo.setOnClickListener { processClick(TYPE_LOCAL_VIDEO) }
        binding.clLearnCenter.setOnClickListener { processClick(TYPE_LEARN_CENTER) }
        binding.mbCourse.setOnClickListener { processClick(TYPE_MY_COURSE) }
        binding.mbHandouts.setOnClickListener { processClick(TYPE_HANDOUTS) }
        binding.mbClockIn.setOnClickListener {
            ARouter.getInstance().build("/question/activity/DailyClockActivity")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
        binding.mbExam.setOnClickListener {
            ARouter.getInstance().build("/question/activity/PracticeActivity")
                .withString("TYPE_KEY", "TYPE_PREVIOUS_EXAM_PAPERS")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
        binding.mbMyLike.setOnClickListener { processClick(TYPE_MY_LIKE_VIDEO) }
        // The protocol entries do not use processClick because portrait needs ProtocolActivity
        // here. getShowFragmentActivityType would map these types to TYPE_EMPTY_FRAGMENT.
        binding.mbYszc.setOnClickListener {
            if (ScreenUtils.isPortrait()) {
                ActivityUtils.startActivity(ProtocolActivity.createIntent(requireContext(), TYPE_YSZC))
            } else {
                navigationFragment(TYPE_YSZC)
            }
        }
        binding.mbYhxy.setOnClickListener {
            if (ScreenUtils.isPortrait()) {
                ActivityUtils.startActivity(ProtocolActivity.createIntent(requireContext(), TYPE_YHXY))
            } else {
                navigationFragment(TYPE_YHXY)
            }
        }
        binding.mbAboutUs.setOnClickListener { processClick(TYPE_ABOUT_US) }
        binding.mbContract.setOnClickListener { processClick(TYPE_CONTRACT) }
        // This fragment only posts CHECK_UPDATE_EVENT. Its own onEvent ignores that type.
        binding.mbCheckUpdate.setOnClickListener {
            EventBus.getDefault().post(BaseEventBean("CHECK_UPDATE_EVENT"))
        }
        binding.mbFeedBack.setOnClickListener {
            ARouter.getInstance().build("/home/activity/MyFeedBackActivity")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
        }
        // The listener returns true in every build, so a release build swallows the long press and
        // does nothing.
        binding.tvVersion.setOnLongClickListener {
            if (AppUtils.isAppDebug()) {
                val baseUrlText = "https://api.example/".replace(Regex("^https?://"), "").replace("/", "")
                // The list holds the default host, two fixed hosts, and a final "其他" entry.
                val routerArray = (mutableListOf(baseUrlText) + arrayOf("192.168.2.130:8888", "192.168.2.130:2222", "其他")).toTypedArray()
                CommonUtil.processXPopupBuilder(
                    XPopup.Builder(requireContext()).isDestroyOnDismiss(true)
                ).asBottomList("选择路由", routerArray) { position, text ->
                    val isOther = position == routerArray.size - 1
                    val hostUrl = "http://${
                        if (isOther) routerArray[0]
                        else text
                    }/"
                    showInputDialog("替换路由", hostUrl, "请输入要替换的路由") {
                        // If the box is left empty, the default URL is used.
                        val newBaseUrl = if (StringUtils.isEmpty(it)) {
                            "https://api.example/"
                        } else it
                        // Input is accepted only if it contains "http". The lowercased URL is
                        // written both to debugModeBean and to sp under REPLACE_API_BASE_URL_KEY.
                        if (newBaseUrl.lowercase().contains("http")) {
                            AppUtil.debugModeBean.debugMode = true
                            AppUtil.debugModeBean.replaceBaseUrl = newBaseUrl.lowercase()
                            sp.put("REPLACE_API_BASE_URL_KEY", newBaseUrl.lowercase())
                            ToastUtils.show("操作完成(仅本次运行生效)")
                        } else {
                            ToastUtils.show("错误的路由格式")
                        }
                    }
                }.show()
            }
            true
        }
    }

    /**
     * Data is fetched only when one of the models is still empty, so coming back to a filled
     * screen makes no request. This call passes no callbacks.
     */
    override fun lazyInitFinished() {
        if (mineVM.userSingleModel.value == null || mineVM.studyRecordModel.value == null) {
            mineVM.getData(token, AppUtil.initDataBean.companyId,)
        }
    }

    /**
     * Each block runs only when its model has a value, so the two parts can be drawn at different
     * times.
     */
    private fun updateUI() {
        mineVM.studyRecordModel.value?.run {
            binding.tvLearningTime.text = data.studyTime.toString()
        }
        mineVM.userSingleModel.value?.run {
            binding.tvNickName.text = data.nickname
            // An empty headimg falls back to the default mipmap. The image is loaded as a 100dp
            // square and cut to a circle, then a 2dp white ring is added before it is shown. A
            // CustomTarget is used instead of into(imageView) so the ring can be drawn on the
            // bitmap first.
            Glide.with(requireContext())
                .asBitmap()
                .load(
                    if (StringUtils.isEmpty(data.headimg)) {
                        com.prinevo.tablet.common.R.mipmap.ic_default_headimg
                    } else data.headimg
                )
                .centerCrop()
                .circleCrop()
                .override(ConvertUtils.dp2px(100f), ConvertUtils.dp2px(100f))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        binding.ivHeadImg.setImageBitmap(
                            ImageUtils.addCircleBorder(
                                resource, ConvertUtils.dp2px(2f), Color.WHITE, true
                            )
                        )
                    }

                    // Nothing is cleared, so the view keeps the last avatar bitmap it was given.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                })
        }
    }

    /**
     * The screen orientation at the moment of the tap picks the path: a new activity in portrait,
     * navigation inside this screen in landscape.
     */
    private fun processClick(type: String) {
        if (ScreenUtils.isPortrait()) {
            ActivityUtils.startActivity(
                ShowFragmentActivity.createIntent(
                    requireContext(), getShowFragmentActivityType(type)
                )
            )
        } else {
            navigationFragment(type)
        }
    }

    /**
     * Maps a key from this class to the type string that ShowFragmentActivity expects. Any key not
     * listed here gives "TYPE_EMPTY_FRAGMENT".
     */
    private fun getShowFragmentActivityType(type: String): String {
        return when (type) {
            TYPE_DOWNLOAD_LIST -> "TYPE_DOWNLOAD_LIST_FRAGMENT"
            TYPE_LOCAL_VIDEO -> "TYPE_LOCAL_VIDEO_FRAGMENT"
            TYPE_LEARN_CENTER -> "TYPE_LEARN_CENTER_FRAGMENT"
            TYPE_MY_COURSE -> "TYPE_MY_COURSE_FRAGMENT"

            TYPE_MY_LIKE_VIDEO -> "TYPE_MY_LIKE_VIDEO_FRAGMENT"
            TYPE_ABOUT_US -> "TYPE_ABOUT_US_FRAGMENT"
            TYPE_HANDOUTS -> "TYPE_HANDOUTS_FRAGMENT"
            TYPE_SETTING -> "TYPE_SETTING_FRAGMENT"
            TYPE_CONTRACT -> "TYPE_CONTRACT_FRAGMENT"
            else -> "TYPE_EMPTY_FRAGMENT"
        }
    }

    /**
     * Does nothing if no fragment is in R.id.fragmentContainer. funTitle is cleared first, so a
     * type with no branch leaves the title view blank.
     */
    private fun navigationFragment(type: String) {
        childFragmentManager.findFragmentById(R.id.fragmentContainer)?.run {
            val controller = (this as NavHostFragment).findNavController()
            mineVM.funTitle = ""
            when (type) {
                TYPE_DOWNLOAD_LIST -> {
                    mineVM.funTitle = "下载列表"
                    controller.navigate(
                        R.id.downLoadListFragment
                    )
                }
                TYPE_LOCAL_VIDEO -> {
                    mineVM.funTitle = "我的缓存"
                    controller.navigate(
                        R.id.localVideoFragment
                    )
                }
                TYPE_LEARN_CENTER -> {
                    mineVM.funTitle = "学习中心"
                    controller.navigate(
                        R.id.learnCenterFragment
                    )
                }
                TYPE_MY_COURSE -> {
                    mineVM.funTitle = "我的课程"
                    controller.navigate(
                        R.id.myCourseFragment
                    )
                }
                TYPE_MY_LIKE_VIDEO -> {
                    mineVM.funTitle = "我的喜欢"
                    controller.navigate(R.id.myLikeVideoFragment)
                }
                TYPE_ABOUT_US -> {
                    mineVM.funTitle = "关于我们"
                    controller.navigate(R.id.aboutUsFragment)
                }
                TYPE_HANDOUTS -> {
                    mineVM.funTitle = "讲义"
                    controller.navigate(R.id.handoutsFragment)
                }
                TYPE_SETTING -> {
                    mineVM.funTitle = "帐号设置"
                    controller.navigate(R.id.settingFragment)
                }
                TYPE_CONTRACT -> {
                    mineVM.funTitle = "电子合同"
                    controller.navigate(R.id.contractFragment)
                }
                // Both protocol entries use protocolFragment. The TYPE_KEY argument tells it which
                // text to show.
                TYPE_YSZC -> {
                    mineVM.funTitle = "隐私政策"
                    controller.navigate(R.id.protocolFragment, Bundle().apply {
                        putString("TYPE_KEY", TYPE_YSZC)
                    })
                }
                TYPE_YHXY -> {
                    mineVM.funTitle = "用户协议"
                    controller.navigate(R.id.protocolFragment, Bundle().apply {
                        putString("TYPE_KEY", TYPE_YHXY)
                    })
                }
            }
            // The title is set after navigating, and funTitle keeps it so lazyInitData can restore
            // it.
            binding.tvFunTitle?.text = mineVM.funTitle
        }
    }

    /**
     * The dialog is 80% of the screen width in portrait and 50% in landscape. For example, on a
     * screen 1200px wide in landscape, maxWidth is 600. The cancel action does nothing, and the
     * dialog uses the shared popup_center_input layout.
     */
    private fun showInputDialog(title: String, inputContent: String, hint: String, confirmListener: OnInputConfirmListener) {
        CommonUtil.processXPopupBuilder(
            XPopup.Builder(requireContext())
        )
            .dismissOnBackPressed(true) //是否按返回键可以关闭对话框
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .maxWidth((XPopupUtils.getScreenWidth(requireContext()) * (if (ScreenUtils.isPortrait()) 0.8 else 0.5)).toInt())
            .asInputConfirm(
                title,
                "",
                inputContent,
                hint,
                confirmListener,
                { },
                com.prinevo.tablet.common.R.layout.popup_center_input
            ).show()
    }

    // 收到更新用户信息事件时，重新请求数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(bean: BaseEventBean) {
        // Any other event type, including CHECK_UPDATE_EVENT, is ignored. Both callbacks are empty
        // because no refresh spinner needs stopping.
        if (bean.type == UPDATE_USER_INFO_EVENT) {
            mineVM.getData(
                token,
                AppUtil.initDataBean.companyId,
                {},
                {}
            )
        }
    }
}
