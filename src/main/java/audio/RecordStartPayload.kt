/*
 * Gson body of the recorder start event, carrying only the task id.
 */
package audio

import com.google.gson.annotations.SerializedName

public class RecordStartPayload {
    @SerializedName("taskId")
    @JvmField
    public var taskId: String = ""
}
