/*
 * Dispatches every AccountManager call to one of two PassportAccountManager instances, one for
 * main accounts and one for sub accounts, each set up with its own service ID, login paths and
 * host. Most calls choose the instance from the account type kept in KvStorage. setSubAccountMode
 * or setUserType writes that type, and getUserType reads it again on every call, so a switch
 * applies from the next call on. Calls tied to a user ID route instead by
 * LoginHelper.isSpecialUserType on that ID. loginWithTokens and addListener reach both instances,
 * block the calling thread on a CountDownLatch of two until each side reports, and then merge what
 * came back.
 */
package com.kuaishou.biz_account.passport

import android.annotation.SuppressLint
import android.text.TextUtils
import app.auth2.LoginEndpoints
import app.auth2.LoginUrlBuilder
import app.auth2.PassportApi
import app.config9.KvStorage
import app.config9.UrlConfig
import app.log3.ShopCodebaseLog
import app.registry.ProviderRegistry
import passportconfig.VelvaraInitConfig
import passportconfig.PassportInitConfig
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.login.LoginManager
import com.kwai.middleware.login.model.LoginInfo
import com.kwai.middleware.login.model.TokenInfo
import com.velbeno.passport.AccountManager
import com.velbeno.passport.PassportConfig
import com.velbeno.passport.TokenRefreshListener
import com.velbeno.passport.UserTokenStore
import com.velbeno.passport.model.MultiUserProfileResponse
import login2.LoginCallback
import java.util.concurrent.CountDownLatch

/**
 * 中间层做分发, 按账号类型选择主账号或子账号的账号体系
 */
object MerchantPassportManager : AccountManager {
    const val TAG = "MerchantPassportManager"

    /**
     * setUserType and getUserType use this store name with USER_TYPE_KEY, and the value kept there
     * is MAIN_ACCOUNT_TYPE or SUB_ACCOUNT_TYPE.
     */
    const val STORAGE_NAME = "merchant.shop.passport.storage"

    const val USER_TYPE_KEY = "merchant.shop.passport.user.type"
    /**
     * These service IDs go into the passport and Velvara configs of each side, and getUserId also
     * returns one of them.
     */
    const val MAIN_SERVICE_ID = "kuaishou.kwaishop.commercial"
    const val SUB_SERVICE_ID = "kshop.api"

    /**
     * getPassportManager2 and getUserId treat any stored value other than SUB_ACCOUNT_TYPE as the
     * main account.
     */
    const val MAIN_ACCOUNT_TYPE = 0
    const val SUB_ACCOUNT_TYPE = 1


    /**
     * Each instance is created on first access and then reused, so the config that
     * initTokenCallbacks passes to initWithConfig stays attached to the instance that every later
     * call gets. The sub instance is built with true and the main one with false.
     */
    private val mSubAccountPassportManager by lazy {
        PassportAccountManager(true)
    }
    private val mMainAccountPassportManager by lazy {
        PassportAccountManager(false)
    }

    /**
     * The Velvara configs are created lazily in the same way, and initTokenCallbacks pairs each
     * one with the manager of the same side.
     */
    private val mMainPassportVelvaraConfig by lazy {
        MainVelvaraConfig()
    }

    private val mSubPassportVelvaraInitConfig by lazy {
        SubVelvaraConfig()
    }


    /**
     * Pairs each manager with the passport and Velvara configs for its own service ID:
     * kuaishou.kwaishop.commercial for main and kshop.api for sub.
     */
    fun initTokenCallbacks() {
        getMainAccountManager().initWithConfig(MainAccountConfig(), getMainVelvaraConfig())
        getSubAccountManager().initWithConfig(SubAccountConfig(), getSubVelvaraConfig())
    }

