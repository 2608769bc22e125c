/*
 * Keeps the full generic type, a nullable map of nullable string-keyed maps, so Gson can read JSON
 * into it.
 */
package com.kuaishou.evroza.util

import com.google.gson.reflect.TypeToken

internal class PageConfigTypeToken : TypeToken<Map<String, Map<String, Any>?>?>()
