/*
 * Keeps the IM owner session (owner id, token, security, show type, last update time and waiter
 * permission) in DefaultPrefs, and fetches it from the server when it is missing, stale or a
 * refresh is forced. fetchToken returns the stored values while they are complete and fresh.
 * Otherwise it calls getOwnerInfo, writes the reply through updateOwnerInfo, clears the in-memory
 * invalidated flag and pushes the show type to showTypeSubject. clearSession resets every stored
 * field, so the next fetchToken goes to the network.
 */
package com.velbeno.gifshow.message.kwailink

import app.account.LoginPlugin
import api.UserNameApi
import com.kwai.imsdk.KwaiIMManager
import com.velbeno.gifshow.message.owner.IMOwnerInfoResponse
import com.velbeno.gifshow.message.owner.OwnerInfo
import com.velbeno.retrofit.consumer.ResponseConsumer
import com.velbeno.utility.TextUtils
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.abs
import app.config9.MerchantAppConfig
import app.config3.DefaultPrefs
import app.registry.ProviderRegistry
import im.passthrough.ImScheduler
import app.service2.ServiceRegistry

object IMTokenManager {
    /** This object, under the name the Java callers read. */
    @JvmField
    val instance: IMTokenManager = this

    /**
     * Equals 604,800 seconds; fetchToken multiplies it by 1000 to compare it with millisecond
     * timestamps.
     */
    private const val defaultExpireSeconds = 7 * 24 * 3600L // 一周
    /**
     * A stored show type equal to this value makes fetchToken fetch from the network even when the
     * credentials are present.
     */
    const val defaultConfig = 0
    /**
     * Held only in memory, so it starts false on each process start; isTokenMissing reports true
     * while it is set.
     */
    private var tokenInvalidated = false

    private var tokenExpireSeconds = defaultExpireSeconds
    /**
     * Starts at 0 and replays the latest show type to new subscribers; fetchToken emits on both
     * the cached path and the network path.
     */
    private var showTypeSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    fun getAppLoginId(): String? {
        return DefaultPrefs.getMessageLoginKwaiId()
    }

    fun updateAppLoginId(loginId: String) {
        storeAppLoginId(loginId)
    }

    fun setOwnerToken(token: String?) {
        DefaultPrefs.setMessageLoginServiceToken(token)
    }

    /**
     * Setting the show type to defaultConfig and the update time to 0 each force the next
     * fetchToken to call the server.
     */
    fun clearSession() {
        setOwnerId(null)
        storeAppLoginId(null)
        setOwnerToken(null)
        setOwnerSecurity(null)
        setShowType(defaultConfig)
        setLastUpdateTime(0)
        setWaiterPermission(false)
    }

    fun getOwnerToken(): String? {
        return DefaultPrefs.getMessageLoginServiceToken()
    }

    fun setOwnerSecurity(security: String?) {
        DefaultPrefs.setMessageLoginSecurity(security)
    }

    fun getOwnerSecurity(): String? {
        return DefaultPrefs.getMessageLoginSecurity()
    }

    fun setLastUpdateTime(timestamp: Long) {
        DefaultPrefs.setMessageLoginTokeUpdateTime(timestamp)
    }

    fun getLastUpdateTime(): Long {
        return DefaultPrefs.getMessageLoginTokeUpdateTime()
    }

    /**
     * Reads the stored show type from prefs twice; only types 1 and 3 qualify.
     */
    fun isSpecialShowType(): Boolean {
        return getShowType() == 1 || getShowType() == 3
    }

    fun setShowType(showType: Int) {
        DefaultPrefs.setMessageLoginShowType(showType)
    }

    fun getShowType(): Int {
        return DefaultPrefs.getMessageLoginShowType()
    }

    fun setWaiterPermission(permission: Boolean) {
        DefaultPrefs.setMessageLoginWaiterPermission(permission)
    }

    fun getWaiterPermission(): Boolean {
        return DefaultPrefs.getMessageLoginWaiterPermission()
    }

    fun isWaiterPermission(): Boolean {
        return getWaiterPermission()
    }

    fun setOwnerId(ownerId: String?) {
        DefaultPrefs.setMessageLoginOwnerId(ownerId)
    }

    fun getOwnerId(): String? {
        return DefaultPrefs.getMessageLoginOwnerId()
    }

