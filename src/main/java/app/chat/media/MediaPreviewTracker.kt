package app.chat.media

import app.util.StatLogger2

/**
 * 统一封装“影像预览”相关埋点，起到数据埋点门面的作用。
 */
object MediaPreviewTracker {

    const val EVENT_NAME = "CONVERSATION_MEDIA_MSG_PREVIEW"

    /**
     * 统一的影像预览相关埋点入口。
     *
     * @param action 操作类型
     * @param extra  附加参数
     */
    fun logAction(
        action: String,
        extra: Map<String, Any?>?
    ) {
        // All actions share one event name, and extra is passed through even when null.
        StatLogger2.logEventWithMap(EVENT_NAME, action, extra)
    }

}
