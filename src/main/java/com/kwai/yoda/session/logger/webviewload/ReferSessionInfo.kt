/*
 * Stores nullable string details of a referring session: its id, its page, load and WebView URLs,
 * its result type and its end action, all exposed as Java fields.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ReferSessionInfo {
    @SerializedName("refer_session_id") @JvmField var referSessionId: String? = null
    @SerializedName("refer_page_url") @JvmField var referPageUrl: String? = null
    @SerializedName("refer_load_url") @JvmField var referLoadUrl: String? = null
    @SerializedName("refer_webview_url") @JvmField var referWebviewUrl: String? = null
    @SerializedName("refer_result_type") @JvmField var referResultType: String? = null
    @SerializedName("refer_end_action") @JvmField var referEndAction: String? = null
}
