/*
 * Holds a task ID that Gson maps from the JSON key task_id.
 */
package app.model.task

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class TaskInfo {
    @SerializedName("task_id")
    @JvmField
    var taskId: String? = null
}
