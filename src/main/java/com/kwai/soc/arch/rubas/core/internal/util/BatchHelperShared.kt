package com.kwai.soc.arch.rubas.core.internal.util

/**
 * Batching of rule values is shared with the misaren core (the copy built on its task runner and
 * dimension hashing).
 */
typealias BatchHelper = com.kwai.soc.arch.misaren.core.internal.util.BatchHelper
