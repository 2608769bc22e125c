// Rubas event SDK (outside code): its debug log helper, the one the misaren base already has.
package com.kwai.soc.arch.rubas.base.util

/**
 * Debug logging is shared with the misaren base.
 */
typealias LogUtil = com.kwai.soc.arch.misaren.base.util.LogUtil
