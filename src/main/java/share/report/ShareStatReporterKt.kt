/*
 * Sends one share-outcome statistic as a JSON custom event through the Azeroth logger.
 * reportShareConfigStat pulls the fields from a ShareConfiguration, replacing missing optional
 * strings with empty ones, and hands them with the configuration's performance stat to
 * reportShareStat, which serializes them and reports under the stat's event key.
 */
package share.report

import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CustomEvent
import com.kwai.middleware.azeroth.logger.SdkLoggerConfigBuilder
import com.kwai.sharelib.log.KsSharePerformanceStat
import org.json.JSONObject
import share3.ShareConfiguration

/**
 * 上报操作统计数据
 * {
 *     "actionUrl":"xxx",
 *     "actionKey":"xxx",
 *     "originImageType":"xxx",
 *     "customizedImage":"xxx",
 *     "shareMethod":"xxx",
 *     "shareMode":"xxx",
 *     "shareContent":"xxx",
 *     "shareObjectId":"xxx",
 *     "subbiz":"xxx",
 *     "succeed":1,
 *     "timeCost":1000,
 *     "timeStamp":xxx,
 *     "event_version":"2"
 * }
 */
fun reportShareStat(
    subBiz: String,
    shareObjectId: String,
    shareMethod: String,
    shareMode: String,
    shareContent: String,
    actionUrl: String,
    actionKey: String,
    succeed: Boolean,
    timeStat: KsSharePerformanceStat
) {
    val report = JSONObject()
    report.put("actionUrl", actionUrl)
    report.put("actionKey", actionKey)

    // originImageType and customizedImage are written together or not at all; with no image type
    // both keys are absent.
    timeStat.originImageType?.let {
        report.put("originImageType", it)
        report.put("customizedImage", timeStat.customizedImage)
    }

    report.put("shareMethod", shareMethod)
    report.put("shareMode", shareMode)
    report.put("shareContent", shareContent)
    report.put("shareObjectId", shareObjectId)
    report.put("subbiz", subBiz)
    // Success is sent as 1 or 0 rather than a boolean.
    report.put("succeed", if (succeed) 1 else 0)
    report.put("timeCost", timeStat.timeCost)
    report.put("timeStamp", timeStat.timeStamp)
    report.put("event_version", "2")

    // Ratio is set to 1.0f and the JSON text becomes the event value under key timeStat.eventKey.
    val builder = CustomEvent.builder()
        .setLoggerConfig(
            SdkLoggerConfigBuilder
                .create()
                .setSdkName("ks_share_lib")
                .setRatio(1.0f)
                .build()
        )
        .setKey(timeStat.eventKey)
        .setValue(report.toString())
        .setBiz("USER_GROWTH")
        .build()
    Azeroth.get().getLogger().reportCustomEvent(builder)
}

fun reportShareConfigStat(configuration: ShareConfiguration, succeed: Boolean) {
    // subBiz and subjectId are passed on without a fallback, unlike the optional strings below.
    val subBiz = configuration.subBiz
    val shareObjectId = configuration.subjectId
    val shareMethod = configuration.shareMethod ?: ""
    val shareMode = configuration.shareMode ?: ""
    val shareContent = configuration.shareContent ?: ""
    // actionUrl and actionKey both become empty when no operation callback is set.
    val actionUrl = configuration.operationCallback?.actionUrl ?: ""
    val actionKey = configuration.operationCallback?.getAuthorityAndPath() ?: ""
    val timeStat = configuration.ksSharePerformanceStat
    reportShareStat(
        subBiz,
        shareObjectId,
        shareMethod,
        shareMode,
        shareContent,
        actionUrl,
        actionKey,
        succeed,
        timeStat
    )
}
