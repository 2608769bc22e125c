package app.upload2

import com.google.gson.annotations.SerializedName
import com.kwai.performance.uploader.base.response.FileUploadResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * The upload service of the debug uploader: first a token for the upload, then the file with the
 * token among its parameters.
 */
interface PictureController {

    @FormUrlEncoded
    @POST("rest/log/sdk/file/token")
    fun requestUploadToken(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<UploadTokenResponse>

    @Multipart
    @POST("rest/log/sdk/file/upload")
    fun uploadFile(
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part
    ): Observable<FileUploadResponse>
}

/** The token the server grants for one upload. */
class UploadTokenResponse {
    @SerializedName("uploadToken")
    var uploadToken: String = ""
}
