/*
 * Routes a user after login to the right page. execute either opens the given routeUrl directly or
 * asks a router provider to turn jumpLink into a NewRouterBean. A bean that did not hit the new
 * router falls back to a ShopUserJudgeTask, set as next, with a checker wrapper built from the
 * bean. Otherwise tab and reopen-store data are recorded, follow-up tasks are bound, and the
 * bean's jumpLink is opened. Errors emit true on resultSubject and, unless forceReopen is set,
 * take the same old-way fallback. Native destinations refresh login state, store a profile fetched
 * in the background and launch an Activity carrying currentTab, which stays null on the routeUrl
 * path.
 */
package com.kuaishou.biz_account.login.inner

import app.account2.AccountHelper
import android.annotation.SuppressLint
import android.os.Bundle
import app.flag2.putTab
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.RouterJumpManager
import com.kuaishou.biz_account.login.model.UserState
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.KSMUserCheckerWrapper
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.merchant.core.model.NewRouterBean
import com.kuaishou.merchant.core.model.Tab
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kuaishou.merchant.core.util.SchemeIntentHelper
import com.kwai.middleware.login.model.LoginInfo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import json.JsonUtils
import link.LinkParseResult
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import loginstate.LoginStateService
import app.util.UrlRouter
import app.account.PageViewModel
import app.prefs.user.ShopPrefs
import app.registry.ProviderRegistry
import merchant.RouterJumpUtils
import app.service2.ServiceRegistry
import app.task.BaseTask
import app.login.task.LoginSelectTargetUserTask

class NewShopRouterTask(inputData: NewShopRouterTask.Companion.RouterInputData): BaseTask<NewShopRouterTask.Companion.RouterInputData, NewShopRouterTask.Companion.RouterResultData>(inputData) {

    /**
     * Copied from inputData.resultSubject in execute; only the error handler emits on it, always
     * with true.
     */
    private var completeSubject: Subject<Boolean>? = null
    private var currentTab: Tab? = null
    /**
     * Set only in handleExtraData, where it is also persisted to ShopPrefs.
     */
    private var isReopenStore: Boolean = false
    private val logTag: String = "NewShopRouterTask"

    /**
     * A task that is already completed fails immediately instead of routing.
     */
    override fun execute() {
        if (isCompleted) {
            ShopCodebaseLog.info(taskName, "return,job is Canceled")
            fail("job is Canceled")
            return
        }
        completeSubject = inputData.resultSubject
        // A non-empty routeUrl takes priority over jumpLink and never shows the live plan.
        if (inputData.routeUrl.isNotEmpty()) {
            this.routeToUrl(inputData.routeUrl, false)
        } else {
            val provider = ProviderRegistry.getProvider(658399280) as RouterJumpManager
            // Success goes to newRouteLink and any error goes to the shared error handler; no
            // scheduler is chosen here.
            provider.requestRouter(inputData.jumpLink)
                .subscribe(
                    {
                        newRouteLink(it)
                    },
                    {
                        newProcessIsShopUserError(it)
                    })
        }
    }

    /**
     * Scheme and Http results open the URL as given, while a Native result opens its own url
     * unless it is a true native page. An Unknown result is treated as an error.
     */
    private fun routeToUrl(url: String, showLivePlan: Boolean) {
        if (url.isEmpty()) {
            ShopCodebaseLog.info(taskName, "delUrl: routerData is null")
            newProcessIsShopUserError(Throwable("error: jumpLink is null"))
            return
        }
        val linkResult = RouterJumpUtils.parseLink(url)
        // On the router path, handleExtraData has just written this flag from the current bean's
        // routerStatus, so the URL is remembered only for reopen-store states.
        if (ShopPrefs.getCanOpenShop()) {
            ShopPrefs.setOpenShopUrl(url)
        }
        if (linkResult == LinkParseResult.Scheme) {
            UrlRouter.openUrl(url)
            ShopCodebaseLog.info(logTag, "跳转前端链接:$url")
        } else if (linkResult == LinkParseResult.Http) {
            UrlRouter.openUrl(url)
            ShopCodebaseLog.info(logTag, "跳转前端链接:$url")
        } else if (linkResult is LinkParseResult.Native) {
            if (!linkResult.isNative) {
                UrlRouter.openUrl(linkResult.url)
            } else {
                toMainNativePage(showLivePlan, linkResult)
            }
            ShopCodebaseLog.info(logTag, "跳转Native页面")
        } else if (linkResult == LinkParseResult.Unknown) {
            newProcessIsShopUserError(Throwable("link parse error, the link is unknown"))
        }
    }

