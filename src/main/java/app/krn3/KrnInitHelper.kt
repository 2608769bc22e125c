package app.krn3

import app.ixbetra.StringCallback

/** The KRN init mark callback; it is the one [KrnLogger] reports through. */
object KrnInitHelper {
    var krnInit: StringCallback?
        get() = KrnLogger.krnInit
        set(value) {
            KrnLogger.krnInit = value
        }
}
