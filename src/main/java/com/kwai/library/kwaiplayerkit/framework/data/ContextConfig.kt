/*
 * Holds one mutable flag that turns performance optimization on or off.
 */
package com.kwai.library.kwaiplayerkit.framework.data

data class ContextConfig(var enablePerfOpt: Boolean)
