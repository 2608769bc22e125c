/*
 * Holds an uploadToken read by Gson from JSON. Its setter first calls PatchProxy and skips the
 * assignment when that call returns true.
 */
package com.kwai.performance.uploader.base.response

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import java.io.Serializable

class DebugFileUploadTokenResponse : Serializable {
    @SerializedName("uploadToken")
    var uploadToken: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, DebugFileUploadTokenResponse::class.java, "1")) {
                return
            }
            field = value
        }
}
