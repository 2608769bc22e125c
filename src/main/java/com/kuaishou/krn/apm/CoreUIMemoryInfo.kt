package com.kuaishou.krn.apm

/**
 * Memory the native UI of one React instance holds, as named sizes.
 */
data class CoreUIMemoryInfo(val stats: HashMap<String, Long>)
