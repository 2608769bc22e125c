/*
 * Backs an account-switching screen. Construction loads the logged-in users, sorts them with
 * compare and publishes them through userList, while loading is set to true before each logout or
 * switch and reset to false when it finishes. selectUser sends a tapped entry either to a logout
 * of the current account, which starts on a background executor, or to a logout of another
 * account. switchAccount runs a user switch that the switching flag keeps from overlapping. Both
 * logout paths share accountDisposable and dispose the earlier request before starting a new one,
 * and every subscription is passed to addDisposable.
 */
package com.kuaishou.biz_account.switchuser.vm

import android.app.Activity
import android.os.Handler
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.LoginManager
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.KSUserInfoBean
import com.kwai.library.widget.popup.toast.ToastUtils

import executor.BackgroundExecutor
import executor.SchedulerHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Arrays

import app.log3.ShopErrorLog
import app.merchant.account.MultiLoginUserLoader
import app.account.AuthPlugin
import app.account.LoginPlugin
import app.account2.StyleAttrs
import app.util.DisposableUtils
import app.service2.ServiceRegistry
import viewmodel.BaseViewModel

/**
 * 切换账号viewModel
 */
class SwitchUserViewModel : BaseViewModel() {

    /**
     * Must stay declared above the init block, because property initializers and init run in
     * declaration order. After releaseRepository sets it to null, every later list reload does
     * nothing, including the reloads after a failed switch or after logging out another account.
     */
    var userRepository: MultiLoginUserLoader? = MultiLoginUserLoader()

    /**
     * Holds the latest logout subscription from either logout path, so starting a new logout
     * cancels one still in flight.
     */
    private var accountDisposable: Disposable? = null

    /**
     * Set to true when a switch starts and set back to false two seconds after success or at once
     * on error. While it is true, switchAccount only shows a toast.
     */
    var switching: Boolean = false

    val userList: MutableLiveData<MutableList<KSUserInfoBean>?> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    init {
        loadMultiLoginUserIds()
    }

    //登录信息
    private fun loadMultiLoginUserIds() {
        if (userRepository != null) {
            val repository = userRepository!!
                    .getMultiLoginUsers()
                    .observeOn(AndroidSchedulers.mainThread())

            // An empty result is treated as a failure and shows the same toast as an error. Only a
            // non-empty, sorted list reaches userList.
            repository.subscribe({
                if (it.isNotEmpty()) {
                    // Sorts the emitted list in place, so the loader must emit a mutable list.
                    // Every id must parse as a Long, or the sort throws.
                    it.sortWith(::compare)
                    userList.value = it
                } else {
                    ToastUtils.showError("获取登录信息失败")
                }
            }
            ) {
                ToastUtils.showError("获取登录信息失败")
                ShopErrorLog.logError("SwitchUserViewModel", "get multiLoginUserIds failed", it)
            }.let { addDisposable(it) }
        }
    }

    /**
     * Puts the current user first. Accounts of the same kind are ordered by numeric id. For mixed
     * kinds with a valid token, the non-sub account comes first (o1 sub: true xor false gives 1).
     * With an expired token, sub accounts come first instead.
     */
    fun compare(o1: KSUserInfoBean, o2: KSUserInfoBean): Int {
        val currentId = (ServiceRegistry.getService(1005742908) as LoginPlugin).userId
        val isTokenExpired = (ServiceRegistry.getService(1005742908) as LoginPlugin).isExpired

        return if (TextUtils.equals(currentId, o1.mUserId)) {
            -1
        } else if (TextUtils.equals(currentId, o2.mUserId)) {
            1
        } else if (!(o1.isSubAccount xor o2.isSubAccount)) {
            // 同类账号按用户 id 排序
            o1.mUserId.toLong().compareTo(o2.mUserId.toLong())
        } else if (o1.isSubAccount xor isTokenExpired) {
            1
        } else {
            -1
        }
    }

    /**
     * 释放引用
     */
    fun releaseRepository() {
        userRepository = null
    }

    /**
     * Always returns true. A null entry or one with an empty id does nothing.
     */
    fun selectUser(userInfo: KSUserInfoBean?): Boolean {
        if (userInfo != null && !TextUtils.isEmpty(userInfo.mUserId)) {
            when {
                userInfo.mIsLogin -> {
                    // 选中退出登录
                    exitCurrentAccountInBackground(userInfo)
                    return true
                }
                else -> {
                    exitOtherAccount(userInfo)
                }
            }
        }
        return true
    }

