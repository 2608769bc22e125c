/*
 * Drives the home page's component list. It takes the host fragment and an optional header
 * listener, builds a vertical RecyclerView around ComponentAdapter, and wires pull-to-refresh to a
 * user-info request that either swaps in FormBFragment or asks HomeViewModel to refresh.
 * HomeViewModel's LiveData streams then drive the list (filtered and diffed), the refresh spinner,
 * error toasts, task dialogs and sign-requirement dialogs. Scrolling fades the header in as the
 * first item leaves the top, and visible items are reported. onViewBound needs the fragment
 * injected in onBind and the views found in onCreateView, and it observes a global refresh
 * LiveData until onUnbind.
 */
package app.home.presenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_home.homepage.presenter.IHeaderViewShowListener
import com.kuaishou.biz_home.homepage.util.ReportHelper
import com.kuaishou.biz_home.homepage.view.MerchantHomeRefreshLayout
import com.kuaishou.biz_home.homepage.vm.HomeViewModel
import com.kuaishou.merchant.core.model.BaseDataBean
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kwai.library.widget.recyclerview.CustomFadeEdgeRecyclerView
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.utility.TextUtils
import app.account.AuthPlugin
import app.account.PageViewModel
import app.util.EvroZaCacheUtil
import merchant.home.FormBFragment
import merchant.home.ToBHomeFragment
import io.reactivex.functions.Consumer
import java.util.ArrayList
import app.MessageBubbleController
import network.MerchantNetworkClient
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment
import com.kuaishou.merchant.core.notify.VelsaDexHelper
import homepage.binding.HomeBinderRegistry
import singleton.Singleton
import app.service2.ServiceRegistry
import weeklyreport.WeeklyReportManager
import merchant.agreement.AgreementSingleton
import app.home.adapter.ComponentAdapter
import recycler.RecyclerViewPositionHelper
import app.diff.BaseDataDiffCallback
import collection.CollectionUtils2
import app.reflect.ReflectUtils
import res.R
import home.task.dialog.TaskDialogManager
import app.log3.ShopCodebaseLog
import refresh.HomePageRefreshManager
import kotlin.math.abs
import kotlin.math.min

/**
 * 首页核心区域：组件列表、下拉刷新以及相关数据的监听与展示
 */
