package com.kuaishou.krn.apm

import com.kuaishou.krn.instance.KrnReactInstance

/**
 * What a memory event is posted for: the React instance of the page and the moment of the page's
 * life it is taken at.
 */
class MemoryMonitorPostMemoryEvent1(val reactInstance: KrnReactInstance, val timing: MemoryEventTiming)
