/*
 * Defines a listener on an IRubasEventBus that hands events, by event name, to sets of
 * MisarenEventContext objects. It also exposes its bus, TaskRunner and MisarenIncubator, plus
 * test-only views of its handler registry.
 */
package misaren.api

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.kwai.soc.arch.rubas.base.IRubasEventBus
import com.kwai.soc.arch.rubas.base.RubasEvent
import com.kwai.soc.arch.rubas.core.MisarenIncubator
import misaren.TaskRunner

/**
 * MisarenEventHandler 是事件管理域的核心功能角色，监听 EventBus 发布的事件，
 * 并根据事件名称把事件分发给对应的 MisarenEventContext，是 RubasEvent 与处理者之间的事件桥。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface MisarenEventHandler : LegacyEventDispatcher, IRubasEventBus.OnEventListener, JsonLogger<MisarenEventContext> {
    /**
     * 获取绑定的 EventBus
     * @return EventBus
     */
    val bindEventBus: IRubasEventBus
    val bindWorker: TaskRunner
    val incubator: MisarenIncubator
    fun onIncubate()

    /**
     * @param eventName 收到的事件名称，判断该事件是否由当前 EventHandler 接管
     */
    fun shouldTakeIt(eventName: String): Boolean

    @get:VisibleForTesting
    val handlerSize: Int

    @VisibleForTesting
    fun getHandlersByEventName(eventName: String): Set<MisarenEventContext>?

    @VisibleForTesting
    fun hasAnyHandler(): Boolean

    // 默认直接分发收到的事件
    override fun onEventPublished(re: RubasEvent) {
        // dispatch is deprecated, so an implementation that stops using it must override this
        // method; otherwise every published event still takes the deprecated path.
        dispatch(re)
    }
}
