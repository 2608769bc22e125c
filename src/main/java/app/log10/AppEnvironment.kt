/*
 * Gives the kop layer fixed app facts. Only the create time comes from App, and recordFeat ignores
 * its input.
 */
package app.log10

import com.kuaishou.merchant.core.App
import kop.api.AppInfo

class AppEnvironment : AppInfo {
  override fun getAppLaunchFinishTime(): Long
    = -1
  override fun getAppCreateTime(): Long
    = App.get().launchTime
  override fun getFeatsVersion(): Map<String, String>
    = emptyMap()
  override fun isBackground(): Boolean {
    return false
  }

  override fun recordFeat(text: String) {
  }

  override fun isFirstLaunch(): Boolean {
    return true
  }
}
