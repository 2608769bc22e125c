package kop.bridge

import kop.api.KopLogger

/** The Kop log's levels by name, as the bridge's adapters write them. */
fun KopLogger.verboseKop(tag: String, message: String) = v(tag, message)

fun KopLogger.debugKop(tag: String, message: String) = d(tag, message, null)

fun KopLogger.infoKop(tag: String, message: String) = i(tag, message)

fun KopLogger.errorKop(tag: String, message: String) = e(tag, message)
