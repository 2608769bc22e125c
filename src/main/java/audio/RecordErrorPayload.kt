/*
 * Gson body of the recorder error event; message is sent under the JSON key "msg".
 */
package audio

import com.google.gson.annotations.SerializedName

public class RecordErrorPayload {
    @SerializedName("taskId")
    @JvmField
    public var taskId: String = ""

    @SerializedName("type")
    @JvmField
    public var type: String = ""

    @SerializedName("msg")
    @JvmField
    public var message: String = ""
}
