package com.kuaishou.pagedy.container.component

/** The apis of this array that are set (not null and not empty). */
fun Array<out String?>.nonEmptyApis(): List<String> = filterNotNull().filter { it.isNotEmpty() }
