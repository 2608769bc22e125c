package com.kuaishou.merchant.core.init.apm.oom

import heapdump.HeapDumpOptions

/**
 * Options for a forked heap dump. [waitPid] only matters when the dump runs in a forked child;
 * the dump keeps strings, primitives and arrays.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun HeapDumpOptions(waitPid: Boolean): HeapDumpOptions = HeapDumpOptions()
