package com.kwai.kxb.service

import com.google.gson.JsonElement

/** Told when the experiment config value under the key it was added for changes. */
fun interface ExpConfigChangeListener {
    fun onConfigChanged(value: JsonElement?)
}
