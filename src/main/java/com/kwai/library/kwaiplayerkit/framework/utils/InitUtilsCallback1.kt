/*
 * A singleton no-argument callback whose invocation does nothing at all.
 */
package com.kwai.library.kwaiplayerkit.framework.utils

internal object InitUtilsCallback1 : () -> Unit {
    override fun invoke() {
    }
}
