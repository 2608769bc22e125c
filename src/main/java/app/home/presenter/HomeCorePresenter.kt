/*
 * Drives the home page list: it binds a refresh layout and a RecyclerView from the fragment view,
 * fills the list from a HomeViewModel, and reacts to scrolling and pull-to-refresh gestures.
 * onCreate injects the fragment and doBindView finds the views. onBind must then run
 * bindHomeViewModel before setupHomeList, because the list setup reads homeViewModel.
 * setupHomeList wires LiveData observers that diff component lists into a ComponentAdapter, drive
 * the refresh spinner, show errors, dialogs and sign prompts, and report item exposure. A shared
 * secondaryState LiveData is observed from onBind until onUnbind, and each of its emissions
 * triggers a full data reload.
 */
package app.home.presenter

import app.account.LoginPlugin
import app.account.PageViewModel
import app.home.adapter.ComponentAdapter
import merchant.agreement.AgreementSingleton
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import homepage.binding.HomeBinderRegistry
import app.MessageBubbleController
import collection.CollectionUtils2
import com.kuaishou.biz_home.homepage.model.bean.task.DialogInfoData
import com.kuaishou.biz_home.homepage.presenter.IHeaderViewShowListener
import com.kuaishou.biz_home.homepage.util.SellerHomeExposureReporter
import com.kuaishou.biz_home.homepage.view.MerchantHomeRefreshLayout
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.model.BaseDataBean
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawFrameLayout
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.notify.VelsaDexHelper
import com.kwai.library.widget.recyclerview.CustomFadeEdgeRecyclerView
import com.kwai.library.widget.refresh.RefreshLayout
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.utility.TextUtils
import home.task.dialog.TaskDialogManager
import app.diff.BaseDataDiffCallback
import merchant.home.FormBFragment
import merchant.home.SellerHomeFragment2
import merchant.home.ToBHomeFragment
import homepage.R
import kotlin.math.abs
import kotlin.math.min
import app.log3.ShopCodebaseLog
import network.MerchantNetworkClient
import plugincore.PluginManager
import recycler.RecyclerViewPositionHelper
import app.reflect.ReflectUtils
import app.homepage.utils.StateLiveDataHolder
import singleton.Singleton
import app.talent.ShopTalentManager
import app.util.EvroZaCacheUtil
import weeklyreport.WeeklyReportManager

/**
 * Acts as an Observer<Boolean> itself so that it can be registered on secondaryState; see
 * onChanged below.
 */
open class HomeCorePresenter() : PresenterV2(), Observer<Boolean> {
    lateinit var mKwaiRefreshLayout: MerchantHomeRefreshLayout
    lateinit var mRecyclerView: CustomFadeEdgeRecyclerView
    private lateinit var mHomeAdapter: ComponentAdapter
    private lateinit var mRecyclerViewPositionHelper: RecyclerViewPositionHelper
    private lateinit var homeViewModel: HomeViewModel   //用来获取 Home 页 Core 数据的viewMdoel
    lateinit var mFragment: BaseVMFragment
    /**
     * Optional: every call on it below uses ?., so header show and hide are skipped when nothing
     * was injected.
     */
    var headerViewShowListener: IHeaderViewShowListener? = null

    /**
     * Uses the fragment's view lifecycle, so the LiveData observers registered in setupHomeList
     * stop when the fragment view is destroyed; reading it before onCreate assigns mFragment
     * throws, since that property is lateinit.
     */
    val lifecycleOwner: LifecycleOwner
        get() = mFragment.viewLifecycleOwner

    override fun onCreate() {
        super.onCreate()
        headerViewShowListener = injectOptional("key_header_view_show_listener")
        // mFragment must be injected here, before onBind, because nearly every other method reads
        // it.
        mFragment = inject("key_fragment")
    }

    override fun doBindView(parent: View) {
        super.doBindView(rootView)
        // The !! makes binding fail at once with a NullPointerException if the layout lacks either
        // id.
        mKwaiRefreshLayout = parent.findViewById(R.id.home_refresh_viewGroup)!!
        mRecyclerView = parent.findViewById(R.id.home_recyclerView)!!
    }

    override fun onBind() {
        super.onBind()
        // Order matters: bindHomeViewModel assigns the lateinit homeViewModel that setupHomeList
        // and the request below read, so swapping them throws
        // UninitializedPropertyAccessException.
        reduceDragSensitivity(mRecyclerView)
        bindHomeViewModel()
        setupHomeList()
        homeViewModel.requestHomeData(false)
        (Singleton.get(StateLiveDataHolder::class.java) as StateLiveDataHolder).secondaryState.observeForever(
            this
        )
        WeeklyReportManager.getInstance().subscribeData()
    }

