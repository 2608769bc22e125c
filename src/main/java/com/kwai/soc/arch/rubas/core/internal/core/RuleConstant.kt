package com.kwai.soc.arch.rubas.core.internal.core

/**
 * Rule constants are shared with the misaren core.
 */
typealias RuleConstant = com.kwai.soc.arch.misaren.core.internal.core.RuleConstant
