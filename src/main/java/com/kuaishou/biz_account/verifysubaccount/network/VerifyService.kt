/*
 * Wraps each sub-account request of MerchantApi in an Observable that unwraps the response
 * envelope. A result of 1 with non-null data emits the data; anything else fails with an Exception
 * carrying the message and result. Every method first asks PatchProxy for a replacement Observable
 * and returns it when one is given. Requests subscribe on the io scheduler. Only
 * queryReusedCredentialList also moves delivery to the main thread, so subscribers of the other
 * methods receive results on an io thread unless they add observeOn themselves.
 */
package com.kuaishou.biz_account.verifysubaccount.network

import api.MerchantApi
import com.kuaishou.biz_account.verifysubaccount.network.model.RequestRoot
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.storage.CredentialInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import network.getMerchantApiService
import app.verify.CopyUserInfoList
import app.verify.CredentialList
import app.verify.CredentialUserInfoList
import app.verify.LoginAccountInfo
import app.verify.LoginUserInfoList
import app.verify.SubAccountVerifyInfo
import app.verify.VerifyResult
import app.verify.VerifyUserInfoList

/**
 * 处理与子账号相关的网络请求
 */
object VerifyService {
    /**
     * 查询登录账号信息
     */
    fun queryLoginAccountInfo(subAccountInfoList: LoginUserInfoList): Observable<LoginAccountInfo?> {
        // PatchProxy returns the PatchProxyResult class object itself as the "no replacement"
        // sentinel. Any other value is taken as the finished Observable and cast without a check.
        val proxyResult = PatchProxy.applyOneRefs(subAccountInfoList, this, VerifyService::class.java, "1")

        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<LoginAccountInfo?>
        }

        // Because the map below throws when data is null, the emitted value is never null despite
        // the nullable Observable type.
        return getMerchantApiService(MerchantApi::class.java)
            .queryLoginAccountInfo(subAccountInfoList)
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    // A throw inside map reaches the subscriber as onError. For example, message
                    // "denied" with result 0 becomes "denied result:0", and a null message reads
                    // "null result:0".
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())

    }

    /**
     * 查询可复用的账号密码列表
     */
    fun queryReusedCredentialList(): Observable<CredentialList?> {
        // The no-argument proxy call passes null as its argument since this method takes no
        // parameters.
        val proxyResult = PatchProxy.apply(null, this, VerifyService::class.java, "2")

        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<CredentialList?>
        }

        // Same envelope check as above. This is the only method in the object that adds
        // observeOn(AndroidSchedulers.mainThread()), so its subscribers can touch views directly.
        return getMerchantApiService(MerchantApi::class.java)
            .queryReusedCredentialList()
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询校验账号
     */
    fun queryVerifyUserList(): Observable<VerifyUserInfoList?> {
        val proxyResult = PatchProxy.apply(null, this, VerifyService::class.java, "3")

        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<VerifyUserInfoList?>
        }

        // Results stay on the io scheduler, so a caller updating UI has to switch threads first.
        return getMerchantApiService(MerchantApi::class.java)
            .queryVerifyUserList()
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 子账号校验
     */
    fun subAccountVerify(verifyInfo: SubAccountVerifyInfo): Observable<CredentialUserInfoList?> {
        val proxyResult = PatchProxy.applyOneRefs(verifyInfo, this, VerifyService::class.java, "4")

        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<CredentialUserInfoList?>
        }

        // The verify info is passed to the API unchanged, and success is decided only by result ==
        // 1 with non-null data.
        return getMerchantApiService(MerchantApi::class.java)
            .subAccountVerify(verifyInfo)
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 复制子账号凭证
     */
    fun subAccountCredentialCopy(verifyResult: VerifyResult): Observable<CopyUserInfoList?> {
        val proxyResult =
            PatchProxy.applyOneRefs(verifyResult, this, VerifyService::class.java, "5")

        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Observable<CopyUserInfoList?>
        }

        // The VerifyResult is handed to the API as-is. A response with result 1 but no data still
        // fails rather than emitting null.
        return getMerchantApiService(MerchantApi::class.java)
            .subAccountCredentialCopy(verifyResult)
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 查询账号凭证
     */
    fun queryAccountCredential(accountId: Long): Observable<CredentialInfo> {
        // Unlike the other methods, the proxy is consulted only when isSupport reports
        // VerifyService as patchable. Otherwise the network path runs directly.
        if (PatchProxy.isSupport(VerifyService::class.java)) {
            val proxyResult =
                PatchProxy.applyOneRefs(accountId, this, VerifyService::class.java, "6")

            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as Observable<CredentialInfo>
            }
        }

        // The raw accountId is wrapped in RequestRoot before sending, making this the only method
        // here that builds its own request object.
        return getMerchantApiService(MerchantApi::class.java)
            .queryAccountCredential(RequestRoot(accountId))
            .map { baseDataBean ->
                val result = baseDataBean.result
                val data = baseDataBean.data
                if (
                    result == 1 && data != null
                ) {
                    return@map data
                } else {
                    // The non-null CredentialInfo type matches the rule above: a null data field
                    // becomes an error, never an emission.
                    throw Exception(baseDataBean.message + " result:" + baseDataBean.result)
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
