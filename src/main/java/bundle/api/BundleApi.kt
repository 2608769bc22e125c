/*
 * Fetches bundle data: requestBundles flattens an UpdateRequest into form fields, posts them to
 * the bundles endpoint, and exposes the first response as a Single.
 */
package bundle.api

import bundle.model.LoadResult
import bundle.model.UpdateRequest
import com.kwai.kxb.Kxb
import com.velbeno.retrofit.RetrofitSchedulerPolicy
import com.velbeno.retrofit.SchedulerPolicy
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BundleApi {
    @RetrofitSchedulerPolicy(policy = SchedulerPolicy.ORIGINAL_SCHEDULER)
    @FormUrlEncoded
    @POST("/rest/zt/appsupport/bundles")
    fun fetchBundles(@FieldMap params: MutableMap<String, String>): Observable<LoadResult>

    fun requestBundles(request: UpdateRequest): Single<LoadResult> {
        val updateRequest = Kxb.gson.toJsonTree(request.data)
        val jsonObject = updateRequest.asJsonObject
        val params = HashMap<String, String>()
        for (key in jsonObject.keySet()) {
            // Values are JSON text, so a string field is sent with its quotes and a number as
            // plain digits. asJsonObject above requires request.data to serialize to a JSON
            // object.
            params[key] = jsonObject[key].toString()
        }
        params["requestMode"] = request.requestMode.toString()
        params["lowDisk"] = request.lowDisk.toString()
        if (request.sSub) {
            params["sSub"] = "1"
        }
        // firstOrError turns an Observable that completes without emitting into a
        // NoSuchElementException error.
        return fetchBundles(params).firstOrError()
    }
}
