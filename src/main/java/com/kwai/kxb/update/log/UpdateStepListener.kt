/*
 * Base class for observers of the update flow. Every hook is open with an empty default body, so a
 * subclass overrides only the steps it needs. Hooks come in start and completed pairs for the
 * update interface, the download check, download, patch and install steps, and for loading a
 * bundle from network, memory or database. Rollback has only a completion hook. Each completion
 * hook receives a nullable Throwable for the step's error, and the download, patch, install and
 * rollback hooks also receive the config involved.
 */
package com.kwai.kxb.update.log

import bundle.BundleConfig
import com.kwai.kxb.update.model.DownloadPriority
import com.kwai.robust.PatchProxy
import rollback.RollbackConfig
import app.update.RemoteBundleConfig

abstract class UpdateStepListener {

    open fun onUpdateInterfaceStart(bundleId: String) {
        // When the PatchProxy check does not return early, the default still does nothing, so an
        // override need not call super.
        if (PatchProxy.applyVoidOneRefs(bundleId, this, UpdateStepListener::class.java,"1")) {
            return
        }

    }

    open fun onUpdateInterfaceCompleted(bundleId: String, error: Throwable?) {
        if (PatchProxy.applyVoidTwoRefs(bundleId, error, this, UpdateStepListener::class.java,"2")) {
            return
        }

    }

    /**
     * The download-check and load hooks have no PatchProxy check at all.
     */
    open fun onDownloadCheckStart() {
    }

    open fun onDownloadCheckCompleted(error: Throwable?) {

    }

    open fun onDownloadStart(config: RemoteBundleConfig) {

        if (PatchProxy.applyVoidOneRefs(config, this, UpdateStepListener::class.java,"3")) {
            return
        }

    }

    /**
     * Download completion is the only hook that also receives a DownloadPriority.
     */
    open fun onDownloadCompleted(config: RemoteBundleConfig, priority: DownloadPriority, error: Throwable?) {

        if (PatchProxy.applyVoidThreeRefs(config, priority, error, this, UpdateStepListener::class.java,"4")) {
            return
        }

    }

    open fun onPatchStart(config: RemoteBundleConfig) {
        if (PatchProxy.applyVoidOneRefs(config, this, UpdateStepListener::class.java,"5")) {
            return
        }

    }

    open fun onPatchCompleted(config: RemoteBundleConfig, error: Throwable?) {

        if (PatchProxy.applyVoidTwoRefs(config, error, this, UpdateStepListener::class.java,"6")) {
            return
        }

    }

    /**
     * Install hooks take a BundleConfig rather than the RemoteBundleConfig used by the download
     * and patch hooks.
     */
    open fun onInstallStart(config: BundleConfig) {

        if (PatchProxy.applyVoidOneRefs(config, this, UpdateStepListener::class.java,"7")) {
            return
        }

    }

    open fun onInstallCompleted(config: BundleConfig, error: Throwable?) {

        if (PatchProxy.applyVoidTwoRefs(config, error, this, UpdateStepListener::class.java,"8")) {
            return
        }

    }

    /**
     * Rollback reports the whole list of RollbackConfig in one call and has no matching start
     * hook.
     */
    open fun onRollbackCompleted(configs: List<RollbackConfig>, error: Throwable?) {

        if (PatchProxy.applyVoidTwoRefs(configs, error, this, UpdateStepListener::class.java,"9")) {
            return
        }

    }

    open fun onLoadBundleFromNetworkStart() {

    }

    open fun onLoadBundleFromNetworkCompleted(error: Throwable?) {

    }

    open fun onLoadBundleFromMemoryStart() {

    }

    open fun onLoadBundleFromMemoryCompleted(error: Throwable?) {

    }

    open fun onLoadBundleFromDatabaseStart() {

    }

    open fun onLoadBundleFromDatabaseCompleted(error: Throwable?) {

    }
}
