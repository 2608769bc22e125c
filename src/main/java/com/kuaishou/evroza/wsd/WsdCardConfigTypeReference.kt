/*
 * Gson type token for a nullable map of nullable PdyConfigItem values.
 */
package com.kuaishou.evroza.wsd

import com.google.gson.reflect.TypeToken
import wsdmodel.PdyConfigItem

class WsdCardConfigTypeReference : TypeToken<Map<String?, PdyConfigItem?>?>()