    /**
     * loading is set on the calling thread before the work moves to the background executor, so
     * this has to be called on the main thread.
     */
    private fun exitCurrentAccountInBackground(userInfo: KSUserInfoBean) {
        loading.value = true

        DisposableUtils.disposeQuietly(accountDisposable)

        BackgroundExecutor.execute {
            exitCurrentAccount(userInfo)
        }
    }

    /**
     * Runs on the background executor thread, and the results are observed on the main thread. A
     * true result hides auth on the last created activity, while false or an error shows an
     * account error toast.
     */
    private fun exitCurrentAccount(userInfo: KSUserInfoBean) {
        accountDisposable = LoginHelper.logoutSpecifiedUser(userInfo.mUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loading.value = false

                    if (it) {
                        (ServiceRegistry.getService(-1625556673) as AuthPlugin)
                            .hideAuth(App.getInstance().lastCreatedActivity)
                    } else {
                        ToastUtils.showError("账号异常，请重新登录")
                    }
                },
                {
                    loading.value = false
                    ShopErrorLog.logError("LogOut", "logout fail", it)
                    ToastUtils.showError("账号异常，请重新登录")
                }
            )
        addDisposable(accountDisposable!!)
    }

    /**
     * Opens the login page, then overrides the transition animation of the last created activity
     * if there is one.
     */
    fun exitWithTransition() {
        LoginHelper.gotoLoginPageWithFrom(false)
        val activity = App.getInstance().lastCreatedActivity
        activity?.overridePendingTransition(StyleAttrs.stateAttrEnd, StyleAttrs.stateAttrStart)
    }

    fun navigateToLogin(activity: Activity) {
        // 登录
        (ServiceRegistry.getService(-1625556673) as AuthPlugin).initAuth(activity)
    }

    /**
     * Picking the account that is already current reopens auth instead of switching. Otherwise the
     * switch goes from currentId to the chosen id, and a failure reloads the user list.
     */
    fun switchAccount(activity: Activity, itemUserData: KSUserInfoBean?) {
        // 切换账号
        val currentId = (ServiceRegistry.getService(1005742908) as LoginPlugin).userId
        itemUserData ?: return
        // 要切换的账号就是当前账号
        if (TextUtils.equals(currentId, itemUserData.mUserId.toString())) {
            navigateToLogin(activity)
        } else {
            if (switching) {
                ToastUtils.showError("切换账号中...")
            } else {
                loading.value = true
                switching = true
                //开始切换
                LoginManager.getInstance()
                    .startSwitchUser(itemUserData.mUserId, currentId)
                    .subscribe(
                        {
                            loading.value = false
                            // The success toast and the reset of switching are delayed by 2000 ms,
                            // so repeated taps stay blocked for that time.
                            Handler().postDelayed({
                                ToastUtils.showSuccess("切换成功")
                                switching = false
                            }, 2000)
                        },
                        {
                            loading.value = false
                            ToastUtils.showError("账号异常，请重新登录")
                            loadMultiLoginUserIds()
                            switching = false
                            ShopErrorLog.logError("SwitchUserViewModel:", "switch user failed", it)
                        }
                    )
                    .let { addDisposable(it) }
            }
        }
    }

    /**
     * Logs out one non-current account by wrapping its id in a one-element list. The call runs on
     * the async scheduler, and a successful result reloads the list.
     */
    private fun exitOtherAccount(userInfo: KSUserInfoBean) {
        //退出其他用户的账户
        loading.value = true
        DisposableUtils.disposeQuietly(accountDisposable)

        accountDisposable = LoginHelper.logoutSpecifiedUsers(Arrays.asList(userInfo.mUserId))
            .subscribeOn(SchedulerHolder.asyncScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loading.value = false

                    // The comparison with true means a null result counts as a failure.
                    if (true == it) {
                        // 退出成功刷新用户列表
                        loadMultiLoginUserIds()
                    } else {
                        ToastUtils.showError("退出登录失败")
                    }
                },
                {
                    loading.value = false
                    ShopErrorLog.logError("LogOut", "logout fail", it)
                    ToastUtils.showError("退出登录失败")
                }
            )
        addDisposable(accountDisposable!!)
    }
}