    /**
     * Logs the throwable's message, or a generic line when it is null. With forceReopen set, no
     * fallback task is chosen and notifyResult is not called here.
     */
    private fun newProcessIsShopUserError(e: Throwable?) {
        e?.let { ShopErrorLog.logMessage(logTag, it.message) }
            ?: ShopCodebaseLog.errorFormatted(logTag, "Router 接口存在问题")
        completeSubject?.onNext(true)
        if (!inputData.forceReopen) {
            routeToOldWay(false, null)
            notifyResult()
        }
    }

    /**
     * A null bean counts as an error. Otherwise the tab is stored under "tabData" before either
     * branch runs.
     */
    private fun newRouteLink(bean: NewRouterBean?) {
        if (bean != null) {
            putTab(bean.tab, "tabData")
            // Not handled by the new router: fall back to the old shop-user check
            if (!bean.hitNewRouter) {
                // shopUser, crossBorder and showLivePlan default to false when bizParam is
                // missing, while the whitelist and closed-shop values are fixed. For example, a
                // null bizParam gives a non-shop user who is whitelisted with an open shop.
                val cachedWrapper = KSMUserCheckerWrapper()
                cachedWrapper.mData = KSMUserCheckerWrapper.KSMUserChecker().let {
                    it.mIsShopUser = bean.bizParam?.shopUser ?: false
                    it.mCrossBorderFlag = bean.bizParam?.crossBorder ?: false
                    it.mShowLivePlan = bean.bizParam?.showLivePlan ?: false
                    it.mIsInWhiteList = true
                    it.mShopIsClosed = false
                    it
                }
                routeToOldWay(true, cachedWrapper)
            } else {
                // Must run before routeToUrl so that currentTab and the can-open-shop pref are set
                // when the link is opened.
                handleExtraData(bean)
                routeToUrl(bean.jumpLink, bean.bizParam?.showLivePlan ?: false)
            }
            // Called in both branches, after next has been set or the link has been opened.
            notifyResult()
        } else {
            newProcessIsShopUserError(Throwable("Router接口下发数据为空"))
        }
    }

    /**
     * Hands routing to a ShopUserJudgeTask set as next. canJump comes from isReady, checkSameLogin
     * comes from needLogin, and isNewLink is always false.
     */
    private fun routeToOldWay(useCachedWrapper: Boolean, cachedWrapper: KSMUserCheckerWrapper?) {
        next = ShopUserJudgeTask(ShopUserJudgeTask.JudgeParams().also {
            it.loginInfo = inputData.loginInfo
            it.source = inputData.bizId
            it.canJump = inputData.isReady
            it.checkSameLogin = inputData.needLogin
            it.isNewLink = false
            it.useCachedWrapper = useCachedWrapper
            it.cachedWrapper = cachedWrapper
        })
        ShopCodebaseLog.info(logTag, "Router api is false, Route to old way")
    }

