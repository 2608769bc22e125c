// Stand-in for the KOP bundle platform's switch service: there are no remote switches here, so every key gives the caller's default.
@file:JvmName("KopServices")

package com.kwai.kop.utils

/** The switch service of the KOP platform. */
fun kopServices(): KopSwitchService = KopSwitchService

object KopSwitchService {
    /** The value of switch [key] as [clazz]; the default, as no switch is configured. */
    fun <T> get(key: String, clazz: Class<T>, defaultValue: T): T? = defaultValue
}
