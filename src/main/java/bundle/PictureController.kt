package bundle

import com.kwai.kop.model.KopDownloadPriority
import com.kwai.kop.model.KopLoadMode

/**
 * How one bundle is loaded: where it may come from ([loadMode]), the download priority, the
 * version asked for (0: the newest there is) and whether a newer download replaces the current one.
 */
class PictureController private constructor(
    val loadMode: KopLoadMode,
    val priority: KopDownloadPriority,
    val versionCode: Int,
    val forceUpdate: Boolean,
) {

    class Builder {
        private var loadMode: KopLoadMode = KopLoadMode.LOCAL_FIRST
        private var priority: KopDownloadPriority = KopDownloadPriority.HIGH
        private var versionCode: Int = 0
        private var forceUpdate: Boolean = false

        fun setLoadMode(loadMode: KopLoadMode) = apply { this.loadMode = loadMode }

        /** Short name of [setLoadMode]. */
        fun loadMode(loadMode: KopLoadMode) = setLoadMode(loadMode)

        fun setPriority(priority: KopDownloadPriority) = apply { this.priority = priority }

        fun setVersionCode(versionCode: Int) = apply { this.versionCode = versionCode }

        fun setForceUpdate(forceUpdate: Boolean) = apply { this.forceUpdate = forceUpdate }

        fun build(): PictureController = PictureController(loadMode, priority, versionCode, forceUpdate)
    }
}
