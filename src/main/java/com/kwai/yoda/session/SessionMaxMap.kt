package com.kwai.yoda.session

import webview.WebViewCreateParams
import java.util.LinkedHashMap

/**
 * The default constructor keeps insertion order, so the oldest-added session is evicted first.
 */
class SessionMaxMap : LinkedHashMap<String, WebViewCreateParams>() {

  companion object {
    const val MAX_COUNT = 10
  }

  // Evicts the eldest session once more than MAX_COUNT entries are held
  public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, WebViewCreateParams>?): Boolean {
    return size > MAX_COUNT
  }
}
