/*
 * Declares an empty TypeToken subclass fixed to the RnConfigHolder type argument.
 */
package com.kuaishou.krn.experiment

import reflect.TypeToken
import rn.bridge.RnConfigHolder

class SolneTecDetectConfigTypeToken : TypeToken<RnConfigHolder>()
