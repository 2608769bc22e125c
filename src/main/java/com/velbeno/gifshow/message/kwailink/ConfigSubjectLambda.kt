/*
 * Predicate that is true only for config values above IMTokenManager.defaultConfig, zero.
 */
package com.velbeno.gifshow.message.kwailink

object ConfigSubjectLambda : (Int) -> Boolean {
    override fun invoke(config: Int): Boolean = config > IMTokenManager.defaultConfig
}
