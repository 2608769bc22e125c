/*
 * Builds the list of accounts signed in on this device. getMultiLoginUsers waits on a background
 * thread for the passport token store, matches each token's user ID to a shared profile and copies
 * the pass token onto it. toUserInfoBeans then turns those profiles into display beans and flags
 * the current user. The Observable emits one list and completes, emits an empty list when no
 * tokens are stored, and fails when the store reports failure or no token maps to a stored
 * profile.
 */
package app.merchant.account

import android.text.TextUtils
import app.account2.AccountHelper
import com.kuaishou.biz_account.login.LoginHelper
import com.kuaishou.biz_account.passport.MerchantPassportManager
import com.kuaishou.merchant.core.model.KSMUserProfileInfo
import com.kuaishou.merchant.core.model.KSUserInfoBean
import com.kwai.middleware.login.model.TokenInfo
import com.velbeno.passport.UserTokenStore
import executor.BackgroundExecutor
import io.reactivex.Observable

/**
 * 读取多登用户列表
 */
class MultiLoginUserLoader {

    fun getMultiLoginUsers(): Observable<MutableList<KSUserInfoBean>> {
        return Observable.create { emitter ->
            BackgroundExecutor.execute {
                MerchantPassportManager.addListener(object : UserTokenStore.TokenLoadCallback {

                    override fun onLoaded(result: Map<String, TokenInfo>) {
                        // An empty token map is a normal outcome, not an error, so subscribers get
                        // an empty list here, unlike the null path below.
                        if (result.isEmpty()) {
                            emitter.onNext(mutableListOf())
                            emitter.onComplete()
                            return
                        }
                        // all userToken
                        val tokens = result.values

                        val loadedProfiles: MutableList<KSMUserProfileInfo> = mutableListOf()
                        for (item: TokenInfo in tokens) {
                            val userId = item.userID
                            // Tokens whose user has no shared profile are skipped without notice,
                            // so the result can be shorter than the token map.
                            val ksmUserProfileInfo = LoginHelper.getSharedProfileInfo(userId)
                            if (ksmUserProfileInfo != null) {
                                ksmUserProfileInfo.mPassToken = item.passToken
                                loadedProfiles.add(ksmUserProfileInfo)
                            }
                        }
                        val userInfoBeans = toUserInfoBeans(loadedProfiles)
                        // toUserInfoBeans returns null only for empty input, so reaching onError
                        // means tokens existed but none of them had a profile.
                        if (userInfoBeans != null) {
                            emitter.onNext(userInfoBeans)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("get multiLoginUserIds failed"))
                        }
                    }

                    override fun onFailed(err: String) {
                        emitter.onError(Throwable(err))
                    }
                })
            }

        }
    }

    /**
     * 将 KSMUserProfileInfo 信息转换成 KSUserInfoBean, 列表为空时返回 null
     *
     * @return ksUserInfoBeans
     */
    fun toUserInfoBeans(ksmUserProfileInfos: List<KSMUserProfileInfo>?): MutableList<KSUserInfoBean>? {
        // Null or empty input yields null rather than an empty list, and getMultiLoginUsers relies
        // on this to report failure.
        if (ksmUserProfileInfos.isNullOrEmpty()) {
            return null
        }
        val ksUserInfoBeans = ArrayList<KSUserInfoBean>()
        for (ksmUserProfileInfo in ksmUserProfileInfos) {
            ksmUserProfileInfo?.let {
                val ksUserInfoBean = KSUserInfoBean().apply {
                    this.mPassToken = ksmUserProfileInfo.mPassToken
                    val profileInfo = ksmUserProfileInfo.mProfileInfo
                    if (profileInfo != null) {
                        this.mUserName = profileInfo.mNickName
                        this.mHeadUrl = profileInfo.mAvatar
                        this.mSellerId = profileInfo.mSellerId
                        this.mShopName = profileInfo.mShopName
                        this.mSubAccountNickName = profileInfo.mSubAccountNickName
                        this.mSubAccountId = profileInfo.mSubAccountId
                        this.mSubAccountRole = profileInfo.mSubAccountRole
                        // An account with a nickname but no shop name gets a shop name built from
                        // the nickname plus a fixed three-character suffix. With no nickname, the
                        // shop name is left as it came from the profile.
                        if (!TextUtils.isEmpty(this.mUserName) && TextUtils.isEmpty(this.mShopName)) {
                            this.mShopName = this.mUserName + '\u7684' + '\u5c0f' + '\u5e97'
                        }
                    }
                    this.mUserId = ksmUserProfileInfo.mUserId
                    // Only the entry whose user ID equals the active account's ID is marked as
                    // logged in, so the list can show which account is active.
                    this.mIsLogin = ksmUserProfileInfo.mUserId == AccountHelper.getUserId()
                }
                ksUserInfoBeans.add(ksUserInfoBean)
            }
        }
        return ksUserInfoBeans
    }
}
