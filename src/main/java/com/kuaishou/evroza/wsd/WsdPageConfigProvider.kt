/*
 * Supplies the page white screen detection config from switch key merchantPGYWSDPageConfig, parsed
 * with WsdPageConfigTypeReference's Gson type and defaulting to an empty LinkedTreeMap.
 */
package com.kuaishou.evroza.wsd

import app.config2.SwitchConfigManagerImpl
import com.google.gson.internal.LinkedTreeMap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import wsdmodel.PdyConfigItem

object WsdPageConfigProvider : () -> LinkedTreeMap<String, PdyConfigItem> {
    override fun invoke(): LinkedTreeMap<String, PdyConfigItem> {
        val result = PatchProxy.apply(null, this, WsdPageConfigProvider::class.java,"1")
        // Any PatchProxy result other than the PatchProxyResult class object is returned as the
        // map through an unchecked cast.
        if (result != PatchProxyResult::class.java) {
            return result as LinkedTreeMap<String, PdyConfigItem>
        }
        return SwitchConfigManagerImpl.getInstance().getValue("merchantPGYWSDPageConfig", WsdPageConfigTypeReference().getType(), LinkedTreeMap<String, PdyConfigItem>())
    }
}
