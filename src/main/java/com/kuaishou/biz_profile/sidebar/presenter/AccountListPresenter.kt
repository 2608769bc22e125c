/*
 * Shows a sidebar list of logged-in accounts in a RecyclerView and lets the user switch to, add,
 * or log out an account. bindViews must run first to fill the lateinit views; onBind then measures
 * the screen, wires the list, the listeners and the adapter, and subscribes to LoginPlugin's
 * friend list. Each emission is sorted, converted to KSUserInfoBean, stored in accountList and
 * pushed to the adapter. A cap read from "merchantAccountConfig" (default 20) dims the add button
 * to 0.5 alpha when reached, and logout restores it. A long press shows delete icons, and a tap on
 * the container or the close view hides them.
 */
package com.kuaishou.biz_profile.sidebar.presenter

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kuaishou.biz_profile.sidebar.adapter.AccountAdapter
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.merchant.core.model.KSUserInfoBean
import com.kwai.library.widget.popup.toast.ToastUtils
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.widget.SafeClickListener
import app.config2.SwitchConfigManagerImpl
import ui.sticky.StickyHeaderDecoration
import dialog.DialogBuilder
import dialog.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs
import app.log3.ShopErrorLog
import app.account.LoginPlugin
import app.service2.ServiceRegistry
import app.resource.ids.DrawableIds
import app.resource.ids.StringRes2
import app.resource.ids.ViewIds
import app.resource2.ResourceUtils
import scheduler.SchedulerHolder
import screen.ScreenUtils
import app.util.StatLogger2
import app.util.ViewBinder

class AccountListPresenter : PresenterV2() {

    private lateinit var container: View
    private lateinit var recyclerView: RecyclerView
    private var adapter: AccountAdapter? = null
    private lateinit var addAccountView: View
    private lateinit var driverLine: View
    private var accountList: List<KSUserInfoBean>? = null
    /**
     * Lowest pixel the add button's bottom may reach, set once in onBind and read by the layout
     * listener.
     */
    private var listBottomLimit = 0
    /**
     * itemView of an extra holder bound to position 0. It is created on the first scroll away from
     * the top and reused after that, and is moved in and out of the RecyclerView's parent.
     */
    private var stickyView: View? = null
    /**
     * Progress shown while an account switch runs; nulled after both success and failure.
     */
    private var loadingFragment: ProgressFragment? = null


    /**
     * Logs the click and compares the adapter's item count with the cap. At or above the cap it
     * shows a toast and dims the button, for example 20 items against the default 20. Below the
     * cap it calls setAutoLogin(false) on the LoginPlugin.
     */
    private val addAccountClickListener = object : SafeClickListener() {
        override fun doClick(v: View?) {
            trackClick(ACTION_LOGIN)
            if ((adapter?.itemCount ?: 0) >= SwitchConfigManagerImpl.getInstance()
                    .getLongValue("merchantAccountConfig", 20).toInt()) {
                ToastUtils.showInfo("已达登陆上限，可长按退出不关注的账号")

                addAccountView.alpha = 0.5f
            } else {
                (ServiceRegistry.getService(1005742908) as LoginPlugin).setAutoLogin(false)
            }

        }

    }

    override fun onBind() {
        super.onBind()
        // Screen height plus status bar height, e.g. 2000 + 72 gives 2072. It must be set before
        // initRecyclerView because the layout listener reads it.
        listBottomLimit = ScreenUtils.getScreenHeight(getContext()) + getStatusBarHeight()
        // Top padding keeps the list below the status bar.
        container.setPadding(0, getStatusBarHeight(), 0, 0)
        initRecyclerView()
        registerAccountInfosObserver()

    }


