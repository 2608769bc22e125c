/*
 * Gson TypeToken that captures Map<String, ResponseInfo>, so this generic type is kept despite
 * erasure when parsing.
 */
package com.kwai.yoda.offline

import app.offline2.ResponseInfo
import com.google.gson.reflect.TypeToken

class OfflinePackageMapType : TypeToken<Map<String, ResponseInfo>>()
