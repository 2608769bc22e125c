// Stand-in for the APM SDK's app-exit monitor settings: whether exit reasons are reported and uploaded.
package appexit

import com.kwai.performance.stability.app.exit.monitor.AppExitMonitor
import monitor.MonitorConfig

class AppExitUploadConfig(
    @JvmField val enableReport: Boolean,
    @JvmField val enableUpload: Boolean
) : MonitorConfig<AppExitMonitor>() {

    class Builder : MonitorConfig.Builder<AppExitUploadConfig> {
        private var enableReport = true
        private var enableUpload = true

        fun setEnableReport(enable: Boolean) = apply { enableReport = enable }

        fun setEnableUpload(enable: Boolean) = apply { enableUpload = enable }

        override fun build() = AppExitUploadConfig(enableReport, enableUpload)
    }
}
