/*
 * Backs the seller profile sidebar with LiveData that the view observes: profile, account roles,
 * business figures, manager contact, WeChat link visibility and sidebar entries. The refresh
 * methods subscribe to repository or registry streams, write results into LiveData in the success
 * callbacks, and hand each subscription to addDisposable so BaseViewModel can release it. The
 * WeChat jump depends on order: refreshSideBarAssistInfoData stores urlScheme through
 * setUrlScheme, and until then onClickGoToAdd only logs. Logout, account info and merchant info
 * clicks show dialogs or route URLs, most of them reporting through trackClick first.
 */
package com.kuaishou.biz_profile.profile.viewmodel

import app.account.AuthPlugin
import app.account.LoginPlugin
import app.account.PageViewModel
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoDataResponse
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistInfoRequest
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatRequest
import com.kuaishou.biz_profile.feedback.model.entity.SideBarAssistWeChatResponse
import com.kuaishou.biz_profile.profile.model.SideBarRepository
import com.kuaishou.biz_profile.sidebar.entry.model.DynamicSidebarSource
import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel
import com.kuaishou.biz_profile.sidebar.entry.model.SidebarRepository
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.merchant.core.model.UserInfoDataBean
import com.kwai.library.widget.popup.toast.ToastUtils
import com.velbeno.utility.TextUtils
import app.SwitchConfigKeys
import app.dialog.DialogBuilder
import app.dialog.TipBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.log3.ShopCodebaseLog
import app.log3.ShopErrorLog
import net.UriQueryUtils
import app.prefs.user.ProfilePrefs
import app.resource.ids.ColorIds
import app.service2.ServiceRegistry
import state.PageState
import app.util.ClickThrottle
import app.util.ErrorUtil
import app.util.NotificationUtils
import util.StatLogger
import app.util.UrlRouter
import app.storage.UserBusinessDataBean

class ProfileViewModel : BaseViewModel() {
    @JvmField
    val userInfo = MutableLiveData<KSMUserProfileInfo>(KSMUserProfileInfo())
    @JvmField
    val statusText = MutableLiveData<String>()
    val accountRoles = MutableLiveData<List<KSMUserProfileInfo.AccountRole>>()
    val feedBackReadDotShow = MutableLiveData<Boolean>()
    @JvmField
    val pageState = MutableLiveData<PageState>()
    val sidebarEntries = MutableLiveData<List<SidebarEntryModel>>()
    @JvmField
    val managerWecomName = MutableLiveData<String?>()
    @JvmField
    val managerAvatar = MutableLiveData<String?>()
    /**
     * Read once when the view model is built; a missing switch falls back to false, so the link
     * starts GONE.
     */
    @JvmField
    val addWechatLinkVisibility = MutableLiveData<Int>(
        if (SwitchConfigKeys.instance.getBooleanSwitch("addSideBarWechatLink", false)) View.VISIBLE else View.GONE,
    )

    /** The shop's business figures shown in the sidebar header; null while the profile has none. */
    @JvmField
    val businessData = MutableLiveData<UserBusinessDataBean?>()

    private val repository = SideBarRepository()
    /**
     * Null until the WeChat link request succeeds; a response without a scheme sets it back to
     * null.
     */
    private var urlScheme: String? = null

    /**
     * True whenever LoginPlugin reports the session as not expired; onClickAccountInfo and the
     * assist-info log use the same check.
     */
    fun isMainAccount(): Boolean {
        return !(ServiceRegistry.get(1005742908) as LoginPlugin).isExpired()
    }

