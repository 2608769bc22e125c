package app.stat

import androidx.annotation.FloatRange
import androidx.annotation.RestrictTo
import com.google.gson.JsonObject
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.logger.CommonParams
import com.kwai.middleware.azeroth.logger.CustomStatEvent

/**
 * App Stat Reporter
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object StatReporter {

    /**
     * 构造公共参数
     * @property ratio 上报采样率
     * @return 公共上报参数构造类
     */
    fun createCommonParams(@FloatRange(from = 0.0, to = 1.0) ratio: Float): CommonParams.Builder {
        // Every event is tagged with the sdk name "velvara"; ratio becomes the sample ratio,
        // expected between 0 and 1.
        return CommonParams.builder()
            .sdkName("velvara")
            .sampleRatio(ratio)
    }

    /**
     * 构造上报数据构造类
     * @property key 上报key
     * @property ratio 上报采样率
     * @see CustomStatEvent
     */
    private fun buildStatEvent(
        key: String,
        @FloatRange(from = 0.0, to = 1.0) ratio: Float
    ): CustomStatEvent.Builder {
        // Common params are rebuilt from ratio for each event, so events may use different sample
        // ratios.
        return CustomStatEvent.builder()
            .key(key)
            .commonParams(createCommonParams(ratio).build())
    }

    /**
     * 自定义事件上报
     * @property key 上报key
     * @property value 上报内容
     * @property ratio 上报采样率
     */
    fun report(
        key: String,
        value: JsonObject,
        @FloatRange(from = 0.0, to = 1.0) ratio: Float
    ) {
        // Any Exception from the logger or the builders is printed and dropped, so reporting never
        // throws one to the caller.
        try {
            Azeroth.get().getLogger()
                .addCustomStatEvent(
                    buildStatEvent(key, ratio)
                        .value(value)
                        .build()
                )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
