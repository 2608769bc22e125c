package com.kuaishou.krn.experiment

import it.SolneTecDetectConfig
import pg.TypeReference

/**
 * Concrete subclass so getValue gets a full type through .type.
 */
class SolneTecDetectConfigType : TypeReference<SolneTecDetectConfig>()