    /**
     * Each call counts the shared latch down exactly once, either directly or through
     * LoginInfoCallback, which lets loginWithTokens call it once per account group.
     */
    private fun logoutTokens(tokens: List<TokenInfo>, loginInfo: MutableList<LoginInfo?>, errors: MutableList<Throwable?>, latch: CountDownLatch, accountManager: PassportAccountManager) {
        // When containsCurrentUser is true for the incoming tokens, a stored token from a
        // different user is first put under the manager's userId, before the login replaces the
        // current user.
        if (accountManager.containsCurrentUser(tokens)) {
            ShopCodebaseLog.warn(TAG, "logout, but isCurrentUid, so unlucky")
            val existingTokens = accountManager.getAllTokens()
            // With no stored tokens, the latch is released without any login, so this group adds
            // neither a LoginInfo nor an error.
            if (existingTokens.isEmpty()) {
                latch.countDown()
                return
            }
            // This keeps stored tokens whose userID matches no incoming token. For example, with
            // stored tokens for users A and B and incoming tokens [A], only B is kept.
            val differentTokens = ArrayList<TokenInfo>()
            for (existToken: TokenInfo in existingTokens.values) {
                var isSameToken = false
                for (token: TokenInfo in tokens) {
                    if (TextUtils.equals(existToken.userID, token.userID)) {
                        isSameToken = true;
                        break
                    }
                }
                if (!isSameToken) {
                    differentTokens.add(existToken)
                }
            }
            // Only the first differing token, in the iteration order of getAllTokens().values, is
            // stored; if every stored user is also incoming, nothing is put.
            if (differentTokens.isNotEmpty()) {
                val candidateTokens = differentTokens.get(0)
                accountManager.putToken(accountManager.userId, candidateTokens)
            }
        }
        accountManager.loginWithTokens(tokens, LoginInfoCallback(loginInfo, latch, errors))
    }

    /**
     * Each outcome appends to the shared list and counts the latch down once, so the waiting
     * thread resumes whether the login succeeded or failed.
     */
    private class LoginInfoCallback constructor(private val loginInfo: MutableList<LoginInfo?>, private val latch: CountDownLatch, private val errors: MutableList<Throwable?>) : LoginCallback<LoginInfo?> {
        public override fun onSuccess(info: LoginInfo?) {
            loginInfo.add(info)
            latch.countDown()
        }

        public override fun onFailed(e: Throwable?) {
            errors.add(e)
            latch.countDown()
        }
    }


    /**
     * The session login runs on the instance chosen by the stored account type.
     */
    public fun queryLoginInfo(callback: LoginCallback<LoginInfo?>?) {
        getPassportManager2(getUserType()).loginWithSession(callback)
    }


    /**
     * 设置当前的账号类型
     */
    public fun setUserType(type: Int) {
        (ProviderRegistry.get(-1030474814) as KvStorage).putInt3(STORAGE_NAME, USER_TYPE_KEY, type)
    }

    /**
     * 查询当前的账号类型
     *
     * @return 账号类型
     */
    public fun getUserType(): Int {
        return (ProviderRegistry.get(-1030474814) as KvStorage).getInt4(STORAGE_NAME, USER_TYPE_KEY)
    }


    /**
     * @return 子账号账户管理器对象
     */
    private fun getSubAccountManager(): PassportAccountManager {
        return mSubAccountPassportManager
    }

    /**
     * @return 子账号配置
     */
    private fun getSubVelvaraConfig(): VelvaraInitConfig {
        return mSubPassportVelvaraInitConfig
    }

    /**
     * @return 主账号账户管理器对象
     */
    private fun getMainAccountManager(): PassportAccountManager {
        return mMainAccountPassportManager
    }

    /**
     * @return 主账号配置
     */
    private fun getMainVelvaraConfig(): VelvaraInitConfig {
        return mMainPassportVelvaraConfig
    }

    /**
     * 根据账号类型, 返回对应的账号体系, 未知类型使用主账号
     *
     * @return 对应的账号体系
     */
    private fun getPassportManager2(type: Int): PassportAccountManager {
        if (type == MAIN_ACCOUNT_TYPE) {
            return getMainAccountManager()
        } else if (type == SUB_ACCOUNT_TYPE) {
            return getSubAccountManager()
        }
        return getMainAccountManager()
    }

    /**
     * 根据是否是子账号, 返回对应的账号体系
     *
     * @param isSubAccount 是否是子账号
     * @return 对应的账号体系
     */
    public fun getPassportManagerByFlag(isSubAccount: Boolean): PassportAccountManager {
        return if (isSubAccount) {
            getSubAccountManager()
        } else {
            getMainAccountManager()
        }
    }

    /**
     * 设置是否为子账号登录
     */
    public fun setSubAccountMode(isSubMode: Boolean) {
        if (isSubMode) {
            setUserType(SUB_ACCOUNT_TYPE)
        } else {
            setUserType(MAIN_ACCOUNT_TYPE)
        }
    }

