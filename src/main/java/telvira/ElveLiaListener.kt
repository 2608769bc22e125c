/*
 * Receives bundle load results; both methods do nothing unless overridden.
 */
package telvira

import tkapi.ElveLia

interface ElveLiaListener {

    @JvmDefault
    fun onSuccess(view: ElveLia) {}

    @JvmDefault
    fun onError(errCode: Int) {}
}
