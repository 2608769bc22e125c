/*
 * Declares the callbacks for queuing popups of type P: a key per popup, a priority computed from
 * whether anything is showing and whether the queue is empty, the queue strategy, and a notice on
 * updates.
 */
package app.popup3

import app.queue.QueueFactory
import com.kwai.library.widget.popup.common.PopupController
import com.smile.gifshow.annotation.api.annotation.API
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel

/**
 * Popup Queue Callback
 */
@API(level = APIAccessLevel.PUBLIC)
interface PopupQueueCallback<P: PopupController> {

    /**
     * 用于生成 Popup 对应的 key
     */
    fun getKey(p: P): String

    /**
     * 优先级计算函数
     */
    fun calculatePriority(p: P, isShowingEmpty: Boolean, isQueueEmpty: Boolean): Int

    /**
     * 提供需要处理的队列
     */
    fun getStrategy(): QueueFactory<P>

    /**
     * Unlike calculatePriority, this takes no popup and gives one priority for the callback
     * itself.
     */
    fun getPriority(): Int

    /**
     * Queue 更新回调
     */
    fun onQueueUpdated(
        queue: List<P>?,
    )
}
