/*
 * Gson type token, used by WsdPageConfigProvider, for maps of nullable PdyConfigItem.
 */
package com.kuaishou.evroza.wsd

import com.google.gson.reflect.TypeToken
import wsdmodel.PdyConfigItem

class WsdPageConfigTypeReference : TypeToken<Map<String?, PdyConfigItem?>?>()
