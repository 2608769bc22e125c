package app.batchlog

import com.google.gson.annotations.SerializedName

/**
 * UA字段
 * */
class UserAgentInfo(
    @SerializedName("user_agent")
    var userAgent: String? = null
)
