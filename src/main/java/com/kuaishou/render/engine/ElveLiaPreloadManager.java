/*
 * Holds a process-wide singleton that caches preloaded render containers and views, and runs
 * preload tasks one at a time on the main looper. Tasks wait in a FIFO queue. executeNextTask
 * schedules the head either as a one-shot idle handler or as a main-handler post; the task runs
 * with isExecuting set, and a render callback calls resetAndExecute to clear the flag and schedule
 * the next one. getPreloadContainer hands out each cached container at most once and drops pending
 * tasks for its bundle. The view lookup and removal methods work on per-container info keyed by
 * container key.
 */
package com.kuaishou.render.engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.kuaishou.render.engine.preload.PreloadInfoV2;
import com.kuaishou.render.engine.tk.MerchantTkContainer;
import com.kuaishou.render.engine.tk.view.TKWrapView;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.util5.MisarenEventManager;

import preload.PreloadTask;

import app.bowl.log.SuperBowlLog;


import preloadinfo.PreloadContainerInfo;

public class ElveLiaPreloadManager {
  /**
   * Public and mutable; 15000 ms is 15 seconds.
   */
  public long timeoutMillis= 15000L;
  
  /**
   * Keyed by TKContainer.getContainerKey(); removePreloadContainer removes an entry and releases
   * it.
   */
  public Map<String, PreloadContainerInfo> preloadContainerInfos = new ConcurrentHashMap<>();
  
  /**
   * Keyed by bundle id; the garbage collector may clear a SoftReference under memory pressure, so
   * a cleared reference counts as a cache miss.
   */
  public Map<String, SoftReference<MerchantTkContainer>> cachedContainers = new ConcurrentHashMap<>();
  
  public Map<String, Set<String>> bundleViewKeys = new ConcurrentHashMap<>();
  
  /**
   * Used as a FIFO queue: tasks are always taken from index 0.
   */
  public final List<PreloadTask> taskQueue = Collections.synchronizedList(new ArrayList<PreloadTask>());
  
  /**
   * Set to true when a task starts; cleared by resetAndExecuteTask, or by executeNextTask when it
   * finds the queue empty. Volatile so every thread reads the latest value.
   */
  public volatile boolean isExecuting = false;
  
  /**
   * The TypeToken subclass keeps the generic type Map<String, List<PreloadInfoV2>>, which erasure
   * would otherwise lose, for Gson to deserialize.
   */
  public static final Type preloadInfoMapType = new TypeToken<Map<String, List<PreloadInfoV2>>>() {
      
      }.getType();
  
  public static final String merchantBundleId = "merchant_dy";
  
  /**
   * Built from the class name and this instance's toString().
   */
  public final String logTag = MisarenEventManager.getInstance().buildEventId("ElveLiaPreloadManager", toString());
  
  /**
   * Bound to the main looper, so posted tasks run on the main thread whatever thread posts them.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  
  public static ElveLiaPreloadManager getInstance() {
    // Any result other than PatchProxyResult.class replaces the normal return; otherwise the
    // holder's singleton is returned.
    Object object = PatchProxy.apply(null, null, ElveLiaPreloadManager.class, "1");
    return (object != PatchProxyResult.class) ? (ElveLiaPreloadManager)object : SingletonHolder.getInstance();
  }
  
  // Accessors used by the preload callbacks.
  public static String getLogTag(ElveLiaPreloadManager manager) {
    return manager.logTag;
  }
  
  public static void resetAndExecute(ElveLiaPreloadManager manager, boolean useIdleHandler) {
    manager.resetAndExecuteTask(useIdleHandler);
  }
  
  /**
   * Holder idiom: instance is created when this class is first initialized, and the JVM makes that
   * initialization thread-safe.
   */
  public static final class SingletonHolder {
    public static final ElveLiaPreloadManager instance = new ElveLiaPreloadManager();
    
    public static ElveLiaPreloadManager getInstance() {
      return instance;
    }
  }
  
