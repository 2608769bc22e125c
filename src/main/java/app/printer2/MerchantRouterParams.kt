/*
 * Gson model of a router request with URL, string parameters, token and result flag; every field
 * is nullable and defaults to null, so absent keys stay null.
 */
package app.printer2

import com.google.gson.annotations.SerializedName

data class MerchantRouterParams(

    @SerializedName("url")
    var mUrl: String? = null,

    @SerializedName("params")
    var routerParams: Map<String, String>? = null,

    @SerializedName("routerToken")
    var routerToken: String? = null,

    @SerializedName("requestForResult")
    var mRequestForResult: Boolean? = null
)
