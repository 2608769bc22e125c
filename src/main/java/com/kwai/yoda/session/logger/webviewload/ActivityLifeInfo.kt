/*
 * Holds four nullable Long timestamps, marking the start and end of fragment resume and of the
 * main frame, each written under the snake_case key in its SerializedName.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ActivityLifeInfo {
    @SerializedName("fragment_resume_start") @JvmField var fragmentResumeStart: Long? = null

    @SerializedName("fragment_resume_end") @JvmField var fragmentResumeEnd: Long? = null

    @SerializedName("main_frame_start") @JvmField var mainFrameStart: Long? = null

    @SerializedName("main_frame_end") @JvmField var mainFrameEnd: Long? = null
}
