/*
 * Switches the app between main containers on request: the constructor subscribes to the global
 * SwitchMainContainer event, and each event starts a NewShopRouterTask built from the stored
 * newRouter input data. While the switch runs, a full-screen loading view sits on the window's
 * decor view. It is removed after the SwitchContainerLoaded event, after a failure reported
 * through failureSubject, or after an exception while starting. onDestroy, run on the ON_DESTROY
 * event of an observed lifecycle, removes both event subscriptions and the failure subscription.
 */
package com.kuaishou.biz_misc.newcontainer

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.flag2.getInputData
import com.kuaishou.biz_account.login.inner.NewShopRouterTask
import com.kuaishou.biz_account.login.model.ContainerStatus
import com.kuaishou.render.engine.communication.SPB
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.library.widget.refresh.KwaiLoadingView
import com.kwai.library.widget.refresh.path.LoadingStyle
import app.main.Colors
import io.reactivex.subjects.PublishSubject
import io.reactivex.disposables.Disposable
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import app.resource2.ResourceUtils

/**
 *@Desc 切换Container管理类
 * 收到切换容器消息后发起切换，
 * 收到SwitchContainerLoaded事件后，移除loading界面
 */
class ContainerSwitchManager(private val activity: Activity) : LifecycleObserver {

    /**
     * Id from addGlobalSubscriber, kept so onDestroy can remove the subscriber.
     */
    private var switchSubscription: String? = null

    /**
     * Id of the current SwitchContainerLoaded subscriber; it is replaced on every switch request.
     */
    private var loadedSubscription: String? = null

    private var loadingView: KwaiLoadingView? = null

    private val logTag = "ContainerSwitchManager"

    /**
     * Last non-null url from a switch request; showLoading compares it with the new-container
     * status to pick the loading text.
     */
    private var targetContainer: String? = null

    /**
     * Handed to the router task as resultSubject; a true value counts as failure.
     */
    private val failureSubject = PublishSubject.create<Boolean>()

    private var failureDisposable: Disposable? = null

    init {
        switchSubscription =
            SPB.Event.addGlobalSubscriber("SwitchMainContainer") {
                //收到切换容器的消息，发起切换
                handleSwitchRequest(it)
            }
    }

    private fun removeLoadingView() {
        ShopCodebaseLog.info(logTag, "removeLoading")
        loadingView?.let { loading ->
            loading.postDelayed({
                loading.stopAnimate()
                (loading.parent as? ViewGroup)?.removeView(loading)
                loadingView = null
            }, 200)
        }
    }

    private fun showLoading() {
        // At most one loading view is added at a time; a request while one exists reuses it.
        if (loadingView == null) {
            loadingView = KwaiLoadingView(activity)
            loadingView?.loadingStyle = LoadingStyle.GRAY_LIGHT
            // Any value other than the new-container status, including null, gets the
            // old-container text.
            if (targetContainer == ContainerStatus.NEWCONTAINER.status) {
                loadingView?.loadingText = ContainerStatus.NEWCONTAINER.loadingText
            } else {
                loadingView?.loadingText = ContainerStatus.OLDCONTAINER.loadingText
            }
            loadingView?.background =
                ResourceUtils.getDrawable(Colors.container_switch_loading_background_color)
            (activity.window.decorView as ViewGroup).addView(
                loadingView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            loadingView?.startAnimate()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        switchSubscription?.let(SPB.Event::removeSubscriber)
        loadedSubscription?.let(SPB.Event::removeSubscriber)
        failureDisposable?.dispose()
    }

    /**
     * 发起切换容器的任务
     */
    private fun handleSwitchRequest(url: String?) {
        // Builds fresh input data, copying the login, biz, readiness, login-need and chain fields
        // from the stored newRouter data, with forceReopen set.
        with(NewShopRouterTask.Companion.RouterInputData()) {
            val inputData =
                getInputData("newRouter") as NewShopRouterTask.Companion.RouterInputData
            loginInfo = inputData.loginInfo
            bizId = inputData.bizId
            isReady = inputData.isReady
            needLogin = inputData.needLogin
            chainKey = inputData.chainKey
            ShopCodebaseLog.info(logTag, "mChainKey: $chainKey")
            forceReopen = true
            // 设置切换失败的回调
            resultSubject = failureSubject
            // A null url leaves jumpLink unset and targetContainer at its previous value.
            url?.let {
                targetContainer = it
                jumpLink = it
            }
            showLoading()
            //注册加载成功的回调订阅
            loadedSubscription?.let(SPB.Event::removeSubscriber)
            loadedSubscription =
                SPB.Event.addGlobalSubscriber("SwitchContainerLoaded") {
                    //加载完成，移除loading并释放订阅
                    removeLoadingView()
                    loadedSubscription?.let(SPB.Event::removeSubscriber)
                }
            try {
                //监听切换失败的回调
                failureDisposable?.dispose()
                failureDisposable = failureSubject.subscribe { isFailed ->
                    if (isFailed) {
                        removeLoadingView()
                        ToastUtils.show("切换异常，稍后重试", 0)
                    }
                }
                val task = NewShopRouterTask(this)
                task.start()
            } catch (e: Exception) {
                // Exceptions from subscribing or starting the task are logged and the loading
                // view is removed.
                ShopErrorLog.logMessage(logTag, "switch container error：${e.message}")
                // The loaded subscriber stays registered here until a loaded event or onDestroy.
                removeLoadingView()
            }
        }
    }
}
