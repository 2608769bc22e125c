/*
 * Holds the request number, scene and token for a token check, and Gson uses the @SerializedName
 * keys as the JSON field names. checkToken sends the object through the MerchantApiService from
 * NetworkUtils2 and passes the caller only the response's data.
 */
package com.kuaishou.merchant.core.api.bridge.beans

import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.core.model.Result
import api.config.MerchantApiService
import api.config.NetworkUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable

class CheckTokenParam : Serializable {
    /**
     * 请求唯一标识
     */
    @SerializedName("outRequestNo")
    var outRequestNo: String? = null

    /**
     * 启动场景
     */
    @SerializedName("scene")
    var scene: String? = null

    @SerializedName("token")
    var token: String? = null

    companion object {
        @JvmStatic
        fun checkToken(param: CheckTokenParam): Observable<Result> {
            // The request runs on the IO scheduler. The map and all downstream subscribers then
            // run on the Android main thread.
            return NetworkUtils2.getService(MerchantApiService::class.java).checkToken(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map {
                    it.data
                }
        }
    }

}
