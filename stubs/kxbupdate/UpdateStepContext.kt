// Bundle-update SDK (outside code): the stat record of one update run of a bundle, as the SDK reports
// it (the bundle, whether it was a preload, the load mode, and where and why the run failed).
package kxbupdate

import com.google.gson.annotations.SerializedName

class UpdateStepContext(
    @SerializedName("bundle_id")
    private val bundleName: String?,
    @SerializedName("is_preload")
    private val isPreload: Boolean = false,
    /** Why the run failed; null when it did not. */
    @Transient
    private val throwable: Throwable? = null,
    /** The failure code: the SDK's code, its text once reported. */
    @SerializedName("error_code")
    private var errorCode: Any? = null,
    /** The step the run failed in: the step, its text once reported. */
    @SerializedName("error_stage")
    private var errorStage: Any? = null,
) {
    @SerializedName("error_msg")
    private var errorMessage: String? = null

    @SerializedName("load_mode")
    private var loadMode: String? = null

    fun bundleName(): String? = bundleName

    fun isPreload(): Boolean = isPreload

    fun throwable(): Throwable? = throwable

    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    fun errorCode(): Any? = errorCode

    fun setErrorCode(code: Any?) {
        errorCode = code
    }

    fun errorStage(): Any? = errorStage

    fun setErrorStage(stage: Any?) {
        errorStage = stage
    }

    fun setLoadMode(mode: String?) {
        loadMode = mode
    }
}
