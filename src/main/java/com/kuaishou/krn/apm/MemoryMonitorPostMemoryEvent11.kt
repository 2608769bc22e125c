package com.kuaishou.krn.apm

import com.facebook.react.bridge.CatalystInstance

/**
 * A posted memory event together with the bridge its runtime memory is read from; the bridge is
 * null when the instance has none (yet), and then no memory is read.
 */
class MemoryMonitorPostMemoryEvent11(val outer: MemoryMonitorPostMemoryEvent1, val catalystInstance: CatalystInstance?)
