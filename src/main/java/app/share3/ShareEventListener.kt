/*
 * Interface whose default methods mark the start and end of a third-party SDK call on a
 * performance stat. It also reports a local log entry just before the share jumps to a third-party
 * app.
 */
package app.share3

import com.kwai.sharelib.log.KsSharePerformanceStat
import share3.ShareConfiguration
import share.report.ShareLocalLogKeyInfo
import sharereport.reportShareLocalLog

interface ShareEventListener {
  fun onThirdSdkStart(ksSharePerformanceStat: KsSharePerformanceStat) {
    ksSharePerformanceStat.E("third_sdk_start")
  }

  fun onWillJumpThirdApp(conf: ShareConfiguration) {
    // Any missing link in this chain yields a null channel, and the entry is still reported with
    // that null channel name.
    val channel = conf.anyResponse?.mShareAnyData?.mShareChannel
    val key = ShareLocalLogKeyInfo(nodeKey = "social_share_will_jump_third_app", channelName = channel)
    reportShareLocalLog(key, conf)
  }

  fun onThirdSdkEnd(ksSharePerformanceStat: KsSharePerformanceStat) {
    ksSharePerformanceStat.E("third_sdk_end")
  }
}
