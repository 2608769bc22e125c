package misaren.api

import androidx.annotation.RestrictTo
import com.kwai.soc.arch.rubas.base.RubasEvent

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface LegacyEventDispatcher {
    /**
     * MisarenEventHandler's default onEventPublished still routes every published event through this
     * method.
     */
    @Deprecated("后续逐渐废弃这种原始线程分发的方式了，实际上内部的差异功能也没什么使用")
    fun dispatch(event: RubasEvent)
}
