package com.kwai.soc.arch.rubas.core.internal.util

/**
 * Worker thread helpers are shared with the misaren core.
 */
typealias ThreadUtil = com.kwai.soc.arch.misaren.core.internal.util.ThreadUtil
