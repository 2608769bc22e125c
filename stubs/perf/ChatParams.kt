// Stand-in for the web kernel's performance record: one timed step of the kernel's start (start time and cost, in ms).
package perf

import com.google.gson.annotations.SerializedName

class ChatParams(
    @SerializedName("start") @JvmField var start: Long = 0L,
    @SerializedName("cost") @JvmField var cost: Long = 0L
)
