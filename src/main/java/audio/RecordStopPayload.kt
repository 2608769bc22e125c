/*
 * Gson body of the recorder stop event: task id, file path, elapsed milliseconds and file size,
 * defaulting to empty or zero.
 */
package audio

import com.google.gson.annotations.SerializedName

public class RecordStopPayload {
    @SerializedName("taskId")
    @JvmField
    public var taskId: String = ""

    @SerializedName("tempFilePath")
    @JvmField
    public var tempFilePath: String = ""

    @SerializedName("duration")
    @JvmField
    public var duration: Long = 0

    @SerializedName("fileSize")
    @JvmField
    public var fileSize: Long = 0
}
