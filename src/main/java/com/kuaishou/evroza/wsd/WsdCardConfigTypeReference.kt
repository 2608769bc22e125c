package com.kuaishou.evroza.wsd

import wsdmodel.PdyConfigItem
import typeref.TypeReference

class WsdCardConfigTypeReference : TypeReference<Map<String?, PdyConfigItem?>?>()
