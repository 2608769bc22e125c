/*
 * Wraps four MerchantApi endpoints as RxJava Observables: two reads of associated-account data and
 * two requests that remove a link. Each call builds a fresh MerchantApi client through
 * NetworkUtils2, runs the request on the io scheduler, delivers on the Android main thread and
 * unwraps ResultWrapper to its data field. The class holds no state, so calls may come in any
 * order. Each method first offers the call to PatchProxy and returns that result instead when it
 * is not the PatchProxyResult class.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.model

import app.account.LoginPlugin
import api2.MerchantApi
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountInfoBean
import com.kuaishou.biz_profile.setting.associatedaccount.bean.AssociatedAccountListBean
import com.kuaishou.merchant.core.model.Result
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.config.NetworkUtils2
import org.json.JSONObject
import app.service2.ServiceRegistry
import app.chunk.ResultWrapper

class AssociatedAccountModel {
    /**
     * Paged list of associated accounts; page, pageSize and type go to getMainAssociatedAccounts
     * unchanged.
     */
    fun getAccountList(page: Int, pageSize: Int, type: Int): Observable<AssociatedAccountListBean>? {
        if (PatchProxy.isSupport(this::class.java)) {
            val ret2 = PatchProxy.applyThreeRefs(page, pageSize, type, this, this::class.java, "1")
            if (ret2 != PatchProxyResult::class.java) {
                return ret2 as Observable<AssociatedAccountListBean>
            }
        }
        // RxJava 2 does not allow null items, so a response whose data is null ends the stream
        // with an error rather than emitting.
        return NetworkUtils2.create(MerchantApi::class.java).getMainAssociatedAccounts(page, pageSize, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: ResultWrapper<AssociatedAccountListBean> -> response.data }
    }

    /**
     * Takes no request parameters, and its PatchProxy check runs without an isSupport guard.
     */
    fun getAssociatedInfo(): Observable<AssociatedAccountInfoBean>? {
        val ret2 = PatchProxy.apply(null, this, this::class.java, "4")
        if (ret2 != PatchProxyResult::class.java) {
            return ret2 as Observable<AssociatedAccountInfoBean>
        }
        return NetworkUtils2.create(MerchantApi::class.java).getSubAssociatedAccounts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: ResultWrapper<AssociatedAccountInfoBean> -> response.data }
    }

    fun deleteAssociatedAccount(brandSellerRelId: Long): Observable<Result>? {
        if (PatchProxy.isSupport(this::class.java)) {
            val ret2 = PatchProxy.applyOneRefs(brandSellerRelId, this, this::class.java, "3")
            if (ret2 != PatchProxyResult::class.java) {
                return ret2 as Observable<Result>
            }
        }
        // The body is sent as a JSON string, for example {"brandSellerRelId":42}.
        val jsonObject = JSONObject()
        jsonObject.put("brandSellerRelId", brandSellerRelId)
        return NetworkUtils2.create(MerchantApi::class.java).deleteAssociatedAccount(jsonObject.toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: ResultWrapper<Result> -> response.data }
    }

    fun unbindAssociatedAccount(subSellerId: Long): Observable<Result>? {
        if (PatchProxy.isSupport(this::class.java)) {
            val ret2 = PatchProxy.applyOneRefs(subSellerId, this, this::class.java, "2")
            if (ret2 != PatchProxyResult::class.java) {
                return ret2 as Observable<Result>
            }
        }
        val jsonObject = JSONObject()
        // The logged-in user's id comes from the service registered under this numeric key; the
        // cast throws if that service is not a LoginPlugin.
        val loginPlugin =
            ServiceRegistry.getService(1005742908) as LoginPlugin
        jsonObject.put("mainSellerId", loginPlugin.userId)
        // Sent body, for example {"mainSellerId":<current user id>,"subSellerId":7}.
        jsonObject.put("subSellerId", subSellerId)
        return NetworkUtils2.create(MerchantApi::class.java).unbindAssociatedAccount(jsonObject.toString()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: ResultWrapper<Result> -> response.data }
    }
}
