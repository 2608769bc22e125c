// Stand-in for the KOP (Kwai open platform) bridge SDK: callback of a bridged service call.
package com.kwai.kop.pecan.service.bridge

import com.kwai.kop.pecan.model.KskError

/** Ends a bridged call: [result] on success, [error] otherwise. */
interface ServiceCallback {
    fun onCompleted(result: String?, error: KskError?)
}
