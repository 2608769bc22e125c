package com.kwai.soc.arch.rubas.core.internal.util

/**
 * The frame callback hub is shared with the misaren core.
 */
typealias SharedChoreographer = com.kwai.soc.arch.misaren.core.internal.util.SharedChoreographer
