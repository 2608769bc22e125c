package com.kuaishou.evroza.wsd

import wsdmodel.PdyConfigItem
import pg.TypeReference

class WsdPageConfigTypeReference : TypeReference<Map<String?, PdyConfigItem?>?>()
