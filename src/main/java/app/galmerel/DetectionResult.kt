package app.galmerel

import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.kwai.adclient.ksevewhitescreen.model.DetectionState

/**
 * 检测结果
 */
class DetectionResult(
        //检测状态
        var state: DetectionState = DetectionState.FAILED,
        var extraJson: JsonObject? = null,
        //是否告警
        var flagged: Boolean = false,
        var imgToken: String = "",
        //时间戳
        var timeStamp: Long = -1L,
        //开始时间
        var beginTime: Long = -1L,
        //结束时间
        var endTime: Long = -1L,
        //间隔
        var interval: Long = -1L,
        //检测截屏
        var screenshot: Bitmap? = null
)
