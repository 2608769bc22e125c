package com.kuaishou.krn.apm

/**
 * A source of memory events, kept by the monitor under an id.
 */
interface MemoryEventProducer