    /**
     * Like the other delegating overrides, this reads the stored type on each call, so calls made
     * after setSubAccountMode reach the other instance.
     */
    public override fun getToken(): TokenInfo? {
        return getPassportManager2(getUserType()).getToken()
    }

    public override fun putToken(serviceID: String, tokenInfo: TokenInfo) {
        getPassportManager2(getUserType()).putToken(serviceID, tokenInfo)
    }

    /**
     * The token is looked up with findToken for the given service ID, while getToken() asks for
     * the selected manager's own token.
     */
    public fun getToken(serviceID: String): TokenInfo? {
        return getPassportManager2(getUserType()).findToken(serviceID)
    }

    public override fun addListener(listener: UserTokenStore.TokenLoadCallback?) {
        if (listener == null) {
            return
        }

        // The method returns only after each of the two callbacks has counted down once, and the
        // merged map keeps entries in insertion order, so the order depends on which side answers
        // first.
        val latch = CountDownLatch(2)
        val tokens = LinkedHashMap<String, TokenInfo>()
        val errors: MutableList<String> = ArrayList<String>()
        val mainCallback = MainTokenCallback(tokens, latch, errors)
        getMainAccountManager().addListener(mainCallback)
        val subCallback = SubTokenCallback(tokens, latch, errors)
        getSubAccountManager().addListener(subCallback)
        latch.await()
        // Any token wins over errors. If main loads one token and sub fails, onLoaded gets that
        // one token. Only when both load nothing and at least one fails is the first recorded
        // reason passed to onFailed. When both load empty maps, onLoaded receives the empty map.
        if (tokens.isNotEmpty()) {
            listener.onLoaded(tokens)
        } else if (errors.isNotEmpty()) {
            listener.onFailed(errors[0])
        } else {
            listener.onLoaded(tokens)
        }
    }

    public override fun setAutoRefresh(autoRefresh: Boolean) {
        getPassportManager2(getUserType()).setAutoRefresh(autoRefresh)
    }

    public override fun onLogout() {
        getPassportManager2(getUserType()).onLogout()
    }

    public override fun clear() {
        getPassportManager2(getUserType()).clear()
    }

    public override fun getHttpClient(): PassportApi {
        return getPassportManager2(getUserType()).getHttpClient()
    }

    public override fun withConfig(apiService: PassportApi): AccountManager {
        return getPassportManager2(getUserType()).withConfig(apiService)
    }

    public override fun isLoggedIn(): Boolean {
        return getPassportManager2(getUserType()).isLoggedIn()
    }

    public override fun getConfig(): PassportConfig? {
        return getPassportManager2(getUserType()).getConfig()
    }

    public override fun fetchToken(serviceID: String, callback: LoginCallback<TokenInfo>?) {
        getPassportManager2(getUserType()).fetchToken(serviceID, callback)
    }

    public override fun setExtraParams(serviceID: String, cookieMap: Map<String, String>) {
        getPassportManager2(getUserType()).setExtraParams(serviceID, cookieMap)
    }

    public override fun signParams(serviceID: String, urlMethod: String, urlPath: String, commonParams: Map<String, String>?, bodyParams: Map<String, String>?): String {
        return getPassportManager2(getUserType()).signParams(serviceID, urlMethod, urlPath, commonParams, bodyParams)
    }

    public override fun refreshToken(serviceID: String, refreshInterval: Int, listener: TokenRefreshListener?) {
        getPassportManager2(getUserType()).refreshToken(serviceID, refreshInterval, listener)
    }

    public override fun addUserListener(userId: String, listener: UserTokenStore.TokenLoadCallback?) {
        // The manager is chosen from the given userId, not from the stored account type, so a
        // listener for a sub-type user reaches the sub instance even in main mode.
        getPassportManagerByFlag(LoginHelper.isSpecialUserType(userId)).addUserListener(userId, listener)
    }

    @SuppressLint("VisibleForTests")
    public override fun saveToken(userId: String, token: TokenInfo?): Boolean {
        // Routing is by userId, as in addUserListener.
        return getPassportManagerByFlag(LoginHelper.isSpecialUserType(userId)).saveToken(userId, token)
    }

