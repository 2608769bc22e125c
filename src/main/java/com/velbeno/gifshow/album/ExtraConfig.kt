/*
 * Supplies a Gson. When PatchProxy.apply returns anything other than the PatchProxyResult class
 * sentinel, that result is cast to Gson; otherwise each read builds a new Gson.
 */
package com.velbeno.gifshow.album

import com.google.gson.Gson
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

open class ExtraConfig {
  open val gson: Gson
    get() {
      val proxyResult = PatchProxy.apply(null, this, ExtraConfig::class.java, "1")
      if (proxyResult != PatchProxyResult::class.java) {
        return proxyResult as Gson
      }

      return Gson()
    }
}