    /**
     * Looks up the framework's status_bar_height dimen by name and returns 0 when there is no
     * context.
     */
    private fun getStatusBarHeight(): Int {
        val context: Context? = getContext()
        var result = 0
        if (context != null) {
            val resourceId: Int =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android")
            result = context.getResources().getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun initRecyclerView() {
        addAccountView.setOnClickListener(addAccountClickListener)
        // Runs on every global layout pass, so the checks below are re-evaluated whenever the tree
        // lays out again.
        addAccountView.viewTreeObserver.addOnGlobalLayoutListener {
            // Clamps the button so its bottom sits at listBottomLimit and its top sits higher by
            // the iconBottom dimension. layout() moves it directly without requesting a new pass.
            if (addAccountView.bottom > listBottomLimit) {
                val top: Int =
                    listBottomLimit - ResourceUtils.getDimensionPixelSize(DrawableIds.iconBottom)
                addAccountView.layout(
                    addAccountView.left,
                    top,
                    addAccountView.right,
                    listBottomLimit
                )
            }
            // When the list runs under the button, the divider is shown and bottom padding equal
            // to the button height lets the last rows scroll clear of it.
            if (recyclerView.bottom > addAccountView.top) {
                driverLine.visibility = View.VISIBLE
                recyclerView.setPadding(0, 0, 0, addAccountView.height)
            }
            // Only an exact touch hides the divider; a gap between list and button leaves the
            // visibility as it was.
            if (recyclerView.bottom == addAccountView.top) {
                driverLine.visibility = View.GONE

            }
            Log.i(
                TAG,
                "initRecyclerView: ${getContext()?.resources?.displayMetrics?.density}"
            )

        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement changes the sticky header.
                if (abs(dy) > 0) {
                    val firstCompletelyVisibleItemPosition =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                    // Row 0 is fully visible again, so the pinned copy is taken out of the parent.
                    // stickyView is kept for reuse.
                    if (firstCompletelyVisibleItemPosition?.equals(0) == true) {
                        stickyView?.apply {
                            val parent = (recyclerView.parent as? ViewGroup)
                            parent?.apply {
                                parent.removeView(stickyView)
                            }
                        }
                    } else {
                        // 第一项不完全可见时，把它作为悬浮视图加到列表的父布局中
                        if (stickyView == null) {
                            // Builds a holder of view type 0 in the list's parent, binds it to
                            // position 0 and turns its flag on. The cast to AccountViewHolder
                            // relies on the adapter being AccountAdapter.
                            recyclerView.adapter?.let { adapter ->
                                adapter.createViewHolder(
                                    recyclerView.parent as ViewGroup,
                                    0
                                )?.run {
                                    (recyclerView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)
                                        ?.bindViewHolder(this, 0)
                                    (this as AccountAdapter.AccountViewHolder).setFlagVisible(true)
                                    stickyView = itemView
                                }
                            }
                        }
                        // The indexOfChild check stops the same view from being added again on
                        // later scroll events while it is still attached.
                        stickyView?.apply {
                            val parent = (recyclerView.parent as? ViewGroup)
                            parent?.apply {
                                if (indexOfChild(stickyView) == -1) {
                                    parent.addView(stickyView)
                                }


                            }
                        }
                    }
                }
            }
        })
        // Tapping the container leaves delete mode.
        container.setOnClickListener(object : SafeClickListener() {
            override fun doClick(v: View?) {
                adapter?.apply {
                    setShowDeleteIcon(false)
                }
            }
        })
        // Row click switches account, delete icon opens the logout dialog, and long click enters
        // delete mode.
        val adapter = AccountAdapter(object : AccountAdapter.OnItemClickListener {
            override fun onClicked(userId: String) {
                trackClick(ACTION_CHANGE)
                // A new progress fragment is made for each click. The fragment manager is null
                // when the activity is not a BaseFragmentActivity.
                loadingFragment = ProgressFragment()
                loadingFragment?.showImmediate(
                    (activity as? BaseFragmentActivity?)?.getSupportFragmentManager(),
                    "switchUserLoading"
                );
                // add() ties the subscription to the presenter. Without observeOn, the callbacks
                // run on whatever thread updateSetting emits on.
                add(
                    (ServiceRegistry.getService(1005742908) as LoginPlugin)
                        .updateSetting(userId, true).subscribeOn(SchedulerHolder.MAIN)
                        .subscribe({
                            Log.i(TAG, "switch account success: $it")
                            loadingFragment?.dismiss()
                            loadingFragment = null
                            // The success toast comes 2000 ms later through a Handler on the
                            // calling thread's looper.
                            Handler().postDelayed(
                                { ToastUtils.showSuccess("切换成功") },
                                2000
                            )
                        }, {
                            // On failure the error toast shows, the progress closes, auto-login is
                            // turned off and the error is logged.
                            ToastUtils.showError("切换失败")
                            loadingFragment?.dismiss()
                            loadingFragment = null
                            (ServiceRegistry.getService(1005742908) as LoginPlugin)
                                .setAutoLogin(false)
                            ShopErrorLog.logError(
                                "SwitchUserViewModel:",
                                "switch user failed",
                                it
                            )
                        })
                )


            }

            override fun onDeleteIconClicked(userInfo: KSUserInfoBean) {
                trackClick(ACTION_LOGOUT)
                // buildLogoutDialog returns null when there is no activity, and then nothing is
                // shown.
                buildLogoutDialog(userInfo)?.apply { DialogHelper.create(this).show() }
            }

            override fun onLongClicked() {
                // The qualified this reaches the presenter's adapter field, which is only assigned
                // after construction below.
                this@AccountListPresenter.adapter?.apply {
                    setShowDeleteIcon(true)
                }
            }

        })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        val stickyHeaderDecoration = StickyHeaderDecoration()
        recyclerView.addItemDecoration(stickyHeaderDecoration)
        // The field is set after the local is attached; the listener closures read the field, not
        // the local.
        this.adapter = adapter
        bindCloseListener()
    }


