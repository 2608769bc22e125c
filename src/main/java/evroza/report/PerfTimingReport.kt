/*
 * Sends phase timing events to Rubas under the caller's nested token, and skips the send when no
 * token is given or the PGYPhaseEventEnable switch is off. reportTiming only forwards to
 * reportTimingWithExtras with no extras.
 */
package evroza.report

import app.bowl.log.SuperBowlLog
import app.render2.SwitchConfigs
import com.kuaishou.pagedy.report.TimingName
import com.kwai.soc.arch.rubas.base.NestedToken
import com.kwai.soc.arch.rubas.base.Rubas
import live.watch.PageConfig
import java.util.HashMap

object PerfTimingReport {

  const val TAG = "EvroZa_PerfTimingReport"

  @JvmStatic
  public fun reportTiming(name: TimingName, pageContext: PageConfig, token: NestedToken?) {
    reportTimingWithExtras(name, pageContext, token, null)
  }

  @JvmStatic
  public fun reportTimingWithExtras(
      name: TimingName,
      pageContext: PageConfig,
      token: NestedToken?,
      extras: HashMap<String, Any>?
  ) {
    if (token == null) return
    if (!SwitchConfigs.getBooleanCached("PGYPhaseEventEnable", true)) return
    try {

      val map: HashMap<String, Any> = HashMap()
      map.put("pageName", pageContext.pageName)
      val timingName: String
      // The * in the timing name becomes page when the config shows loading and feed otherwise, so
      // a name such as *_start is logged as page_start.
      if (pageContext.showLoading) {
        timingName = name.timingName.replace("*", "page")
      } else {
        timingName = name.timingName.replace("*", "feed")
      }
      map.put("ts", System.currentTimeMillis())
      map.put("value", System.currentTimeMillis())
      // Extras go in last, so any extra with the key pageName, ts or value replaces the value set
      // above.
      if (extras != null) {
        map.putAll(extras)
      }
      Rubas.logEvent(timingName, map, token)
    } catch (e: Exception) {
      SuperBowlLog.info("report time line error")
    }
  }

}
