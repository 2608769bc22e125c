/*
 * Retrofit endpoint that posts each map entry as a form field to the settings path and returns the
 * raw response body unparsed.
 */
package kop.bridge

import com.velbeno.retrofit.RetrofitSchedulerPolicy
import com.velbeno.retrofit.SchedulerPolicy
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppSettingsApi {
    @RetrofitSchedulerPolicy(policy = SchedulerPolicy.ORIGINAL_SCHEDULER)
    @FormUrlEncoded
    @POST("/rest/zt/appsupport/settings")
    fun fetchSettings(
        @FieldMap request: Map<String, String>
    ): Observable<ResponseBody>
}
