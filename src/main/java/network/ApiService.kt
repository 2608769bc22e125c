/*
 * Declares Retrofit calls whose full address comes from the url argument: a GET, a form-encoded
 * POST whose args become body fields, and a POST that sends a prebuilt string as JSON. Each call
 * also adds the query map to the URL. Each returns an Observable of the raw Response, so callers
 * see the status code and the unparsed body.
 */
package network

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
  @GET
  fun get(@Url url: String, @QueryMap query: Map<String, String>, @HeaderMap headers: Map<String, String>?): Observable<Response<ResponseBody>>

  @FormUrlEncoded
  @POST
  fun postForm(@Url url: String, @QueryMap query: Map<String, String>, @FieldMap args: Map<String, String>, @HeaderMap headers: Map<String, String>?): Observable<Response<ResponseBody>>

  @Headers("Content-Type: application/json")
  @POST
  fun postJson(@Url url: String, @QueryMap query: Map<String, String>, @Body param: String, @HeaderMap headers: Map<String, String>?): Observable<Response<ResponseBody>>
}
