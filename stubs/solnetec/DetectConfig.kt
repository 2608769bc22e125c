// Stand-in for the white-screen detector SDK's detection config: one remote FrameworkConfig per framework type, read for the type a detector is bound to.
package solnetec

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.kwai.sdk.wsd.model.FrameworkConfig
import com.kwai.sdk.wsd.model.FrameworkType

class DetectConfig(
    @SerializedName("reactNative")
    val reactNativeConfig: FrameworkConfig?,
    @SerializedName("zalnedex")
    val zalnedexConfig: FrameworkConfig?,
    @SerializedName("native")
    val nativeConfig: FrameworkConfig?
) {
    @Transient
    private var frameworkType: FrameworkType? = null

    fun setFrameworkType(type: FrameworkType) {
        frameworkType = type
    }

    /** Config of the bound framework type; null before a type is bound or when none was sent. */
    val frameworkConfig: FrameworkConfig?
        get() = when (frameworkType) {
            FrameworkType.ReactNative -> reactNativeConfig
            FrameworkType.Zalnedex -> zalnedexConfig
            FrameworkType.Native -> nativeConfig
            null -> null
        }

    val delayTime: Long
        get() = frameworkConfig?.autoShotDelayTime ?: 0L

    val enableShotScreen: Boolean
        get() = frameworkConfig?.enableShotScreen ?: false

    val maxLayerDetect: Int?
        get() = frameworkConfig?.maxLayerDetect

    val classExcept: List<String>?
        get() = frameworkConfig?.classExcept

    fun isAutoShotDetectAllowed(): Boolean = frameworkConfig?.allowAutoShotDetect ?: false

    /** A page is enabled when its bundle is configured and the bundle names no components or names this one. */
    fun isPageEnabled(bundleId: String, componentName: String): Boolean {
        val bundleConfig = frameworkConfig?.bundleConfigs?.get(bundleId) ?: return false
        val componentNames = bundleConfig.componentNames ?: return true
        return componentNames.contains(componentName)
    }

    /** Thresholds are sent in percent; the bundle's own one wins over the framework's. For example 95 gives 0.95. */
    fun grayThreshold(bundleId: String): Double {
        val config = frameworkConfig ?: return 1.0
        val percent = config.bundleConfigs?.get(bundleId)?.grayThreshold ?: config.grayThreshold.toLong()
        return percent / 100.0
    }

    fun isFullScreenEnabled(bundleId: String): Boolean {
        val config = frameworkConfig ?: return false
        return config.bundleConfigs?.get(bundleId)?.enableFullScreenShot ?: config.enableFullScreenShot
    }

    /** The configured side length is in dp; this gives it in pixels of [context]'s display. */
    fun getMinSideLength(context: Context): Int {
        val dp = frameworkConfig?.minSideLength ?: 0
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
