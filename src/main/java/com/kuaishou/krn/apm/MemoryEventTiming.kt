package com.kuaishou.krn.apm

/**
 * The moment of a page's life at which a memory event is taken. Only [PAUSE], when the page
 * leaves the screen, also reads the memory of the native UI.
 */
enum class MemoryEventTiming {
    CREATE,
    RESUME,
    PAUSE,
    DESTROY
}
