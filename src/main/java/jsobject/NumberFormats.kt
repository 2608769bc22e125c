/*
 * Holds one shared default-locale number formatter, which JsNumber's toFixed reconfigures before
 * each use.
 */
package jsobject

import java.text.NumberFormat

val defaultFormat: NumberFormat = NumberFormat.getNumberInstance()
