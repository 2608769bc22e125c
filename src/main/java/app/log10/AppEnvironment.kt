package app.log10

import com.kuaishou.merchant.core.App
import kop.api.AppInfo

class AppEnvironment : AppInfo {
  override val appLaunchFinishTime: Long
    get() = -1
  override val appCreateTime: Long
    get() = App.get().launchTime
  override val featsVersion: Map<String, String>
    get() = emptyMap()
  override fun isBackground(): Boolean {
    return false
  }

  override fun recordFeat(text: String) {
  }

  override fun isFirstLaunch(): Boolean {
    return true
  }
}