    /**
     * This returns the service ID of the current account type, not a user's ID; callers that need
     * the logged-in user use getCurrentUserId.
     */
    public override fun getUserId(): String {
        return if (getUserType() == SUB_ACCOUNT_TYPE) {
            SUB_SERVICE_ID
        } else {
            MAIN_SERVICE_ID
        }
    }

    /**
     * This can be null, and comes from whichever instance the stored type selects.
     */
    public fun getCurrentUserId(): String? {
        return getPassportManager2(getUserType()).currentUserId
    }

    public override fun fetchMultiUserProfiles(uid: String?, callback: LoginCallback<MultiUserProfileResponse?>?) {
        // Every call throws, so callers must not use this method through this manager.
        throw IllegalStateException("unSupport this method!")
    }

    public override fun mergeTokens(userToken: TokenInfo?, slaveUserToken: TokenInfo?, loginCallback: LoginCallback<TokenInfo?>?) {
        // If either token is null, the method returns without calling loginCallback.
        if (userToken == null || slaveUserToken == null) {
            return
        }
        // The merge is routed by the slave token's userID. If that ID is empty, nothing is merged
        // and loginCallback is never called.
        if (!TextUtils.isEmpty(slaveUserToken.userID)) {
            getPassportManagerByFlag(LoginHelper.isSpecialUserType(slaveUserToken.userID)).mergeTokens(userToken, slaveUserToken, loginCallback)
        }
    }

    public override fun loginWithTokens(tokens: List<TokenInfo>?, loginCallback: LoginCallback<LoginInfo?>?) {
        // For null or empty input the method returns without calling loginCallback, so callers get
        // no result at all.
        if (tokens == null) {
            return
        }
        if (tokens.isEmpty()) {
            return
        }
        // The latch counts one per account group, and each group releases it exactly once, whether
        // or not it has tokens.
        val latch = CountDownLatch(2)
        val loginInfo = ArrayList<LoginInfo?>()
        val errors = ArrayList<Throwable?>()
        val mainTokens = ArrayList<TokenInfo>()
        val subTokens = ArrayList<TokenInfo>()
        // Tokens are split by their userID. For example, three tokens of which one passes
        // isSpecialUserType give two main tokens and one sub token.
        for (token: TokenInfo in tokens) {
            if (LoginHelper.isSpecialUserType(token.userID)) {
                subTokens.add(token)
            } else {
                mainTokens.add(token)
            }

        }
        // A group with no tokens counts down at once, so await does not wait for a login that
        // never starts.
        if (mainTokens.isNotEmpty()) {
            logoutTokens(mainTokens, loginInfo, errors, latch, getMainAccountManager())
        } else {
            latch.countDown()
        }
        if (subTokens.isNotEmpty()) {
            logoutTokens(subTokens, loginInfo, errors, latch, getSubAccountManager())
        } else {
            latch.countDown()
        }
        latch.await()
        // The first LoginInfo in the list wins, which is whichever side answered first. An error
        // is reported only when no login succeeded, and onSuccess(null) covers groups that ended
        // with neither, such as a manager with no stored tokens.
        if (loginInfo.isNotEmpty()) {
            loginCallback?.onSuccess(loginInfo[0])
        } else if (errors.isNotEmpty()) {
            loginCallback?.onFailed(errors[0])
        } else {
            loginCallback?.onSuccess(null)
        }
    }

    /**
     * A null or empty map adds no entries, and a null reason adds no error. The latch is still
     * counted down in every case, so addListener's wait always gets this side's single count.
     */
    private class MainTokenCallback constructor(private val tokens: MutableMap<String, TokenInfo>, private val latch: CountDownLatch, private val errors: MutableList<String>) : UserTokenStore.TokenLoadCallback {
        public override fun onLoaded(map: Map<String, TokenInfo>?) {
            super.onLoaded(map)
            if (map != null && map.isNotEmpty()) {
                tokens.putAll(map)
            }
            latch.countDown()
        }

        public override fun onFailed(reason: String?) {
            super.onFailed(reason)
            if (reason != null) {
                errors.add(reason)
            }
            latch.countDown()
        }
    }