  /**
   * Registered as a MessageQueue.IdleHandler. Returning false removes the handler after this one
   * call, so each scheduling runs at most one task; a null entry is dropped without running
   * anything.
   */
  private boolean runIdleTask() {
    if (this.taskQueue.isEmpty())
      return false; 
    PreloadTask task = this.taskQueue.remove(0);
    if (task != null) {
      SuperBowlLog.info("hhd idleHandler 执行预创建任务 " + task.bundleId + " " + task.name);
      this.isExecuting = true;
      task.run();
    } 
    return false;
  }
  
  /**
   * The posted counterpart of runIdleTask: it takes the head of the queue and runs it, with no
   * return value.
   */
  private void runPostTask() {
    if (this.taskQueue.isEmpty())
      return; 
    PreloadTask task = this.taskQueue.remove(0);
    if (task != null) {
      SuperBowlLog.info("hhd post 执行预创建任务 " + task.bundleId + " " + task.name);
      this.isExecuting = true;
      task.run();
    } 
  }
  
  // Runs the next queued task, either when the looper is idle or posted to the main handler.
  public final synchronized void executeNextTask(boolean useIdleHandler) {
    if (PatchProxy.isSupport(ElveLiaPreloadManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(useIdleHandler), this, ElveLiaPreloadManager.class, "6"))
      return; 
    // An empty queue clears the flag so that a later call can start work again.
    if (this.taskQueue.isEmpty()) {
      SuperBowlLog.info("hhd 当前没有任务执行");
      this.isExecuting = false;
      return;
    } 
    // The running task's render callback will schedule the next step, so no second task is
    // scheduled here.
    if (this.isExecuting) {
      SuperBowlLog.info("hhd 当前任务正在执行");
      return;
    } 
    // Only one step is scheduled here; the task is taken from the queue when the step runs, not
    // now.
    if (useIdleHandler) {
      Looper.myQueue().addIdleHandler(this::runIdleTask);
    } else {
      this.mainHandler.post(this::runPostTask);
    } 
  }
  
  /**
   * Returns the live map itself, so changes made by callers affect this manager.
   */
  public Map<String, PreloadContainerInfo> getPreloadContainers() {
    return this.preloadContainerInfos;
  }
  
