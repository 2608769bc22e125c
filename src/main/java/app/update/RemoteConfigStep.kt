/*
 * A BundleUpdater that fetches nothing: it answers with one config built from the entity given at
 * construction and named with mSubName. It ignores every argument passed to updateBundles.
 */
package app.update

import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.log.UpdateStepListener
import app.step.UpdateStepContext
import entity.BundleEntity
import io.reactivex.Single
import bundle2.ConfigResult
import util.RxHelper

internal class RemoteConfigStep(
  platformType: PlatformType,
  private val mBundleEntity: BundleEntity,
  private val mSubName : String
) : BundleUpdater(platformType) {

  override fun updateBundles(
    bundleId: String,
    forceUpdate: Boolean,
    isSilent: Boolean,
    versionCode: Int,
    isOffline: Boolean?,
    requestStepContext: UpdateStepContext,
    listener : UpdateStepListener?
  ): Single<ConfigResult<RemoteBundleConfig>> {
    // The mapping runs lazily on subscription, on the schedulers RxHelper applies.
    val singleResult = Single.fromCallable {
      val config = mBundleEntity.toRemoteBundleConfig()
      config.bundleName = mSubName
      ConfigResult(listOf(config))
    }
    return RxHelper.applySchedulers(singleResult)
  }

  /**
   * Reports this step as disabled in every case.
   */
  override val isEnabled: Boolean
    get() = false
}
