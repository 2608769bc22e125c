/*
 * Wraps JsonMapUtils.toMapFixDouble as a suspend extension on a nullable JsonElement, run inside
 * coroutineScope.
 */
package com.kuaishou.evroza.container.common

import com.google.gson.JsonElement
import containerutil.JsonMapUtils
import kotlinx.coroutines.coroutineScope

suspend fun JsonElement?.toMapFixDoubleAsync(): Any? {
  return coroutineScope {
    JsonMapUtils.toMapFixDouble(this@toMapFixDoubleAsync)
  }
}