open class HomeCoreRegionPresenter : PresenterV2(), Observer<Boolean> {
    /**
     * Optional; while null, the scroll listener's header show and hide calls are skipped through
     * safe calls.
     */
    var headerViewShowListener: IHeaderViewShowListener? = null
    lateinit var refreshLayout: MerchantHomeRefreshLayout
    lateinit var recyclerView: CustomFadeEdgeRecyclerView
    /**
     * Created in setupContent, so reading this or positionHelper before onViewBound throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeAdapter: ComponentAdapter
    private lateinit var positionHelper: RecyclerViewPositionHelper
    lateinit var homeViewModel: HomeViewModel
    lateinit var fragment: BaseVMFragment

    val viewLifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    override fun onBind() {
        super.onBind()
        // The nullable cast lets a null injection pass through, leaving the field null.
        headerViewShowListener = injectOptional("key_header_view_show_listener") as IHeaderViewShowListener?
        fragment = inject("key_fragment") as BaseVMFragment
    }

    override fun onCreateView(parent: View) {
        super.onCreateView(rootView)
        refreshLayout = parent.findViewById(R.id.home_refresh_viewGroup)
        recyclerView = parent.findViewById(R.id.home_recyclerView)
    }

    override fun onViewBound() {
        super.onViewBound()

        // 降低RecyclerView的拖拽灵敏度
        recyclerView.reduceDragSensitivity()

        // Must run before setupContent, which builds the adapter with homeViewModel and subscribes
        // to its LiveData.
        initViewModel()
        setupContent()
        // Runs after setupContent, which has already called requestHomeData once.
        homeViewModel.setPartialRequest(false)

        val rxBus = Singleton.get(HomePageRefreshManager::class.java)
        // observeForever is not tied to a lifecycle, so only the removeObserver in onUnbind stops
        // these callbacks into onChanged.
        rxBus.refreshLiveData.observeForever(this)

        WeeklyReportManager.getInstance().check()
    }

    override fun onUnbind() {
        super.onUnbind()
        val rxBus = Singleton.get(HomePageRefreshManager::class.java)
        // Removes this same presenter instance that onViewBound registered.
        rxBus.refreshLiveData.removeObserver(this)
    }

    fun showPopup() {
        // Returns early so the activity!! below cannot throw when the presenter has no activity.
        if (activity == null) {
            return
        }
        fragment.getFragmentScopeViewModel(MessageBubbleController::class.java).
            scheduleShowBubble(activity!!)
    }
    fun initViewModel() {
        homeViewModel = fragment.getFragmentScopeViewModel(HomeViewModel::class.java)
        homeViewModel.setPageParams(fragment.getPageParams())
        // True only when the host fragment is a ToBHomeFragment or a subclass of it.
        homeViewModel.isToBHome = fragment is ToBHomeFragment
    }

    fun setupContent() {
        Singleton.get(VelsaDexHelper::class.java).start()
        AgreementSingleton.getInstance().setTag("")

        homeAdapter = ComponentAdapter(context, fragment, homeViewModel)
        // Starting empty means the first components emission diffs against nothing and inserts
        // every item.
        homeAdapter.setItems(arrayListOf())

        val layoutManager = LinearLayoutManager(context)
        // Child views are recycled into the pool when the RecyclerView is detached from its
        // window.
        layoutManager.isRecycleChildrenOnDetach = true
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.isDrawingCacheEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = homeAdapter
        // On pull-to-refresh, fetches user info and maps it with UserInfoMapper. One branch
        // replaces the home holder with FormBFragment; otherwise the badge is updated and the home
        // data refreshed. On error, only the spinner is stopped.
        refreshLayout.setOnRefreshListener {
            MerchantNetworkClient.getMerchantApiService().userInfo
                .map(UserInfoMapper)
                .subscribe(Consumer<UserInfoDataBean> {
                    if (it != null && it.mData != null
                        && (!TextUtils.isEmpty(it.mData.mRenderWay)) && it.mData.mRenderWay == "") {
                        val authPlugin: AuthPlugin = ServiceRegistry.getService(AuthPlugin::class.java)
                        authPlugin.showAuth(activity, false)
                        EvroZaCacheUtil.setAppIsCacheData("")
                        // This local val shadows the presenter's fragment property, so the next
                        // line uses this.fragment for the host.
                        val fragment = FormBFragment()
                        FormBFragment.setFromSource(fragment, "form_b_evroza")
                        // If there is no parent fragment, the safe-call chain skips the
                        // replacement entirely.
                        val parentFragment = this.fragment.parentFragment
                        // commitAllowingStateLoss lets the replacement commit even after state has
                        // been saved, at the cost of it not being restored.
                        parentFragment?.childFragmentManager?.beginTransaction()?.replace(R.id.home_holder_view, fragment, "holder")?.commitAllowingStateLoss()
                        // Exits only this lambda, skipping the badge update and the home data
                        // refresh.
                        return@Consumer
                    }
                    val pageViewModel = ServiceRegistry.getService(PageViewModel::class.java)
                    pageViewModel.updateBadge(1, "")
                    homeViewModel.refreshHomeData()
                }, Consumer<Throwable> { refreshLayout.setRefreshing(false) })
        }

        positionHelper = RecyclerViewPositionHelper.createHelper(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A scroll with no vertical movement leaves the header state and reporting
                // unchanged.
                if (dy == 0) {
                    return
                }
                val firstVisibleItem = positionHelper.findFirstVisibleItemPosition()
                // Covers position 0 and any negative position the helper returns.
                if (firstVisibleItem <= 0) {
                    val firstVisibleView = this@HomeCoreRegionPresenter.recyclerView.layoutManager?.findViewByPosition(firstVisibleItem)
                    // With no view found at that position, the header is shown fully opaque.
                    if (firstVisibleView == null) {
                        headerViewShowListener?.show(1f)
                        return
                    }
                    // The first item sits at or below the top edge, so the header is hidden.
                    if (firstVisibleView.top >= 0) {
                        headerViewShowListener?.hide()
                    } else {
                        // Opacity grows as the first item scrolls up and reaches 1 at 60% of its
                        // height. For example, with height 500 and top -150, alpha is 150 / 300 =
                        // 0.5; at top -300 or beyond it stays 1.
                        val alpha: Float = min(1F, abs(firstVisibleView.top) / (0.6F * firstVisibleView.height))
                        headerViewShowListener?.show(alpha)
                    }
                } else {
                    headerViewShowListener?.show(1f)
                    // Visible items are reported only once the first item has scrolled fully out
                    // of view.
                    ReportHelper.reportVisibleItems(positionHelper.findFirstVisibleItemPosition(), positionHelper.findLastVisibleItemPosition(), homeAdapter.getItems())
                }
            }
        })

        homeViewModel.componentsLiveData.observe(viewLifecycleOwner, Observer { components ->
            val newData = mutableListOf<BaseDataBean>()
            // A null list leaves newData empty, so the diff clears the adapter.
            components?.run {
                forEach {
                    // Keeps only component types that HomeBinderRegistry supports and that do not
                    // report themselves hidden.
                    if (HomeBinderRegistry.isSupported(it.componentType) && !it.shouldHide()) {
                        newData.add(it)
                    }
                }
            }
            // A snapshot copy, so the diff keeps the old contents even after setItems replaces the
            // adapter's list.
            val oldData = ArrayList<BaseDataBean>(homeAdapter.getItems())
            val result = DiffUtil.calculateDiff(BaseDataDiffCallback(oldData, newData),
                true)
            // The new items are set before updates are dispatched, so the adapter's count matches
            // the diff's new list when the notifications arrive.
            homeAdapter.setItems(newData)
            result.dispatchUpdatesTo(homeAdapter)
            // Resets reported state so that items on the new list can be reported again.
            ReportHelper.clearReported()
            // Posted so visible positions are read after the layout pass has applied the diffed
            // updates.
            recyclerView.post(object: Runnable {
                override fun run() {
                    ReportHelper.reportVisibleItems(positionHelper.findFirstVisibleItemPosition(), positionHelper.findLastVisibleItemPosition(), homeAdapter.getItems())
                }
            })
        })
        // A null value is treated as false, so the spinner stops.
        homeViewModel.refreshingLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                refreshLayout.setRefreshing(it)
            } else {
                refreshLayout.setRefreshing(false)
            }
        })
        // A shared stateless observer; the same instance can serve any number of owners.
        homeViewModel.errorLiveData.observe(viewLifecycleOwner, ErrorToastObserver)
        // Dialogs are shown only for a non-empty list.
        homeViewModel.dialogInfoLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (!CollectionUtils2.isEmpty(data)) {
                val taskDialogManager: TaskDialogManager = Singleton.get(TaskDialogManager::class.java)
                taskDialogManager.showDialogs(fragment, data)
            }
        })
        homeViewModel.signRequirementLiveData.observe(viewLifecycleOwner, SignRequirementObserver)

        // Issues the first home data load once all observers above are registered.
        homeViewModel.requestHomeData()

        showPopup()
    }

    /**
     * The Boolean value is ignored; any emission triggers a full, non-partial reload.
     */
    override fun onChanged(t: Boolean?) {
        ShopCodebaseLog.i("HomeCoreRegionPresenter", "do full data request")
        homeViewModel.setPartialRequest(false)
        homeViewModel.requestHomeData()
    }

    /**
     * True only clears the layout's animation; false calls its "reset" method by reflection, and
     * any failure is logged instead of thrown.
     */
    open fun resetRefreshState(state1: Boolean) {
        if (state1) {
            refreshLayout.clearAnimation()
        } else {
            try {
                ReflectUtils.invokeMethod(refreshLayout, "reset")
            } catch (e: Throwable) {
                ShopCodebaseLog.e("HomeCoreRegionPresenter", "", e)
            }
        }
    }

    /**
     * Reads RecyclerView's private mTouchSlop by reflection and stores it multiplied by ratio; for
     * example, 8 becomes 32. Each call multiplies the current value again.
     */
    fun RecyclerView.reduceDragSensitivity(ratio: Int = 4) {
        val recyclerViewClass = RecyclerView::class.java
        val fTouchSlop = recyclerViewClass.getDeclaredField("mTouchSlop")
        fTouchSlop.let {
            it.isAccessible = true
            val touchSlop = it.get(this@reduceDragSensitivity) as Int
            it.set(this@reduceDragSensitivity, touchSlop * ratio)
        }
    }
}