    /**
     * Each click sends one SELLER_HOME_SIDEBAR / CHOOSE_ACCOUNT event whose click_type is one of
     * the companion's action values.
     */
    private fun trackClick(actionType: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["click_type"] = actionType
        StatLogger2.logEventWithMap("SELLER_HOME_SIDEBAR", "CHOOSE_ACCOUNT", params)
    }

    /**
     * Negative only dismisses; positive logs the account out and then dismisses.
     */
    private fun buildLogoutDialog(userInfo: KSUserInfoBean): DialogBuilder? {
        return activity?.let {
            DialogBuilder(it)
                .setTitleText(ResourceUtils.getString(StringRes2.logoutDialogTitle))
                .setNegativeText(ResourceUtils.getString(StringRes2.logoutDialogCancel))
                .onNegative { dialog, _ -> dialog.dismiss() }
                .setPositiveText(ResourceUtils.getString(StringRes2.logoutDialogConfirm))
                .onPositive { dialog, _ ->
                    logoutAccount(userInfo)
                    dialog.dismiss()
                }
        }
    }

    /**
     * Removes the row locally first so the list and the button alpha update at once. checkBlocked
     * then runs on io and reports on the main thread. true and false give different toasts, errors
     * are only logged, and the row stays removed in every case.
     */
    private fun logoutAccount(bean: KSUserInfoBean) {
        adapter?.removeItem(bean)
        updateAddButtonAlpha()
        add(
            (ServiceRegistry.getService(1005742908) as LoginPlugin)
                .checkBlocked(bean.mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { isSuccess: Boolean ->
                    ToastUtils.showInfo(if (isSuccess) "退出成功" else "账号异常，请重新登录")
                }, Consumer { e: Throwable ->
                    ShopErrorLog.logError(TAG, "checkBlocked failed", e)
                })
        )
    }

    /**
     * Returns null for null or empty input, so setItems later receives null. Null entries are
     * skipped, and output order follows input order.
     */
    private fun convertAccountList(ksmUserInfoList: List<KSMUserProfileInfo>?): List<KSUserInfoBean>? {
        if (ksmUserInfoList.isNullOrEmpty()) {
            return null
        }
        val infoList: MutableList<KSUserInfoBean> = ArrayList()
        for (userProfileInfo in ksmUserInfoList) {
            if (null != userProfileInfo) {
                val userInfoBean = KSUserInfoBean()
                userInfoBean.mPassToken = userProfileInfo.mPassToken
                val profileInfo = userProfileInfo.mProfileInfo
                // Without mProfileInfo the bean keeps only pass token, user id and login flag.
                if (profileInfo != null) {
                    userInfoBean.mUserName = profileInfo.mNickName
                    userInfoBean.mHeadUrl = profileInfo.mAvatar
                    userInfoBean.mSellerId = profileInfo.mSellerId
                    userInfoBean.mShopName = profileInfo.mShopName
                    userInfoBean.mSubAccountNickName = profileInfo.mSubAccountNickName
                    userInfoBean.mSubAccountId = profileInfo.mSubAccountId
                    userInfoBean.mSubAccountRole = profileInfo.mSubAccountRole
                    //店铺名为空时特殊处理
                    if (!TextUtils.isEmpty(userInfoBean.mUserName)) {
                        // The fallback applies only when a nickname exists: an empty shop name
                        // becomes the nickname plus a fixed suffix.
                        if (TextUtils.isEmpty(userInfoBean.mShopName)) {
                            userInfoBean.mShopName = userInfoBean.mUserName + "的小店"
                        }
                    }
                }
                userInfoBean.mUserId = userProfileInfo.mUserId
                // True only for the entry whose id equals the plugin's current user id.
                userInfoBean.mIsLogin =
                    (ServiceRegistry.getService(1005742908) as LoginPlugin).getUserId() == userProfileInfo.mUserId
                Log.d(TAG, "method:refreshUserInfo; mIsLogin: " + userInfoBean.mIsLogin)
                infoList.add(userInfoBean)
            }
        }
        return infoList
    }

