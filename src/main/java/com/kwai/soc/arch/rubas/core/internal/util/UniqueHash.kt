package com.kwai.soc.arch.rubas.core.internal.util

/**
 * Rule hashing is shared with the misaren core.
 */
typealias UniqueHash = com.kwai.soc.arch.misaren.core.internal.util.UniqueHash