    override fun onUnbind() {
        // observeForever is not tied to a lifecycle, so this removal is what stops onChanged from
        // firing after unbind.
        super.onUnbind()
        (Singleton.get(StateLiveDataHolder::class.java) as StateLiveDataHolder).secondaryState.removeObserver(
            this
        )
    }

    fun setupWatchDispatchDraw() {
        // Returns early without an activity; mFragment.view is still dereferenced with !!, so this
        // must run while the fragment view exists.
        if (getActivity() == null) return
        mFragment.getFragmentViewModel(MessageBubbleController::class.java)
            .scheduleShowBubbleAt(
                activity!!, R.id.message_bubble_anchor,
                mFragment.view!!.findViewById<WatchDispatchDrawFrameLayout>(R.id.watch_draw_layout)
            )
    }

    fun bindHomeViewModel() {
        homeViewModel = mFragment.getFragmentViewModel(HomeViewModel::class.java)
        // 设置来源
        homeViewModel.trackSource = mFragment.hashCode()
        homeViewModel.setPageParams(mFragment.getPageParams())
        // Caching is turned on only when the host is a ToBHomeFragment; any other fragment type
        // gets false.
        homeViewModel.cacheEnabled = mFragment is ToBHomeFragment
    }

    @SuppressLint("CheckResult")
    fun setupHomeList() {
        (Singleton.get(VelsaDexHelper::class.java) as VelsaDexHelper).requestGrayScale()
        (PluginManager.get(LoginPlugin::class.java) as LoginPlugin).run {
            if (EvroZaCacheUtil.getIsStarCacheData(getUserId()) == 2) {
                AgreementSingleton.getInstance().requestAgreement("")
            } else {
                AgreementSingleton.getInstance().requestAgreement("")
            }
        }
        // 初始化 adapter
        mHomeAdapter = ComponentAdapter(
            getContext(),
            mFragment,
            homeViewModel
        )
        mHomeAdapter.setItems(ArrayList<BaseDataBean>())   //先初始化为空

        // 初始化 LayoutManager
        val layoutManager = LinearLayoutManager(getContext())
        // With this set, the manager recycles its child views into the pool when the RecyclerView
        // is detached from the window.
        layoutManager.setRecycleChildrenOnDetach(true)
        layoutManager.orientation = RecyclerView.VERTICAL
        // 初始化 RecyclerView
        mRecyclerView.isDrawingCacheEnabled = true
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mHomeAdapter

        // 初始化 refreshLayout
        mKwaiRefreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull to refresh first fetches user info, mapped by UserInfoMapper, and then
                // either swaps this page for another fragment or reloads the home data; the second
                // subscribe argument only stops the spinner on error.
                val merchantApiService = MerchantNetworkClient.getMerchantApiService()
                merchantApiService.getUserInfo()
                    .map(UserInfoMapper)
                    .subscribe({ userInfoBean: UserInfoDataBean? ->
                        if (userInfoBean != null && userInfoBean.mData != null) {
                            // A present current role enables ShopTalentManager and a missing one
                            // disables it; the daren switch flag is then cached whatever the role.
                            if (userInfoBean.mData.mCurrentRoleInfo != null) {
                                ShopTalentManager.setEnabled(true)
                            } else {
                                ShopTalentManager.setEnabled(false)
                            }
                            val bool = userInfoBean.mData.mShowMerchantDarenSwitch
                            EvroZaCacheUtil.saveShowRoleSwitch(bool)
                        }
                        if (userInfoBean != null && userInfoBean.mData != null && !TextUtils.isEmpty(
                                userInfoBean.mData.mRenderWay
                            )
                        ) {
                            val defaultRender = userInfoBean.mData.mRenderWay
                            if (defaultRender == "") {
                                val currentRoleInfo = userInfoBean.mData.mCurrentRoleInfo
                                // When the render-way check matches and the role type is 1, the
                                // parent's fragment_container is replaced by a FormBFragment
                                // tagged holder, and the return skips the badge update and
                                // homeViewModel.init() below.
                                if (currentRoleInfo != null && currentRoleInfo.mCurrentRoleType == 1) {
                                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("")
                                    val sellerHomeFragment = FormBFragment()
                                    FormBFragment.setFromSource(
                                        sellerHomeFragment,
                                        "form_c_evroza"
                                    )
                                    // Each ?. means nothing is replaced if there is no parent
                                    // fragment; commitAllowingStateLoss lets the commit go through
                                    // after state is saved, and the change can be lost if the
                                    // activity is restored.
                                    mFragment.parentFragment?.childFragmentManager?.beginTransaction()
                                        ?.replace(
                                            R.id.fragment_container,
                                            sellerHomeFragment, "holder"
                                        )
                                        ?.commitAllowingStateLoss()
                                    return@subscribe
                                }
                            }
                        }
                        if (userInfoBean != null && userInfoBean.mData != null && !TextUtils.isEmpty(
                                userInfoBean.mData.mRenderWay
                            )
                        ) {
                            val defaultRender = userInfoBean.mData.mRenderWay
                            if (defaultRender == "") {
                                val currentRoleInfo = userInfoBean.mData.mCurrentRoleInfo
                                // Role type 2 swaps in SellerHomeFragment2 instead and overrides
                                // the earlier enabled flag: a switch value of 1 enables
                                // ShopTalentManager, and any other value disables it.
                                if (currentRoleInfo != null && currentRoleInfo.mCurrentRoleType == 2) {
                                    ShopTalentManager.setEnabled(
                                        userInfoBean.mData.mShowMerchantDarenSwitch == 1
                                    )
                                    EvroZaCacheUtil.saveAppIsEvroZaCacheData("")
                                    val sellerHomeFragment2 = SellerHomeFragment2()
                                    mFragment.parentFragment?.childFragmentManager?.beginTransaction()
                                        ?.replace(
                                            R.id.fragment_container, sellerHomeFragment2, "holder"
                                        )
                                        ?.commitAllowingStateLoss()
                                    return@subscribe
                                }
                            }
                        }
                        (PluginManager.get(PageViewModel::class.java) as PageViewModel).updateBadge(
                            1, ""
                        )
                        // Reached only when neither fragment swap happened, right after the badge
                        // update above.
                        homeViewModel.init()
                    }, { mKwaiRefreshLayout.setRefreshing(false) })
            }//end onRefresh
        }
        )

        // The helper is created once here and shared by the scroll listener and the list observer
        // to find visible positions.
        mRecyclerViewPositionHelper = RecyclerViewPositionHelper.createHelper(mRecyclerView)
        mRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy == 0) return  //没有位移
                    ///////////////// header逻辑 /////////////////
                    val firstVisiblePosition = mRecyclerViewPositionHelper.findFirstVisibleItemPosition()
                    // Covers position 0 and -1 (no visible item): in this case the header follows
                    // how far the first item has slid up.
                    if (firstVisiblePosition <= 0) {
                        val view = if (mRecyclerView.layoutManager != null)
                            mRecyclerView.layoutManager?.findViewByPosition(firstVisiblePosition)
                        else
                            null
                        // When there is no view for that position, the header is shown fully.
                        if (view == null) {
                            headerViewShowListener?.show(1.0f)
                            return
                        }
                        // A top at or below zero means the first item is fully in place, so the
                        // header is hidden.
                        if (view.top >= 0) {
                            headerViewShowListener?.hide()
                            return
                        }
                        // The header reaches full visibility once the first item has slid up 60%
                        // of its height; for a 500 px item with top -150 this gives 150 / 300 =
                        // 0.5, and top -400 gives 1.33, clamped to 1.0.
                        val slideOutPercent = min(1.0f, abs(view.top) / (view.height * 0.6f))
                        headerViewShowListener?.show(slideOutPercent)
                    } else {
                        // Past the first item the header stays fully shown, and only this branch
                        // reports exposure for the visible range while scrolling.
                        headerViewShowListener?.show(1.0f)
                        /////////////////上报曝光 ///////////////////
                        val lastVisiblePosition = mRecyclerViewPositionHelper.findLastVisibleItemPosition()
                        SellerHomeExposureReporter.reportExposureAsync(
                            firstVisiblePosition, lastVisiblePosition,
                            mHomeAdapter.getItems()
                        )
                    }
                }
            }
        )

        // 订阅 ViewModel 的 liveData
        // 更新组件列表时进行 diff
        homeViewModel.componentsLiveData.observe(lifecycleOwner, object : Observer<List<BaseDataBean>> {
            override fun onChanged(baseDataBeans: List<BaseDataBean>) {
                val newCopy: MutableList<BaseDataBean> = arrayListOf()
                for (dataItem in baseDataBeans) {
                    // Items are kept only when a binder is registered for their component type and
                    // they are not hidden, so unknown types never reach the adapter.
                    if (HomeBinderRegistry.containsBinder(dataItem.getComponentType()) && !dataItem.shouldHide()) {
                        newCopy.add(dataItem)
                    }
                }
                // The old list is copied before setItems replaces it, so the diff compares a
                // stable snapshot; passing true to calculateDiff also detects moved items.
                val oldList = ArrayList(mHomeAdapter.getItems())
                val result: DiffUtil.DiffResult =
                    DiffUtil.calculateDiff(BaseDataDiffCallback(oldList, ArrayList(newCopy)), true)
                // The adapter must hold the new list before dispatchUpdatesTo fires its
                // notifications; otherwise rebinding would read old items at the new positions.
                mHomeAdapter.setItems(newCopy)
                result.dispatchUpdatesTo(mHomeAdapter)
                // Exposure state is cleared for the new list, and the report is posted so that it
                // runs after the RecyclerView has laid out the updated items.
                SellerHomeExposureReporter.resetExposure()
                mRecyclerView.post(
                    object : Runnable {
                        override fun run() {
                            SellerHomeExposureReporter.reportExposureAsync(
                                mRecyclerViewPositionHelper.findFirstVisibleItemPosition(),
                                mRecyclerViewPositionHelper.findLastVisibleItemPosition(), mHomeAdapter.getItems()
                            )
                        }
                    }
                )
            }
        }
        )

        // 订阅 ViewModel 的 loadingLiveData
        homeViewModel.loadingLiveData.observe(lifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(loading: Boolean?) {
                // A null loading value is treated as false, so the spinner stops.
                if (loading != null) {
                    mKwaiRefreshLayout.setRefreshing(loading)
                } else {
                    mKwaiRefreshLayout.setRefreshing(false)
                }
            }
        }
        )

        // 订阅 ViewModel 的 errorLiveData
        homeViewModel.errorLiveData.observe(lifecycleOwner, ToastErrorObserver)

        // 订阅 ViewModel 的 dialogListLiveData
        homeViewModel.dialogListLiveData.observe(lifecycleOwner, object : Observer<List<DialogInfoData>> {
            override fun onChanged(dialogList: List<DialogInfoData>) {
                // An empty list shows no dialogs; a non-empty one goes to TaskDialogManager with
                // the fragment as host.
                if (!CollectionUtils2.isEmpty(dialogList)) {
                    val taskDialogMgr =
                        Singleton.get(TaskDialogManager::class.java)
                    taskDialogMgr.showDialogs(mFragment, dialogList)
                }
            }
        }
        )

        // 订阅 ViewModel 的 signRequirementLiveData
        // 处理商家协议的签约
        homeViewModel.signRequirementLiveData.observe(lifecycleOwner, SignRequirementObserver)
        // 启动数据订阅
        homeViewModel.subscribeDataSources()
        //绘制时长
        setupWatchDispatchDraw()
    }

    /**
     * Any emission from secondaryState, true or false, triggers a full home data request and
     * re-subscribes the ViewModel's data sources; the value t is ignored.
     */
    override fun onChanged(t: Boolean) {
        ShopCodebaseLog.debug("HomeCorePresenterToC", "do full data request")
        homeViewModel.requestHomeData(false)
        homeViewModel.subscribeDataSources()
    }

    fun resetRefresh(isChanged: Boolean) {
        // When nothing changed, the layout's reset method is called by reflection, and any
        // failure, including a missing method, is only logged; otherwise only its running
        // animation is cleared.
        if (!isChanged) {
            try {
                ReflectUtils.invokeMethod(mKwaiRefreshLayout, "reset")
            } catch (throwable: Throwable) {
                ShopCodebaseLog.error("HomeCorePresenterToC", "", throwable)
            }
        } else {
            mKwaiRefreshLayout.clearAnimation()
        }
    }

    fun reduceDragSensitivity(recyclerView: RecyclerView, scale: Int = 4) {
        // Raises RecyclerView's private mTouchSlop by reflection, so a drag must travel further
        // before the list starts scrolling; with the default scale of 4, a slop of 8 px becomes 32
        // px. The value is read from the current field, so each call multiplies it again.
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val defaultTouchSlop = touchSlopField[recyclerView] as Int
        touchSlopField[recyclerView] = defaultTouchSlop * scale
    }
}
