/*
 * Declares two form-encoded Retrofit POSTs to fixed relative paths. Each sends its list as a
 * single string field and gets the parsed result back inside a TypedHolder.
 */
package network

import api.TypedHolder
import app.offline2.HybridPackageList
import com.kwai.yoda.model.AppConfigParams
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UpdateApi {
  @FormUrlEncoded
  @POST("/rest/zt/appsupport/hybrid/biz/checkupdate")
  fun checkAppUpdate(@Field("bizList") param: String): Observable<TypedHolder<AppConfigParams>>

  @FormUrlEncoded
  @POST("/rest/zt/appsupport/hybrid/pkg/checkupdate")
  @JvmSuppressWildcards
  fun checkPackageUpdate(@Field("islp") isLowPhone: Boolean, @Field("icfo") isCrashFailOver: Boolean, @Field("packageList") param: String): Observable<TypedHolder<HybridPackageList>>
}
