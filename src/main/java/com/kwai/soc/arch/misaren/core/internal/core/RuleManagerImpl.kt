package com.kwai.soc.arch.misaren.core.internal.core

/**
 * The incubator drives the rubas rule manager under this name.
 */
internal typealias RuleManagerImpl = com.kwai.soc.arch.rubas.core.internal.core.RuleManagerImpl
