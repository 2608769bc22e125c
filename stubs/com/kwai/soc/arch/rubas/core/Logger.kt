// Rubas event SDK (outside code): its report logger, the one the misaren core already has.
package com.kwai.soc.arch.rubas.core

/**
 * The report logger lives in the misaren core.
 */
typealias Logger = com.kwai.soc.arch.misaren.core.Logger