    fun logout() {
        trackClick("logout")
        // A dialog is built for every count the stream emits: exactly 1 gets the single-account
        // confirm, and any other value, including 0, gets the two-option dialog.
        val unreadCount = (ServiceRegistry.get(1005742908) as LoginPlugin).observeUnreadCount().observeOn(AndroidSchedulers.mainThread())
        unreadCount.subscribe { count: Int ->
            if (count == 1) {
                // 单账号登录态
                val activity = App.getInstance().lastCreatedActivity
                // Throws if no activity has been created yet, because of the non-null assertion.
                val builder = DialogBuilder(activity!!)
                builder.title = "确定要退出当前账号吗？"
                val confirmTip = TipBuilder().setMainText("退出登录").setMainTextColor(ColorIds.LOGOUT_TEXT_COLOR).build()
                builder.addItem(confirmTip)
                // The confirm tip is the only item, so index 0 logs the user out and turns auto
                // login back on.
                builder.setClickListener { di, i ->
                    if (i == 0) {
                        (ServiceRegistry.get(1005742908) as LoginPlugin).logoutUser()
                        (ServiceRegistry.get(1005742908) as LoginPlugin).setAutoLogin(true)
                    }
                }
                builder.show()
            } else {
                // 多账号登录态
                val activity = App.getInstance().lastCreatedActivity
                val builder = DialogBuilder(activity!!)
                // Items are added in click-index order: this one is 0, which runs checkBlocked on
                // the phone number, picks the toast from its boolean, then hides auth on the last
                // activity.
                val cancelTip = TipBuilder().setMainText("退出当前账号").build()
                builder.addItem(cancelTip)
                // Index 1 does the same logout and auto-login reset as the single-account case.
                val confirmTip = TipBuilder().setMainText("退出全部账号").build()
                builder.addItem(confirmTip)
                // Item 0 leaves just the current account (by its user id), item 1 logs
                // out every account.
                builder.setClickListener { di, i ->
                    if (i == 0) {
                        (ServiceRegistry.get(1005742908) as LoginPlugin).checkBlocked((ServiceRegistry.get(1005742908) as LoginPlugin).getPhone()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                            ToastUtils.show(if (result) "退出成功" else "账号异常，请重新登录")
                        }
                        (ServiceRegistry.get(-1625556673) as AuthPlugin).hideAuth(App.getInstance().lastCreatedActivity)
                    } else if (i == 1) {
                        (ServiceRegistry.get(1005742908) as LoginPlugin).logoutUser()
                        (ServiceRegistry.get(1005742908) as LoginPlugin).setAutoLogin(true)
                    }
                }
                builder.show()
            }
        }
    }

    /**
     * The event map always holds click_type; e.g. trackClick("other", "share") adds button_name
     * "share", while trackClick("logout", "share") drops the name.
     */
    fun trackClick(clickType: String, buttonName: String? = null) {
        val params = mutableMapOf<String, Any?>(
            "click_type" to clickType,
        )
        if (TextUtils.equals(clickType, "other") && buttonName != null) {
            params["button_name"] = buttonName
        }
        StatLogger.logEventWithMap("SELLER_HOME_PAGE", "FUNCTION_BUTTON", params)
    }

    fun onClickGoToAdd() {
        try {
            // blockingFirst holds the calling thread until the count stream emits. Any throw here
            // or at startActivity lands in the catch, which shows the install-WeChat toast.
            StatLogger.logEventWithMap("SELLER_HOME_SIDEBAR", "WE_CHAT_JIANLIAN_SIDEBAR", mapOf(
                "account_type" to (if (isMainAccount()) "1" else "2"),
                // 登录账号数
                "login_num" to (ServiceRegistry.get(1005742908) as LoginPlugin).observeUnreadCount().blockingFirst().toString(),
                // 主账号id
                "master_account_id" to (ServiceRegistry.get(1005742908) as LoginPlugin).userId.toString(),
            ))
            // A null or empty scheme ends the click after the event is logged but before any
            // intent is built.
            if (TextUtils.isEmpty(urlScheme)) {
                ShopCodebaseLog.info(TAG, "onClickGoToAdd urlScheme is null")
                return
            }
            val uri = UriQueryUtils.parse(urlScheme)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // With no last activity the intent is silently not started.
            App.getInstance().lastCreatedActivity?.startActivity(intent)
        } catch (e: Throwable) {
            ToastUtils.show("请先安装微信APP")
            ShopCodebaseLog.error(TAG, "onClickGoToAdd jump wechat error", e)
        }
    }

    fun sendLog(url: String?) {
        UrlRouter.openUrl(url)
    }