    /**
     * Unlike fetchToken's cache check, this ignores the show type and the token's age.
     */
    fun isTokenMissing(): Boolean {
        return tokenInvalidated || getOwnerId().isNullOrEmpty() || getOwnerToken().isNullOrEmpty() ||
                getOwnerSecurity().isNullOrEmpty()
    }

    /**
     * A forced fetch also passes the new credentials to KwaiIMManager; both the result and any
     * error are ignored.
     */
    fun refreshToken() {
        fetchToken(true).subscribe({}, {})
    }

    fun updateOwnerInfo(ownerRep: IMOwnerInfoResponse) {
        // For show types 2 and 3 the credentials come from the LoginPlugin service instead of the
        // reply; show type, timestamp and permission always come from the reply.
        if (ownerRep.mOwnerInfo.mShowType == 3 || ownerRep.mOwnerInfo.mShowType == 2) {
            // token=loginService.accessKey, security=loginService.token, id=loginService.userId
            setOwnerToken((ServiceRegistry.getService(1005742908) as LoginPlugin).accessKey)
            setOwnerSecurity((ServiceRegistry.getService(1005742908) as LoginPlugin).token)
            setOwnerId((ServiceRegistry.getService(1005742908) as LoginPlugin).userId)
        } else {
            setOwnerToken(ownerRep.mOwnerInfo.mOwnerToken)
            setOwnerSecurity(ownerRep.mOwnerInfo.mOwnerSecurity)
            setOwnerId(ownerRep.mOwnerInfo.mOwnerId)
        }
        setShowType(ownerRep.mOwnerInfo.mShowType)
        setLastUpdateTime(System.currentTimeMillis())
        setWaiterPermission(ownerRep.mOwnerInfo.mWaiterPermission)
    }

    private fun storeAppLoginId(loginId: String?) {
        DefaultPrefs.setMessageLoginKwaiId(loginId)
    }

    fun fetchToken(enforceUpdate: Boolean): Single<OwnerInfo> {
        val ownerInfo = OwnerInfo(
            getOwnerId(),
            getOwnerToken(),
            getOwnerSecurity(),
            getShowType(),
            getWaiterPermission()
        )
        // The stored data is served only when the fetch is not forced, the three strings are
        // non-empty, the show type is not 0, and the age is under 604,800,000 ms. Example: an
        // update 8 days ago gives 691,200,000 ms, so the network is used; abs makes a future
        // timestamp count the same way.
        if (!enforceUpdate && !(ownerInfo.mOwnerId.isNullOrEmpty() || ownerInfo.mOwnerToken.isNullOrEmpty() ||
                    ownerInfo.mOwnerSecurity.isNullOrEmpty() || ownerInfo.mShowType == defaultConfig ||
                    abs(getLastUpdateTime() - System.currentTimeMillis()) >= tokenExpireSeconds * 1000)
        ) {
            showTypeSubject.onNext(ownerInfo.mShowType)
            //如果不强制更新Token，并且本地没有过期则直接返回存储数据.showType = 0表明配置从未拉过
            return Single.just(ownerInfo)
        }
        return ((ProviderRegistry.getProvider(2107862642) as UserNameApi)
            .getOwnerInfo(MerchantAppConfig.getUserId())
            .map(ResponseConsumer())
            .doOnNext {
                // A reply with no owner info fails the Single before any prefs are written.
                if (it?.mOwnerInfo == null) {
                    throw Exception("invalid cs getToken response")
                }
                updateOwnerInfo(it)
                setTokenInvalidated(false)
                showTypeSubject.onNext(it.mOwnerInfo.mShowType)
                // By this point the prefs are already updated, so an empty token or security fails
                // the Single without undoing the writes.
                if (enforceUpdate) {
                    //刷新token
                    if (TextUtils.isEmpty(getOwnerToken()) || (TextUtils.isEmpty(getOwnerSecurity()))) {
                        throw Exception("invalid token & security")
                    }
                    KwaiIMManager.getInstance().refreshToken(getOwnerToken(), getOwnerSecurity())
                }
            }
            .map {
                // Rebuilt from prefs, so it reflects whichever credential source updateOwnerInfo
                // chose.
                OwnerInfo(getOwnerId(), getOwnerToken(), getOwnerSecurity(), getShowType())
            }
            .firstOrError())
            .subscribeOn(ImScheduler.scheduler)

    }

    /**
     * fetchToken's network path resets this flag to false after a successful reply.
     */
    fun setTokenInvalidated(invalided: Boolean) {
        this.tokenInvalidated = invalided
    }

}
