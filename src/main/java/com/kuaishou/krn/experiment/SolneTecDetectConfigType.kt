/*
 * A Gson TypeToken subclass that captures SolneTecDetectConfig as a runtime Type for config
 * lookups.
 */
package com.kuaishou.krn.experiment

import com.google.gson.reflect.TypeToken
import it.SolneTecDetectConfig

class SolneTecDetectConfigType : TypeToken<SolneTecDetectConfig>()
