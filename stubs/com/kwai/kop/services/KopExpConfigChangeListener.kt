// Bundle delivery SDK's config listener (outside code): told when an experiment config value changes.
package com.kwai.kop.services

import com.google.gson.JsonElement

interface KopExpConfigChangeListener {
    fun onConfigChanged(jsonElement: JsonElement?)
}
