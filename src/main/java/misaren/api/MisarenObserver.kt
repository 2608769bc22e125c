package misaren.api

import androidx.annotation.RestrictTo
import com.google.gson.JsonElement
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.internal.core.MisarenRule

/**
 * MisarenObserver
 * 负责追踪记录 RubasEvent 的简单状态进程
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface MisarenObserver {
    /**
     * 判断当前RubasObserver应该观察的事件
     *
     * @see onEventCompleted
     */
    fun onEventObserved(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        // 默认不做处理
    }

    /**
     * 判断当前RubasObserver是否应该结束
     * @see onEventObserved
     */
    fun onEventCompleted(oe: MisarenRule.ObservableEvent, event: RubasEvent) {
        // 默认不做处理
    }

    /**
     * 获取观察者的名称
     */
    val name: String

    /**
     * 输出 Observer Report 日志
     *
     * @param reason RubasEvent 中的状态代码枚举
     */
    fun getJsonForReason(reason: Int): JsonElement? {
        // By default this returns null for every reason code. getName is the only member an
        // observer must implement.
        return null
    }
}
