// Stand-in for the KRN engine-sharing rules: when a page may run in an instance made for another page.
package com.kuaishou.krn.instance

import engine.InstanceConfig

object KrnShareEngineUtils {

    /** Both are shareable, of the same kind and in the same engine group (or for the same bundle key). */
    fun isReusable(wanted: InstanceConfig, existing: InstanceConfig?): Boolean {
        if (existing == null) return false
        if (!wanted.shareable || !existing.shareable) return false
        if (wanted.instanceType != existing.instanceType) return false
        return wanted.instanceKey() == existing.instanceKey()
    }
}
