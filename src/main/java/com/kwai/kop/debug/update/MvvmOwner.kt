package com.kwai.kop.debug.update

import model.BundleItem

/** The outcome of installing one test bundle: the bundle, the error when it failed, and what was asked. */
class MvvmOwner(
    val bundle: BundleItem,
    val error: Throwable?,
    val packInfo: BundlePackInfo,
) {
    val isSuccess: Boolean
        get() = error == null
}
