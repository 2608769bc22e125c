/*
 * Consumer that logs each HybridPackageInfo it receives by its hyId, so each updated package
 * leaves one log line naming it.
 */
package com.kwai.yoda.offline

import app.offline2.HybridPackageInfo
import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer
import logging.Logger

object PackageInfoUpdateConsumer : Consumer<HybridPackageInfo> {
    override fun accept(hybridPackage: HybridPackageInfo) {
        if (PatchProxy.applyVoidOneRefs(hybridPackage, this, PackageInfoUpdateConsumer::class.java, "1")) return
        Logger.log("Update offline package info - ${hybridPackage.hyId}")
    }
}
