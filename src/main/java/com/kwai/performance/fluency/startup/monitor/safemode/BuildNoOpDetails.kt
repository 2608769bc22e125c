/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.kwai.performance.fluency.startup.monitor.safemode

internal object BuildNoOpDetails : Function0<Unit> {
    override fun invoke() {
    }
}