    fun refreshData() {
        // The profile is fetched for whichever user id LoginPlugin holds at call time.
        val profileObservable = repository.fetchUserProfile((ServiceRegistry.get(1005742908) as LoginPlugin).userId)

        profileObservable.subscribe({ ksUserInfoBean: KSMUserProfileInfo ->
            userInfo.value = ksUserInfoBean
            accountRoles.value = ksUserInfoBean.mProfileInfo.mSubAccountRole
            // Null when the response carries no business data, so the header hides its figures
            // rather than keeping old ones.
            businessData.value = ksUserInfoBean.mProfileInfo?.userBusinessData?.let { UserBusinessDataBean(it) }
        }, { throwable: Throwable? ->
            ErrorUtil.logErrorWithMessage(TAG, "getUserInfo", throwable)
        }).let {
            addDisposable(it)
        }
        // Set synchronously from prefs, so it updates before, and independently of, the profile
        // response.
        statusText.value = ProfilePrefs.getLevelImage()
    }

    /**
     * Starts two independent requests whose callbacks can arrive in either order; a failure in one
     * only logs and leaves its LiveData unchanged.
     */
    fun refreshSideBarAssistInfoData() {
        //获取侧边小儿卡片信息接口
        val assistInfoDisposable = repository.fetchAssistInfo(SideBarAssistInfoRequest("merchant_operation", "account_info", "account_info", "none"))?.subscribe(
            { dataResponse: SideBarAssistInfoDataResponse? ->
                managerWecomName.value = dataResponse?.managerWecomName
                managerAvatar.value = dataResponse?.managerAvatar
                //获取侧边小儿卡片信息成功后上报日志
                StatLogger.logEventWithParams("SELLER_HOME_SIDEBAR", "WE_CHAT_JIANLIAN_SIDEBAR", mapOf(
                    "account_type" to (if ((ServiceRegistry.get(1005742908) as LoginPlugin).isExpired()) "2" else "1"),
                    // 登录账号数
                    "login_num" to (ServiceRegistry.get(1005742908) as LoginPlugin).observeUnreadCount().blockingFirst().toString(),
                    // 主账号id
                    "master_account_id" to (ServiceRegistry.get(1005742908) as LoginPlugin).userId.toString(),
                ))
            },
            { throwable: Throwable? -> ShopCodebaseLog.infoWithThrowable(TAG, "获取侧边小儿卡片信息失败", throwable) },
        )
        // The repository may return null, in which case nothing was subscribed and there is
        // nothing to track.
        if (assistInfoDisposable != null) {
            addDisposable(assistInfoDisposable)
        }

        //获取建联微信快链接口
        val weChatDisposable = repository.fetchAssistWeChat(
            SideBarAssistWeChatRequest(null, null, null, null, "account_info", null, null),
        )?.subscribe(
            { dataResponse: SideBarAssistWeChatResponse? -> setUrlScheme(dataResponse?.urlScheme) },
            { throwable: Throwable? -> ShopCodebaseLog.infoWithThrowable(TAG, "获取建联微信快链失败", throwable) },
        )
        if (weChatDisposable != null) {
            addDisposable(weChatDisposable)
        }
    }

    /**
     * Unlike refreshData, this updates only accountRoles and the profile stored in LoginPlugin,
     * leaving userInfo as it was.
     */
    fun refreshUserInfo() {
        val pageViewModel = ServiceRegistry.get(-1296014602) as PageViewModel
        val responseObservable = pageViewModel.observeData<UserInfoDataBean>()
        responseObservable.subscribe({ response: UserInfoDataBean? ->
            val uid = (ServiceRegistry.get(1005742908) as LoginPlugin).userId
            // A null response or null mData yields a profile holding only the user id, so roles
            // then come from a default KSMUserProfileInfo.
            val newInfo = buildUserProfileInfo(uid, response)
            accountRoles.value = newInfo.mProfileInfo.mSubAccountRole
            (ServiceRegistry.get(1005742908) as LoginPlugin).updateProfile(uid, newInfo)
        }, { throwable: Throwable? ->
            ShopCodebaseLog.infoWithThrowable(TAG, "reqeustUserInfo:", throwable)
        }).let {
            addDisposable(
                it,
            )
        }
    }

