package com.kuaishou.evroza.wsd

import wsdmodel.PdyConfigItem
import typeref.TypeReference

class WsdPageConfigTypeReference : TypeReference<Map<String?, PdyConfigItem?>?>()