  public MerchantTkContainer getPreloadContainer(String bundleId, int minBundleVersion) {
    if (PatchProxy.isSupport(ElveLiaPreloadManager.class)) {
      Object object = PatchProxy.applyTwoRefs(bundleId, Integer.valueOf(minBundleVersion), this, ElveLiaPreloadManager.class, "11");
      if (object != PatchProxyResult.class)
        return (MerchantTkContainer)object; 
    } 
    if (TextUtils.isEmpty(bundleId))
      return null; 
    SuperBowlLog.info("hhd 开始获取指定TKContainer:" + bundleId);
    // Removing the entry instead of reading it means one cached container is never handed out
    // twice, even when the checks below reject it.
    SoftReference<MerchantTkContainer> softReference = this.cachedContainers.remove(bundleId);
    // Pending tasks for this bundle are dropped whether or not a container is found.
    removePreloadTasks(bundleId);
    if (softReference == null || softReference.get() == null) {
      SuperBowlLog.debug("hhd getPreLoadContainer tkContainer is null");
      return null;
    } 
    // The referent is read again and rechecked because the collector may clear it between the two
    // get calls.
    MerchantTkContainer merchantTkContainer = softReference.get();
    if (merchantTkContainer == null) {
      SuperBowlLog.debug("hhd 没有缓存的TKContainer");
      return null;
    } 
    // A bizType of zero or less skips the rejection and raises displayMode to the minimum instead.
    // For example, bizType 0, displayMode 2 and minimum 5 lead to updateMinVersion(5), and the
    // container is returned.
    if (merchantTkContainer.getBizType() <= 0) {
      if (merchantTkContainer.getDisplayMode() < minBundleVersion) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("hhd getPreLoadContainer minVersion重置 minBundleVersion：");
        stringBuilder.append(minBundleVersion);
        stringBuilder.append(" tkContainerMinVersion:");
        stringBuilder.append(merchantTkContainer.getDisplayMode());
        SuperBowlLog.info(stringBuilder.toString());
        merchantTkContainer.updateMinVersion(minBundleVersion);
      } 
    } else if (merchantTkContainer.getBizType() < minBundleVersion) {
      removePreloadContainer((TKContainer)merchantTkContainer);
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("hhd 版本号不匹配,minBundleVersion：");
      stringBuilder.append(minBundleVersion);
      stringBuilder.append(" tkContainerVersion:");
      stringBuilder.append(merchantTkContainer.getBizType());
      SuperBowlLog.info(stringBuilder.toString());
      SuperBowlLog.debug("hhd 没有缓存的TKContainer");
      return null;
    } 
    return merchantTkContainer;
  }
  
  public TKWrapView getPreloadElveLia(TKContainer container, String viewKey) {
    Object object = PatchProxy.applyTwoRefs(container, viewKey, this, ElveLiaPreloadManager.class, "13");
    if (object != PatchProxyResult.class)
      return (TKWrapView)object; 
    // An empty viewKey or a null container returns null without a lookup.
    if (!TextUtils.isEmpty(viewKey) && container != null) {
      String containerKey = container.getContainerKey();
      PreloadContainerInfo preloadContainerInfo = this.preloadContainerInfos.get(containerKey);
      if (preloadContainerInfo == null) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("hhd getPreLoadContainer preloadContainerInfo is null:");
        stringBuilder.append(viewKey);
        SuperBowlLog.info(stringBuilder.toString());
        return null;
      } 
      // Null here means no view is stored under viewKey; it is logged as false and returned as is.
      TKWrapView view = preloadContainerInfo.getView(viewKey);
      StringBuilder stringBuilder1 = new StringBuilder();
      stringBuilder1.append("hhd getPreloadElveLia success：");
      stringBuilder1.append((view != null));
      stringBuilder1.append(" ");
      stringBuilder1.append(viewKey);
      SuperBowlLog.info(stringBuilder1.toString());
      return view;
    } 
    return null;
  }
  
  public void removePreloadContainer(TKContainer container) {
    if (PatchProxy.applyVoidOneRefs(container, this, ElveLiaPreloadManager.class, "15"))
      return; 
    if (container == null)
      return; 
    String containerKey = container.getContainerKey();
    // Removing the entry first makes later lookups by this key miss while release runs; an unknown
    // key does nothing.
    PreloadContainerInfo preloadContainerInfo = this.preloadContainerInfos.remove(containerKey);
    if (preloadContainerInfo != null) {
      preloadContainerInfo.release();
      SuperBowlLog.info("hhd 移除TK container");
    } 
  }
  
  /**
   * Removes every queued task whose bundleId equals the argument; the iterator's remove lets
   * entries go during the traversal.
   */
  public final void removePreloadTasks(String bundleId) {
    if (PatchProxy.applyVoidOneRefs(bundleId, this, ElveLiaPreloadManager.class, "12"))
      return; 
    if (this.taskQueue.isEmpty())
      return; 
    Iterator<PreloadTask> iterator = this.taskQueue.iterator();
    while (iterator.hasNext()) {
      if (bundleId.equals(iterator.next().bundleId)) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("hhd removePreloadTask bundleId is ");
        stringBuilder.append(bundleId);
        SuperBowlLog.info(stringBuilder.toString());
        iterator.remove();
      } 
    } 
  }
  
  /**
   * Render callbacks call this once a task succeeds or fails. Clearing isExecuting first lets
   * executeNextTask schedule the next task instead of returning early.
   */
  public final void resetAndExecuteTask(boolean useIdleHandler) {
    if (PatchProxy.isSupport(ElveLiaPreloadManager.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(useIdleHandler), this, ElveLiaPreloadManager.class, "7"))
      return; 
    this.isExecuting = false;
    SuperBowlLog.info("hhd resetAndExecuteTask isExecuteTask 设置为false");
    executeNextTask(useIdleHandler);
  }
  
  /**
   * Filters a list of PreloadInfoV2; because of NonNull, an implementation must return a list,
   * which may be empty.
   */
  public static interface PreloadInfoFilter {
    @NonNull
    List<PreloadInfoV2> filter(List<PreloadInfoV2> infos);
  }
}
