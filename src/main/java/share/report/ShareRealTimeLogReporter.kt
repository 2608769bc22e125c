/*
 * Turns each share event from the share library into a protobuf result package and sends it as a
 * realtime custom proto event through Azeroth. onKsShareRealTimeLog first classifies the event
 * into a result status with error code and message, then fills an SDK config package from client
 * parameters, an element package from the configuration, and a result package that nests both.
 * businessInfo is read on every call, so it must be set before the events it should describe.
 */
package share.report

import android.net.Uri
import com.kuaishou.share.ElementPackage
import com.kuaishou.share.ElementPackage.ResultStatus
import com.kuaishou.share.ResultPackage
import com.kuaishou.share.SDKConfigPackage
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CustomProtoEvent
import com.kwai.middleware.azeroth.logger.SdkLoggerConfigBuilder
import com.kwai.middleware.azeroth.network.AzerothResponseException
import com.kwai.sharelib.KsShareApi
import com.kwai.sharelib.exception.ForwardCancelException
import com.kwai.sharelib.log.IKsShareRealTimeLogListener
import com.kwai.sharelib.model.ShareInitResponse.SharePanelElement
import com.velbeno.utility.Log
import com.velbeno.utility.TextUtils
import share3.ShareConfiguration

class ShareRealTimeLogReporter : IKsShareRealTimeLogListener {
    var businessInfo: String? = null
    /**
     * Read from KsShareApi.clientParam once when the reporter is built; it may be null, so every
     * use goes through a safe call.
     */
    val apiInfo = KsShareApi.clientParam

    override fun onKsShareRealTimeLog(
        configuration: ShareConfiguration,
        element: SharePanelElement?,
        isStart: Boolean,
        throwable: Throwable?
    ) {
        val resultStatus: ResultStatus
        val errorCode: String
        val errorMessage: String
        // Branch order matters: isStart wins even when a throwable is passed, and a cancel is
        // checked before the generic failure, so it is reported as CANCEL with empty error fields.
        when {
            isStart -> {
                resultStatus = ResultStatus.START
                errorCode = ""
                errorMessage = ""
            }

            throwable == null -> {
                resultStatus = ResultStatus.SUCCEED
                errorCode = ""
                errorMessage = ""
            }

            throwable is ForwardCancelException -> {
                resultStatus = ResultStatus.CANCEL
                errorCode = ""
                errorMessage = ""
            }

            else -> {
                resultStatus = ResultStatus.FAILED
                // Only AzerothResponseException supplies a numeric code; other failures use
                // "unKnown" while the full stack trace goes into errorMessage.
                errorCode = when (throwable) {
                    is AzerothResponseException -> {
                        throwable.mErrorCode.toString()
                    }

                    else -> {
                        "unKnown"
                    }
                }
                errorMessage = Log.getStackTraceString(throwable)
            }
        }

        val elementPackage: ElementPackage.Builder = ElementPackage.newBuilder()
        val sdkConfigPackage: SDKConfigPackage.Builder = SDKConfigPackage.newBuilder()
        val resultPackage: ResultPackage.Builder = ResultPackage.newBuilder()
        sdkConfigPackage
            .setKpf(KsShareApi.kpf)
            .setKpn(KsShareApi.kpn)
            .setDeviceId(TextUtils.o(apiInfo?.deviceId))
            .setGlobalId(TextUtils.o(apiInfo?.globalId))
            .setSdkVersion("1.14.0.4")
            .setAppVersion(TextUtils.o(apiInfo?.appVersion))

        elementPackage.setSubBiz(TextUtils.o(configuration.subBiz))
            .setShareContentId(TextUtils.o(configuration.subjectId))
            .setShareContent(TextUtils.o(configuration.shareContent))
            .setShareResult(resultStatus)
            .setShareActionKey(element?.mActionUrl?.toAuthorityPath() ?: "")
            .setShareMethod(TextUtils.o(configuration.shareMethod))
            .setShareId(configuration.anyResponse?.mShareAnyData?.mShareObject?.mShareId ?: "")
            .setShareMode(TextUtils.o(configuration.shareMode))
            .setBusinessInfo(TextUtils.o(businessInfo))
            .setErrorCode(errorCode)
            .setErrorMessage(errorMessage)

        resultPackage
            .setUserId(apiInfo?.userId)
            .setSessionId(apiInfo?.sessionId)
            .setClientTimeStamp(System.currentTimeMillis().toString())
            .setAppInfo(TextUtils.o(apiInfo?.appInfo))
            .setShareElementPackage(elementPackage)
            .setShareSDKConfigPackage(sdkConfigPackage)
        val customProtoEvent = CustomProtoEvent.builder()
            .c(
                SdkLoggerConfigBuilder
                    .create()
                    .setSdkName("ks_share_lib")
                    .setSubBiz(configuration.subBiz)
                    .setRealtime(true)
                    .build()
            )
            .g("share_sdk_result_package")
            .f(resultPackage.build().toByteArray())
            .b()
        Azeroth.get().j().l(customProtoEvent)
    }

    /**
     * actionKey生成器, 通过获取action的 authority和Path
     */
    fun String.toAuthorityPath(): String {
        val uri = Uri.parse(this)
        return uri.authority + uri.path
    }
}
