/*
 * Describes one bundle through its Gson fields: id, version code, version name, and a task id that
 * defaults to BundleInfo.INVALID_TASK_ID. Mutable progress and enabled state are kept alongside
 * those fields.
 */
package bundle2

import com.google.gson.annotations.SerializedName
import app.step.UpdateStepContext

open class BundleConfig(
    @SerializedName("BundleId")
    val bundleId: String,
    @SerializedName("BundleVersionCode")
    val versionCode: Int,
    @SerializedName("BundleVersion")
    val versionName: String,
    @SerializedName("TaskId")
    val taskId: Long = BundleInfo.INVALID_TASK_ID,
) {
    var progress: UpdateStepContext = UpdateStepContext()

    var enabled: Boolean = true

    override fun toString(): String {
        // Leaves out taskId, progress and enabled.
        return "BundleConfig(bundleId=$bundleId, versionCode=$versionCode, versionName=$versionName)"
    }
}