    private fun registerAccountInfosObserver() {

        add(
            (ServiceRegistry.getService(1005742908) as LoginPlugin).getFriendList()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                Log.i(TAG, "registerAccountInfosObserver: $it")
                // A null or empty emission shows an error and leaves the previous list untouched.
                if (it == null || it.size < 1) {
                    ToastUtils.showError("获取登录信息失败")
                    return@Consumer
                }
                Log.i(TAG, "registerAccountInfosObserver: ${it.size}")

                val userId =
                    (ServiceRegistry.getService(1005742908) as LoginPlugin).getUserId()
                // Holds whether the current account is a sub-account; the comparator groups by
                // this type.
                val expired =
                    (ServiceRegistry.getService(1005742908) as LoginPlugin)
                        .isSubAccount()
                // 当前账号排最前；与当前账号同类型（主/子账号）的排在前面；同类型按 userId 升序
                it.sortWith(Comparator { o1: KSMUserProfileInfo, o2: KSMUserProfileInfo ->
                    if (userId == o1.mUserId) {
                        return@Comparator -1
                    }
                    if (userId == o2.mUserId) return@Comparator 1
                    // With mixed types, o1 goes after o2 when o1's type differs from the current
                    // account's. Example: current is main (false), o1 is sub, o2 is main; false
                    // xor true gives 1, so o1 sorts later.
                    if (o1.isSubAccount() xor o2.isSubAccount()) {
                        return@Comparator if (expired xor o1.isSubAccount()) 1 else -1
                    } else {
                        // Same type compares ids numerically, so "9" comes before "10". Each id
                        // must parse as a Long, or toLong throws.
                        return@Comparator o1.mUserId.toLong().compareTo(o2.mUserId.toLong())
                    }
                })
                // Conversion runs after sorting, so the adapter gets the sorted order.
                accountList = convertAccountList(it)
                refreshAccountList()
            }, {
                ToastUtils.showError("获取登录信息失败")
            }))

    }

    private fun refreshAccountList() {

        // Only dims the button at or above the cap; it never restores it, which is left to
        // updateAddButtonAlpha.
        accountList?.size?.let {
            if (it >= SwitchConfigManagerImpl.getInstance()
                    .getLongValue("merchantAccountConfig", 20).toInt()
            ) {
                addAccountView.alpha = 0.5f
            }
        }

        adapter?.apply {
            setItems(accountList)
            // A full notifyDataSetChanged redraws every row, including the current-account flag.
            notifyDataSetChanged()
        }
    }

    /**
     * Fills the lateinit views that onBind and initRecyclerView depend on.
     */
    override fun bindViews(rootView: View?) {
        super.bindViews(rootView)
        container = ViewBinder.findView<View>(rootView, ViewIds.accountListContainer)
        recyclerView = ViewBinder.findView<View>(rootView, ViewIds.accountList) as RecyclerView
        addAccountView = ViewBinder.findView<View>(rootView, ViewIds.addAccount)
        driverLine = ViewBinder.findView<View>(rootView, ViewIds.driver4)
    }

    /**
     * Only raises the button to full opacity when the count is below the cap. Called after a
     * removal, it undoes the dimming.
     */
    private fun updateAddButtonAlpha() {
        if ((adapter?.itemCount ?: 0) < SwitchConfigManagerImpl.getInstance()
                .getLongValue("merchantAccountConfig", 20).toInt()
        ) {
            addAccountView.alpha = 1f
        }
    }

    companion object {
        const val TAG = "AccountPresenter"
        const val ACTION_LOGOUT = "logout"
        const val ACTION_CHANGE = "change"
        const val ACTION_LOGIN = "login"
    }

    private fun bindCloseListener() {
        // When the root has no close view, no listener is set.
        val closeView = ViewBinder.findView<View>(getRootView(), ViewIds.close)
        closeView?.let {
            it.setOnClickListener(object : SafeClickListener() {
                override fun doClick(v: View?) {
                    adapter?.setShowDeleteIcon(false)
                }
            })
        }
    }

    override fun onUnbind() {
        super.onUnbind()
    }

}
