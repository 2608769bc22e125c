package app.share.page

import com.google.gson.JsonParseException
import com.kwai.sharelib.model.ShareAnyResponse
import com.kwai.sharelib.tools.Gsons
import java.util.UUID

/**
 * The backup share config a JS share may carry: the share URL and sub-biz to share when the share
 * back end gives no usable answer. parseAnyResponse reads the back end's answer; when that answer
 * is missing or unreadable, one is built from the backup URL under a share id made here.
 *
 * prefetchState: 0 while nothing has been parsed, 1 once the back end's answer was used, -1 once
 * the backup was used (the share id is then the client's own).
 */
class ShareConfig(val shareUrl: String, val subBiz: String) {

    @Volatile
    var prefetchState: Int = 0
        private set

    fun parseAnyResponse(json: String?): ShareAnyResponse {
        val parsed: ShareAnyResponse? = try {
            if (json.isNullOrEmpty()) null else Gsons.gson.fromJson(json, ShareAnyResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        if (parsed?.mShareAnyData?.mShareObject != null) {
            prefetchState = 1
            return parsed
        }
        prefetchState = -1
        return buildBackupResponse(parsed)
    }

    private fun buildBackupResponse(parsed: ShareAnyResponse?): ShareAnyResponse {
        val shareObject = ShareAnyResponse.ShareObject().apply {
            mShareId = UUID.randomUUID().toString()
            mShareUrl = shareUrl
            mShareMessage = shareUrl
        }
        val response = parsed ?: ShareAnyResponse()
        val data = response.mShareAnyData ?: ShareAnyResponse.ShareAnyData()
        data.mShareObject = shareObject
        response.mShareAnyData = data
        return response
    }
}
