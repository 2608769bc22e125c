package com.kuaishou.krn.apm

/**
 * One memory event of a page, with the runtime memory read for it (null until read).
 */
class MemoryEvent {

    var coreMemoryInfo: CoreMemoryInfo? = null
}
