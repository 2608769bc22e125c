/*
 * Keeps the pool of React engine instances for one JS framework and decides which one a page gets.
 * getCandidate tries to share an existing engine for the same bundle, then a preloaded one, then a
 * ready core engine. prepareInstance and preloadInstance create spare core engines up to
 * readyInstanceLimit. releaseInstances and removeInstance retire engines through one of three
 * release paths. Every instance lives in the shared instances list, and most mutating methods
 * synchronize on this manager.
 */
package com.kuaishou.krn.instance.cache

import android.os.Looper
import android.os.MessageQueue
import android.widget.Toast
import androidx.annotation.UiThread
import bundle.BundleInfo
import bundlecache.BundleCacheHolder
import bundlecache.BundleInfoConverter
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.JavaScriptExecutor
import com.facebook.react.bridge.ReactContext
import com.kuaishou.krn.KrnInternalManager
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.experiment.*
import com.kuaishou.krn.instance.*
import com.kuaishou.krn.model.LoadingStateTrack
import dev.DevConfig
import logging.KrnLog
import params.InstanceParams
import preload.ReactPreloader
import reactinstance.InstanceLogger
import reactinstance.KrnReactInstance
import utils.LocaleUtils
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class KrnInstanceCacheManager(
  private val readyInstanceLimit: Int,
  private val maxUnusedDirtyInstanceCount: Int,
  private val mJsFramework: JsFramework,
) {

  companion object {
    /**
     * Shared by every manager in the process, so group ids from different managers never collide;
     * ids start at 2 and 0 means no group.
     */
    private var nextGroupId = 2
  }

  /**
   * Copy-on-write, so unsynchronized readers such as findInstanceWithBundle iterate a stable
   * snapshot while synchronized methods add or remove.
   */
  private val instances = CopyOnWriteArrayList<KrnReactInstance>()

  /**
   * Ids in the order they were last handed out; the head is the least recently assigned group.
   */
  private val mLRUGroupId = LinkedList<Int>()

  /**
   * Posts a log message onto the JS and native-modules queue threads, so each line is written from
   * the thread it names; it does nothing when the context has no catalyst instance yet.
   */
  private fun logQueueThreads(reactInstanceManager: ReactInstanceManager, context: ReactContext) {
    if (!context.hasCatalystInstance()) {
      return
    }
    val catalystInstance = context.catalystInstance
    val reactQueueConfiguration = catalystInstance?.reactQueueConfiguration
    if (catalystInstance != null && reactQueueConfiguration != null) {
      val jsQueueThread = reactQueueConfiguration.jsQueueThread
      jsQueueThread?.runOnQueue(object : Runnable {
        override fun run() {
          log("jsQueueThread, reactInstance=$reactInstanceManager, instanceKey=${catalystInstance.hashCode()}")
        }
      })
      val nativeModulesQueueThread = reactQueueConfiguration.nativeModulesQueueThread
      nativeModulesQueueThread?.runOnQueue(object : Runnable {
        override fun run() {
          log("nativeModulesQueueThread, reactInstance=$reactInstanceManager, instanceKey=${catalystInstance.hashCode()}")
        }
      })
    }
  }

  /**
   * Returns 0 unless the bundle-group experiment is on with a non-zero limit. With lruGroupLimit
   * 2, calls yield 2, then 3, then the queue is full, so 2 is popped and reused, leaving the order
   * [3, 2].
   */
  private fun findGroupId(id: String): Int {
    if (selriTixBundleGroups.isEmpty() || !isSelriTixEnabled || lruGroupLimit == 0) {
      return 0
    }
    val groupId = if (mLRUGroupId.size < lruGroupLimit) {
      nextGroupId++
    } else {
      mLRUGroupId.pop()
    }
    // 队列顺序
    mLRUGroupId.offer(groupId)
    KrnLog.log("alex findGroupId $id $groupId")
    return groupId
  }

  /**
   * Duplicate adds are ignored, so an instance appears at most once in the pool.
   */
  @Synchronized
  fun addInstance(instance: KrnReactInstance) {
    if (!instances.contains(instance)) {// add unique instance
      instances.add(instance)
      log("add react instance to cache: $instance")
    }
  }


  /**
   * Builds a new engine and registers it, except for core bundles in debug or with the loader
   * enabled, where an existing READY or DIRTY engine with the same id is returned instead and no
   * listener is attached.
   */
  @Synchronized
  @UiThread
  fun createInstance(
    id: String,
    reuse: Boolean,
    executorConfig: JsExecutorConfig,
    track: LoadingStateTrack?,
    preload: Boolean,
    reportLoadMonitor: Boolean,
  ): KrnReactInstance {
    log("create a new react instance for: $id")
    if (KrnInternalManager.isCoreBundle(id, null) && (DevConfig.get().isDebug || KrnManager.get().loader.isEnabled())) {
      val cachedInstance = instances.firstOrNull {
        it.bundleId == id && (it.state == KrnReactInstanceState.READY || it.state == KrnReactInstanceState.DIRTY)
      }
      if (cachedInstance != null) {
        return cachedInstance
      }
    }
    val groupId = findGroupId(id)
    val instance = newReactInstance(mJsFramework, id, track, preload, reuse, executorConfig, groupId)
    // The listener finishes setup when the context comes up and hands the engine to the recycler
    // when it is torn down.
    instance.reactHost.addReactInstanceEventListener(
      object : ReactInstanceManager.ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext?) {
          if ("core" == id && mJsFramework == JsFramework.REACT) {
            ReactPreloader.onCoreReady()
          }
          // initialize runs before markReady, so the engine is set up by the time it is reported
          // as ready.
          instance.initialize()
          instance.markReady()
          if (context != null) {
            logQueueThreads(instance.reactHost, context)
            val catalystInstance = context.catalystInstance
            if (catalystInstance != null) {
              catalystInstance.setReportLoadMonitor(reportLoadMonitor)
            }
          }
        }

        override fun onReactContextDestroyed(reactContext: ReactContext, catalystInstance: CatalystInstance?) {
          // Removing the listener first keeps a later context cycle from recycling the same engine
          // twice.
          instance.reactHost.removeReactInstanceEventListener(this)
          // While the app is in the background the destroyed engine is not recycled.
          if (KrnManager.get().isInBackground) return
          LocaleUtils.post(Runnable {
            KrnInternalManager.recycler.recycle(instance.reactHost.hashCode())
          })
        }
      })
    // Only the first dev bundle option whose id matches is used; nothing is sent when none
    // matches.
    if (KrnInternalManager.isCoreBundle(id, null) && DevConfig.get().isMultiBundle) {
      DevConfig.get().bundleOptions.find { it.bundleId == id }?.run {
        instance.reactHost.V().q("$name:$version")
      }
    }
    addInstance(instance)
    return instance
  }

  /**
   * Any engine of this bundle id that already holds bundle info serves as the bundle cache source.
   */
  fun findInstanceWithBundle(id: String): KrnReactInstance? {
    return instances.firstOrNull { it.bundleId == id && it.bundleInfo != null }
  }

  fun findReadyCoreInstance(): KrnReactInstance? {
    // Picks a core instance in the READY state.
    // Returns null when there is no ready core instance.
    return instances.filter { it.bundleId == "core" && it.state == KrnReactInstanceState.READY }
      .maxByOrNull { it.state }
  }

  /**
   * Skips ERROR engines and picks the one with the highest bundle versionCode, treating missing
   * info as 0; ties go to the state declared later in the enum.
   */
  fun findAvailableInstanceByVersionAndState(id: String): KrnReactInstance? {
    return instances
      .filter {
        it.bundleId == id && it.state != KrnReactInstanceState.ERROR
      }.maxWithOrNull(compareBy<KrnReactInstance>({ it.bundleInfo?.versionCode ?: 0 }, { it.state }))
  }

  /**
   * Returns the live list itself; callers read a snapshot on iteration but see later changes on a
   * new read.
   */
  @Synchronized
  fun getInstances(): List<KrnReactInstance> = instances


  /**
   * Once there are at least readyInstanceLimit ready V8 core engines, every ready non-V8 core
   * engine is removed with delayed release, unless that pruning is switched off.
   */
  @Synchronized
  private fun releaseNonV8CoreInstances() {

    val validInstance = instances.filter {
      it.bundleId == "core" && it.state == KrnReactInstanceState.READY
    }
    val v8List = ArrayList<KrnReactInstance>(2)
    val nonV8List = ArrayList<KrnReactInstance>(2)
    validInstance.forEach {
      if (it.catalystInstance?.jsExecutor?.type == JavaScriptExecutor.Type.V8) {
        v8List.add(it)
      } else {
        nonV8List.add(it)
      }
    }
    if (v8List.size >= readyInstanceLimit && !isReleaseNonV8Disabled) {
      nonV8List.forEach { removeInstance(it, true) }
    }
  }

  @Synchronized
  fun removeInstance(reactInstance: KrnReactInstance, delayRelease: Boolean = false) {
    log("remove instance: $reactInstance")
    showDebugToast(reactInstance)
    // The engine leaves the pool before any release, so it can no longer be handed out while it
    // waits.
    instances.remove(reactInstance)
    if (isReleaseDelayEnabled && delayRelease) {
      LocaleUtils.postDelayed(IdleReleaseTask(reactInstance), 10000L)
    } else {
      if (isFallbackReleaseEnabled) {
        reactInstance.markDirty(true)
        // 兜底销毁task，保证runtime最终会被销毁
        LocaleUtils.postDelayed(IdleReleaseFallbackTask(reactInstance), 3000L)
      } else {
        reactInstance.releaseInstance()
      }
    }
  }

  private fun showDebugToast(instance: KrnReactInstance) {
    if (DevConfig.get().isToastEnabled) {
      val manager = KrnManager.get()
      Toast.makeText(
        manager.context,
        "bundleId: ${instance.bundleId};engineId: ${instance.hashCode()}",
        Toast.LENGTH_SHORT,
      ).show()
    }
  }

  /**
   * Orders instances by ascending versionCode; it casts each element, so it only works on
   * KrnReactInstance values.
   */
  class VersionComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      return compareValues((o1 as KrnReactInstance).versionCode, (o2 as KrnReactInstance).versionCode)
    }
  }

  /**
   * A null expected bundle always matches; an instance without bundle info never matches a
   * non-null one.
   */
  fun isBundleVersionMatch(bundleInfo: BundleInfo?, instance: KrnReactInstance): Boolean {
    if (bundleInfo == null) {
      return true
    }
    return bundleInfo.versionCode == instance.bundleInfo?.versionCode
  }

  fun isMinVersionSatisfied(params: InstanceParams, bundleInfo: BundleInfo?): Boolean {
    return bundleInfo != null && bundleInfo.versionCode >= params.minVersion
  }

  /**
   * Forced-new requests, local bundles and debug builds each get their own engine.
   */
  fun canShareEngine(params: InstanceParams, bundleInfo: BundleInfo?): Boolean {
    return !(params.isForceNew || bundleInfo?.isLocal == true || DevConfig.get().isDebug)
  }

  /**
   * A preloaded engine of the exact version wins; otherwise a ready core engine is taken and given
   * cached bundle info from another engine of the same id, if one exists.
   */
  fun getReadyOrPreloadedInstance(params: InstanceParams, bundleInfo: BundleInfo?): KrnReactInstance? {
    val preloadedInstance = getPreloadedInstance(params, bundleInfo)
    if (preloadedInstance != null) {
      log("found the preloaded react instance: ${params.bundleId}, $preloadedInstance")
      return preloadedInstance
    }

    val instance = findReadyCoreInstance() ?: return null
    log("found the ready react instance: $instance")
    getCachedBundle(params.bundleId, params.isBundleCacheEnabled)?.run { instance.bundleInfo = this }
    return instance
  }

  /**
   * just reuse the prepared instance with bundle cache
   */
  fun getCachedBundle(id: String, bundleCacheEnabled: Boolean): BundleInfo? {
    if (!bundleCacheEnabled) {
      log("bundle cache is disabled")
      return null
    }
    val instance = findInstanceWithBundle(id)
    if (instance == null) {
      log("did not found instance in stack")
      return null
    }
    log("found bundle cache: ${instance.bundleInfo}")
    return instance.bundleInfo
  }

  /**
   * Preload instance
   */
  fun getPreloadedInstance(params: InstanceParams, bundleInfo: BundleInfo?): KrnReactInstance? {
    if (!isPreloadEnabled()) {
      log("preload is disabled")
      return null
    }
    val id = params.bundleId
    val instance = instances.firstOrNull { it.bundleId == id && it.isPreloaded }
    if (instance?.bundleInfo == null) {
      log("preload bundle is null")
      return null
    }
    val bundle = instance.bundleInfo!!
    if (!isMinVersionSatisfied(params, bundle)) {
      log("check min bundle version failed, $bundle")
      return null
    }
    if (bundleInfo != null && bundle.versionCode == bundleInfo.versionCode) {
      return instance
    }
    log("versionCode is different, preload:${bundle.versionCode}, " +
      "current:$bundleInfo")
    return null
  }

  @Synchronized
  fun getCandidate(params: InstanceParams): KrnReactInstance? {
    log("getCandidate: $params")
    // Bundle info comes from the namespace's bundle cache store and is null when the bundle is not
    // stored there.
    val localBundleInfo =
      BundleCacheHolder.getStore(params.namespace)[params.bundleId]?.let { BundleInfoConverter.convert(it) }
    val shareEngineInstance = getShareEngineInstance(params, localBundleInfo)
    // The chosen engine is tagged with the requesting bundle id and marked non-reusable.
    return (shareEngineInstance ?: getReadyOrPreloadedInstance(params, localBundleInfo))?.apply {
      sharedBundleId = params.bundleId
      isReusable = false
    }
  }

  private fun getShareEngineInstance(params: InstanceParams, bundleInfo: BundleInfo?): KrnReactInstance? {
    val id = params.bundleId
    if (!canShareEngine(params, bundleInfo)) {
      return null
    }
    log("try to share engine")
    val instance = findAvailableInstanceByVersionAndState(id)
    // An engine already marked as shared is never shared a second time.
    if (instance != null && !instance.isShared) {
      // When bundle cache is off, the engine's version must equal the stored one; with bundle
      // cache on, any version is accepted.
      if (!params.isBundleCacheEnabled && !isBundleVersionMatch(bundleInfo, instance)) {
        log("check bundle version failed, current:${bundleInfo?.versionCode}, instance:${instance.bundleInfo?.versionCode}")
        return null
      }
      log("found the share engine instance: $instance")
      return instance
    }
    return null
  }

  /**
   * The set drops duplicates between the two collections. When dirtyOnly is true, idle and unused
   * engines are both released; when false, idle engines plus the excess unused ones are released.
   */
  @Synchronized
  fun releaseInstances(dirtyOnly: Boolean) {
    val released: MutableSet<KrnReactInstance> = HashSet()
    released.addAll(collectDirtyInstances(dirtyOnly))
    if (!dirtyOnly) {
      released.addAll(collectExcessUnusedInstances())
    }
    for (krnReactInstance in released) {
      removeInstance(krnReactInstance)
    }
  }

  /**
   * Keeps at most maxUnusedDirtyInstanceCount unused engines and drops the lowest versions first.
   * With a limit of 3 and 5 unused engines out of 6, the 2 with the smallest versionCode are
   * returned.
   */
  fun collectExcessUnusedInstances(): List<KrnReactInstance> {
    if (instances.size <= maxUnusedDirtyInstanceCount) {
      return emptyList()
    }
    val unusedInstances = instances.filter { it.isUnused() }
    log("found ${unusedInstances.size} unused react instance. (maxUnusedDirtyInstanceCount=$maxUnusedDirtyInstanceCount)")
    return if (unusedInstances.size <= maxUnusedDirtyInstanceCount) emptyList()
    else unusedInstances.sortedWith(VersionComparator<KrnReactInstance>())
      .take(unusedInstances.size - maxUnusedDirtyInstanceCount)
  }

  fun collectDirtyInstances(includeUnused: Boolean): List<KrnReactInstance> {
    return instances.filter { instance -> instance.isIdle() || includeUnused && instance.isUnused() }
  }

  /**
   * Counts core engines in every state, not only READY ones.
   */
  @Synchronized
  fun countReadyCoreInstances() = instances.count { it.bundleId == "core" }

  private fun log(message: String) {
    InstanceLogger.write(mJsFramework, message)
  }

  /**
   * Stops once the core count reaches readyInstanceLimit. With delayed release and reuse it starts
   * a V8 JIT engine and, if V8 config allows and pruning is on, a V8 lite engine too, so one call
   * can add two.
   */
  @Synchronized
  fun prepareInstance(bundleId: Long?, reuse: Boolean) {
    log("try to prepare react instance")
    val count = countReadyCoreInstances()
    if (count >= readyInstanceLimit) {
      log("ready instance's count is $count, not less than $readyInstanceLimit")
      return
    }
    if (isReleaseDelayEnabled && reuse) {
      preloadInstance(bundleId, JsExecutorConfig(BaseJsExecutorType.Type.V8_JIT, true), reuse)
      if (KrnInternalManager.helper.v8Config.isEnabled() && !isReleaseNonV8Disabled) {
        preloadInstance(bundleId, JsExecutorConfig(BaseJsExecutorType.Type.V8_LITE, true), reuse)
      }
    } else {
      preloadInstance(bundleId, JsExecutorConfig(), reuse)
    }
  }

  @Synchronized
  fun preloadInstance(bundleId: Long?, config: JsExecutorConfig, reuse: Boolean) {
    // A track is only built when bundleId is given, and that value is stored as the preload time.
    var track: LoadingStateTrack? = null
    if (bundleId != null) {
      track = LoadingStateTrack(LoadingStateTrack.LoadType.PRE_BASIC_BUNDLE)
      track.preloadTime = bundleId
      track.bundleId = mJsFramework.bundleId
    }

    if (isReleaseDelayEnabled && reuse) {
      val coreInstance = createInstance("core", reuse, config, track, false, false)
      // One-shot listener: once this core engine is ready, non-V8 core engines may become surplus
      // and are pruned.
      coreInstance.reactHost.addReactInstanceEventListener(object : ReactInstanceManager.ReactInstanceEventListener {
        override fun onReactContextInitialized(context: ReactContext?) {
          coreInstance.reactHost.removeReactInstanceEventListener(this)
          releaseNonV8CoreInstances()
        }
      })
    } else {
      createInstance("core", reuse, config, track, false, false)
    }
  }

  /**
   * Waits for the next idle moment on the queue of the thread that runs this task; returning false
   * removes the handler after one release.
   */
  private class IdleReleaseTask(private val instance: KrnReactInstance) : Runnable {
    override fun run() {
      Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
          instance.releaseInstance()
          return false
        }
      })
    }
  }

  /**
   * Same idle-time release as IdleReleaseTask, used for the fallback path after the engine has
   * been marked dirty.
   */
  private class IdleReleaseFallbackTask(private val instance: KrnReactInstance) : Runnable {
    override fun run() {
      Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
          instance.releaseInstance()
          return false
        }
      })
    }
  }
}
