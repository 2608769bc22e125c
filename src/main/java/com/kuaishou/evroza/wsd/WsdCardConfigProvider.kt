/*
 * Supplies the card white screen detection config by reading the switch key
 * merchantPgyCardWsdConfig with the Gson type from WsdCardConfigTypeReference, defaulting to an
 * empty LinkedTreeMap.
 */
package com.kuaishou.evroza.wsd

import app.config2.SwitchConfigManagerImpl
import com.google.gson.internal.LinkedTreeMap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import wsdmodel.PdyConfigItem

object WsdCardConfigProvider: () -> LinkedTreeMap<String?, PdyConfigItem?> {

    override fun invoke(): LinkedTreeMap<String?, PdyConfigItem?> {
        val result = PatchProxy.apply(null, this, WsdCardConfigProvider::class.java,"1")
        // Any PatchProxy result other than the PatchProxyResult class object is returned as the
        // map through an unchecked cast.
        if (result != PatchProxyResult::class.java) {
            return result as LinkedTreeMap<String?, PdyConfigItem?>
        }
        return SwitchConfigManagerImpl.getInstance().getValue("merchantPgyCardWsdConfig", WsdCardConfigTypeReference().getType(),LinkedTreeMap<String?, PdyConfigItem?>())
    }

}
