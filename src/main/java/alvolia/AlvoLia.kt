/*
 * Gson-serialized record of one exception occurrence: its type, app state, app version, launch
 * session, timestamp, a cold-launch-finished flag stored as an Int, and a JSON scene object.
 */
package alvolia

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AlvoLia(
    @SerializedName("exception_type")
    val type: String,

    @SerializedName("app_state")
    val appState: String,

    @SerializedName("happend_app_version")
    val appVersionName: String,

    @SerializedName("happend_session_id")
    val launchSessionId: String,

    @SerializedName("happend_time")
    val currentTimestamp: Long,

    @SerializedName("is_cold_launch_finish")
    val isLaunchFinish: Int,

    @SerializedName("scene")
    val pageRecord: JsonObject
)
