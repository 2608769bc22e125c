package com.kuaishou.krn.apm

/**
 * Shape of one React instance's view tree: the widest level and the deepest branch seen so far,
 * and those of the tree laid out last.
 */
data class CoreUIViewInfo(val maxWidth: Int, val maxDepth: Int, val lastWidth: Int, val lastDepth: Int)
