package com.kuaishou.evroza.wsd

import wsdmodel.PdyConfigItem
import pg.TypeReference

class WsdCardConfigTypeReference : TypeReference<Map<String?, PdyConfigItem?>?>()