    fun onClickAccountInfo() {
        // Rapid repeat taps return here before anything is tracked or routed.
        if (ClickThrottle.isThrottled()) return
        // Not expired routes to the account info page; expired routes to the sub-account page.
        val multiAccount = !(ServiceRegistry.get(1005742908) as LoginPlugin).isExpired()

        trackClick("accountinfo")
        if (multiAccount) {
            UrlRouter.openUrl("ksshop://accountinfo")
        } else {
            UrlRouter.openUrl("ksshop://sub_account_info")
        }
    }

    fun toMerchantInfoPage() {
        if (ClickThrottle.isThrottled()) return
        trackClick("shopinfo")
        val pageViewModel = ServiceRegistry.get(-1296014602) as PageViewModel
        // Routes to the URL emitted by observePageTitle; a null or empty value only writes an
        // error log.
        val disposable = pageViewModel.observePageTitle().subscribe({ pageUrl: String? ->
            if (!TextUtils.isEmpty(pageUrl)) {
                UrlRouter.openUrl(pageUrl)
            } else {
                ShopErrorLog.logFormatted(
                    TAG,
                    "toMerchantInfoPage",
                    "merchant info page url is null",
                )
            }
        }, { throwable: Throwable? -> ShopErrorLog.logError(TAG, "toMerchantInfoPage", throwable) })
        addDisposable(disposable)
    }

    /**
     * Copies fields one by one from the response data into a fresh profile; fields not copied keep
     * the defaults of the new objects.
     */
    private fun buildUserProfileInfo(mUserId: String, response: UserInfoDataBean?): KSMUserProfileInfo {
        val user = KSMUserProfileInfo()
        user.mUserId = mUserId
        val data = response?.mData ?: return user
        val userPhoneInfo = KSMUserProfileInfo.KSMUserProfilePhone()
        userPhoneInfo.mNumber = data.mNumber
        // The country code is a fixed literal, never taken from the response.
        userPhoneInfo.mCountryCode = "+86"
        user.mPhone = userPhoneInfo
        val baseInfo = KSMUserProfileInfo.KSMUserProfileBaseInfo()
        baseInfo.mAccountVerifyStatus = data.mAccountVerifyStatus
        baseInfo.mAvatar = data.mAvatar
        baseInfo.mNickName = data.mUserNickName
        baseInfo.mSellerId = data.mSellerId
        baseInfo.mShopName = data.mShopName
        baseInfo.mSubAccountId = data.mSubAccountId
        baseInfo.mSubAccountNickName = data.mSubAccountNickName
        baseInfo.mSubAccountRole = data.mSubAccountRole
        user.mProfileInfo = baseInfo
        return user
    }

    fun buildMenuItems() {
        viewModelScope.launch {
            // A null result from loadEntries is passed through, so sidebarEntries becomes null.
            val items = DynamicSidebarSource(SidebarRepository()).loadEntries()?.also { entries ->
                entries.forEach {
                    // Every entry starts with the tag dismissed; only the name matches below
                    // override it.
                    it.dismissNotificationTag = true
                    // The feedback entry's red dot follows feedBackReadDotShow, false when unset;
                    // the widget and notification entries keep the tag dismissed only when
                    // notifications are enabled, or when there is no application to check.
                    when (it.name) {
                        "使用反馈" -> it.redDot = feedBackReadDotShow.value ?: false
                        "桌面小组件", "通知及小组件" -> it.dismissNotificationTag = App.getInstance().application?.let { app -> NotificationUtils.isNotificationEnabled(app) } ?: true
                    }
                }
            }
            sidebarEntries.value = items
        }
    }

    /**
     * Called with each WeChat link response, so a later response overwrites the scheme used by
     * onClickGoToAdd.
     */
    fun setUrlScheme(urlScheme: String?) {
        this.urlScheme = urlScheme
    }

    companion object {
        const val TAG = "ProfileViewModel"
    }
}