    private fun toMainNativePage(isShowLivePlan: Boolean, linkResult: LinkParseResult?) {
        // When not ready, nothing is refreshed or launched and no result is signalled.
        if (!inputData.isReady) {
            return
        }
        // True only when the login's user ID matches the current account and needLogin is set; for
        // example, needLogin=false always gives false. A null loginInfo throws here.
        val isSameLogin = inputData.loginInfo!!.userID == AccountHelper.getUserId() && inputData.needLogin
        // Login state is saved and refreshed before user info is requested and the Activity is
        // launched.
        refreshLoginState()
        requestUserInfo()
        linkResult?.let {
            // The only caller passes a Native result, so this cast holds.
            it as LinkParseResult.Native
            ShopCodebaseLog.info(logTag, "toMainNativePage： ${it.url}")
            val intent = SchemeIntentHelper.parseIntent(it.url)
            // An unparsable URL is only logged: no error handler runs and nothing is emitted on
            // the subject.
            if (intent == null) {
                ShopErrorLog.logMessage(taskName, "跳转Native页面失败，intent为空")
                return
            }
            intent.putExtra("is_same_login", isSameLogin)
            intent.putExtra("isShowLivePlan", isShowLivePlan)
            val newContainerData = Bundle()
            // currentTab is null when this task started from routeUrl, because handleExtraData
            // never ran.
            newContainerData.putParcelable("tabData", currentTab)
            intent.putExtra("is_new_container", it.isNewContainer)
            intent.putExtra("newContainerData", newContainerData)
            App.getInstance().postLaunchActivity(intent, true)
            ShopCodebaseLog.info(logTag, "toMainNativePage success isNewContainer ${it.isNewContainer}")
        } ?: run {
            ShopErrorLog.logMessage(logTag, "toMainNativePage: newLink parse error, the link is unknown")
            newProcessIsShopUserError(Throwable("toMainNativePage error, the link type is null"))
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshLoginState() {
        LoginHelper.saveLoginInfo(inputData.loginInfo, inputData.bizId)
        (ProviderRegistry.getProvider(-488116280) as LoginStateService).refreshState()
    }

    /**
     * Casts the registered service to PageViewModel and casts each emitted item to
     * UserInfoDataBean. A failed cast reaches the error callback. The work is subscribed on the io
     * scheduler, and the built profile is stored as JSON under the login's user ID.
     */
    private fun requestUserInfo() {
        ServiceRegistry.getService<app.service2.Toggleable>(-1296014602)
            .let {
                it as PageViewModel
            }.observeData<Any>()
            .map {
                it as UserInfoDataBean
            }.subscribeOn(Schedulers.io())
            .subscribe({
                val userProfile = buildProfileInfo(it)
                LoginHelper.setSharedProfileInfo(inputData.loginInfo!!.userID, JsonUtils.toJson(userProfile))
            }, {
                ShopErrorLog.logError(taskName, "requestUserInfo:", it)
            })
    }

    /**
     * The user ID is always set; a null bean or null mData returns a profile holding only that ID.
     */
    private fun buildProfileInfo(bean: UserInfoDataBean?): KSMUserProfileInfo {
        val userInfo = KSMUserProfileInfo()

        userInfo.mUserId = inputData.loginInfo!!.userID

        val userData = bean?.mData ?: return userInfo

        userInfo.mPhone = KSMUserProfileInfo.KSMUserProfilePhone().apply {
            mNumber = userData.mNumber
            // The country code is fixed rather than taken from the data.
            mCountryCode = "+86"
        }

        userInfo.mProfileInfo = KSMUserProfileInfo.KSMUserProfileBaseInfo().apply {
            mAccountVerifyStatus = userData.mAccountVerifyStatus
            mAvatar = userData.mAvatar
            mNickName = userData.mUserNickName
            mSellerId = userData.mSellerId
            mShopName = userData.mShopName
            mSubAccountId = userData.mSubAccountId
            mSubAccountNickName = userData.mSubAccountNickName
            mSubAccountRole = userData.mSubAccountRole
        }

        return userInfo
    }

    private fun handleExtraData(bean: NewRouterBean) {
        this.currentTab = bean.tab

        // True when routerStatus equals either of the two XIAO_WEI codes, otherwise false.
        isReopenStore = bean.routerStatus == UserState.XIAO_WEI_DOING_FAST_SETTLE.code
                || bean.routerStatus == UserState.XIAO_WEI_WAIT_FOR_BUSINESS.code
        ShopPrefs.setCanOpenShop(isReopenStore)

        this.output = RouterResultData().apply {
            loginInfo = inputData.loginInfo
            loginMethod = inputData.bizId
            message = "go to page: ${bean.jumpLink}"
        }

        // A ShopRouteTask is always bound. When the previous task selected a target user, a new
        // one with the same input is bound as well.
        bindTo(ShopRouteTask.createSimple(inputData.loginInfo, inputData.bizId))
        if (this.previous is LoginSelectTargetUserTask) {
            bindTo(LoginSelectTargetUserTask((this.previous as LoginSelectTargetUserTask).inputData))
        }

        ShopCodebaseLog.info(logTag, "额外数据处理完成：isReopenStore :$isReopenStore")
    }

    override fun createOutput(): RouterResultData {
        return RouterResultData()
    }

    companion object {
        /**
         * routeUrl and jumpLink default to empty strings, and an empty routeUrl makes execute use
         * jumpLink.
         */
        class RouterInputData: BaseTask.TaskParams() {
            var loginInfo: LoginInfo? = null
            var bizId: String? = null
            var needLogin: Boolean = true
            var shouldCheckUser: Boolean = false
            var routeUrl = ""
            var jumpLink = ""

            /**
             * Marked transient so the subject is left out of field serialization; each instance
             * gets its own PublishSubject.
             */
            @Transient
            var resultSubject: Subject<Boolean> = PublishSubject.create()

            /**
             * Gates the native page launch and becomes the fallback task's canJump.
             */
            var isReady: Boolean = true
            /**
             * When true, errors still emit on the subject but skip the old-way fallback and
             * notifyResult.
             */
            var forceReopen = false
        }

        class RouterResultData: LoginBaseTask.LoginResult() {
            var message: String? = null
        }
    }

}
