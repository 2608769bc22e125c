// Rubas event SDK (outside code): its incubator, the one the misaren core already has.
package com.kwai.soc.arch.rubas.core

/**
 * The incubator (entry point and configuration) lives in the misaren core.
 */
typealias MisarenIncubator = com.kwai.soc.arch.misaren.core.MisarenIncubator
