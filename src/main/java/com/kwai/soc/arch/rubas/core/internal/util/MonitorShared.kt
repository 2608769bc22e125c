package com.kwai.soc.arch.rubas.core.internal.util

/**
 * The rubas core reports through the misaren core's monitor (the fuller copy: launch, fatal and
 * IO statistics).
 */
internal typealias Monitor = com.kwai.soc.arch.misaren.core.internal.util.Monitor
