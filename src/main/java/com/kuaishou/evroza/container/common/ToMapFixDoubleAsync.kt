/*
 * Runs JsonConverter.toMapFixDouble on the IO dispatcher, suspending the caller until it returns.
 */
package com.kuaishou.evroza.container.common

import com.google.gson.JsonElement
import jsonutil.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun JsonElement.toMapFixDoubleAsync(): Any? = withContext(Dispatchers.IO) {
    // The label selects the JsonElement receiver, because inside withContext a plain this is the
    // CoroutineScope.
    JsonConverter.toMapFixDouble(this@toMapFixDoubleAsync)
}