    /**
     * This callback behaves the same as MainTokenCallback for the sub side. It writes into the
     * same map, so a key loaded by both sides keeps the value from whichever side loads later.
     */
    private class SubTokenCallback constructor(private val tokens: MutableMap<String, TokenInfo>, private val latch: CountDownLatch, private val errors: MutableList<String>) : UserTokenStore.TokenLoadCallback {
        public override fun onLoaded(map: Map<String, TokenInfo>?) {
            super.onLoaded(map)
            if (map != null && map.isNotEmpty()) {
                tokens.putAll(map)
            }
            latch.countDown()
        }

        public override fun onFailed(reason: String?) {
            super.onFailed(reason)
            if (reason != null) {
                errors.add(reason)
            }
            latch.countDown()
        }
    }

    /**
     * This config uses the main service ID, the base path /pass/kuaishou, and its own paths for
     * SNS code and quick login.
     */
    private class MainAccountConfig constructor() : PassportInitConfig() {
        public override fun getServiceId(): String {
            return MAIN_SERVICE_ID
        }

        public override fun getLoginUrls(): LoginEndpoints {
            return object : LoginUrlBuilder() {
                override fun snsLoginCodeUrl(): String {
                    // The check runs each time the URL is requested, so a change in
                    // isBLoginAvailable takes effect without re-initialising. When it is false,
                    // LoginUrlBuilder's default path is used.
                    if (!LoginManager.getInstance().isBLoginAvailable()) {
                        return super.snsLoginCodeUrl()
                    }
                    return "/pass/bid/sns/login/code"
                }

                override fun getBaseUrl(): String {
                    return "/pass/kuaishou"
                }

                override fun snsQuickLoginByKsAuthUrl(): String {
                    return "/pass/bid/sns/quickLoginByKsAuth"
                }
            }
        }
    }

    /**
     * This config uses the sub service ID, the base path /pass/kshop, and a separate multi-user
     * storage key. Four login URLs switch on isBLoginEnabled.
     */
    private class SubAccountConfig constructor() : PassportInitConfig() {
        public override fun getServiceId(): String {
            return SUB_SERVICE_ID
        }

        public override fun getLoginUrls(): LoginEndpoints {
            return object : LoginUrlBuilder() {
                override fun mobileCodeLoginUrl(): String {
                    // Here the flag is read on each call. When it is false, the default
                    // LoginUrlBuilder path is returned, and the three overrides below follow the
                    // same pattern.
                    if (!LoginManager.getInstance().isBLoginEnabled()) {
                        return super.mobileCodeLoginUrl()
                    }
                    return "/pass/bid/login/mobileCode"
                }

                override fun smsCodeUrl(): String {
                    if (!LoginManager.getInstance().isBLoginEnabled()) {
                        return super.smsCodeUrl()
                    }
                    return "/pass/bid/sms/code"
                }

                override fun multiUserTokenUrl(): String {
                    if (!LoginManager.getInstance().isBLoginEnabled()) {
                        return super.multiUserTokenUrl()
                    }
                    return "/pass/bid/login/multiUserToken"
                }

                override fun mobilePasswordLoginUrl(): String {
                    if (!LoginManager.getInstance().isBLoginEnabled()) {
                        return super.mobilePasswordLoginUrl()
                    }
                    return "/pass/bid/login/mobilePassword"
                }

                override fun getBaseUrl(): String {
                    return "/pass/kshop"
                }
            }
        }

        /**
         * Only the sub config overrides this key, which keeps its multi-user list apart from the
         * main account's.
         */
        public override fun getMultiUsersKey(): String {
            return "merchant_sub_account_muti_users"
        }
    }

    /**
     * The host is taken from UrlConfig.loginUrl each time it is requested, so it follows that
     * value rather than a copy taken at construction.
     */
    private class MainVelvaraConfig constructor() : VelvaraInitConfig() {
        public override fun getServiceId(): String {
            return MAIN_SERVICE_ID
        }

        public override fun getHost(): String {
            return UrlConfig.loginUrl
        }
    }

    /**
     * This config pairs the sub service ID with UrlConfig.subAccountLoginUrl, which it reads on
     * every request.
     */
    private class SubVelvaraConfig constructor() : VelvaraInitConfig() {
        public override fun getServiceId(): String {
            return SUB_SERVICE_ID
        }

        public override fun getHost(): String {
            return UrlConfig.subAccountLoginUrl
        }
    }

}
