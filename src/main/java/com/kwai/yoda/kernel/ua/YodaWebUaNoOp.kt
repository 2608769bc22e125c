/*
 * A no-argument function object that does nothing when invoked.
 */
package com.kwai.yoda.kernel.ua

object YodaWebUaNoOp : () -> Unit {
    override fun invoke() {

    }
}
