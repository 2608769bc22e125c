/*
 * Receives the result of one preload render and moves the preload queue forward. On success it
 * stores the rendered view under viewKey in preloadContainer, logs the time elapsed since
 * startTime and reports a precreate stage event. On success and on failure it calls
 * resetAndExecute, and executeTask picks idle-handler or posted scheduling for the next task.
 */
package com.kuaishou.render.engine;

import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.kwai.robust.PatchProxy;

import bundle.BundleInfo;

import java.util.List;

import app.bowl.log.SuperBowlLog;

import preloadinfo.PreloadContainerInfo;

import com.kuaishou.bowl.core.util.StageReporter;

public class ElveLiaPreloadManager$3 implements TKViewContainerWrapView.RenderListener {
  public long startTime;
  
  public boolean executeTask;
  
  public String bundleId;
  
  public String componentName;

  public String pageName;
  
  public String taskId;
  
  public String viewKey;
  
  public PreloadContainerInfo preloadContainer;
  
  public ElveLiaPreloadManager manager;
  
  @Override
  public void onRenderSuccess(TKViewContainerWrapView view, BundleInfo bundleInfo) {
    // A true result from PatchProxy skips the whole normal body, including the queue step.
    if (PatchProxy.applyVoidTwoRefs(view, bundleInfo, this, ElveLiaPreloadManager$3.class, "1"))
      return; 
    // Clears any minimum height before the view is stored; a null view is still passed to putView.
    if (view != null)
      view.setMinimumHeight(0); 
    this.preloadContainer.putView(this.viewKey, view);
    // The count at the end is the size of the list held for viewKey, read right after putView.
    SuperBowlLog.info("hhd preload view success,cost " + (System.currentTimeMillis() - this.startTime) + "ms 执行下一个任务 bundleId " + this.bundleId + " view ：" + this.viewKey + ((List)this.preloadContainer.getViewMap().get(this.viewKey)).size());
    StageReporter.reportEvroZaData(StageName.pgy_component_precreate, this.componentName, ElveLiaPreloadManager.getLogTag(this.manager), new ElveLiaPreloadManager$3$1(this));
    // Clears isExecuting and schedules the next task; without this call the queue would stay
    // blocked behind this task.
    ElveLiaPreloadManager.resetAndExecute(this.manager, this.executeTask);
  }
  
  @Override
  public void onRenderFailed(TKViewContainerWrapView view, int errorCode, Throwable throwable, BundleInfo bundleInfo) {
    if (PatchProxy.isSupport(ElveLiaPreloadManager$3.class) && PatchProxy.applyVoidFourRefs(view, Integer.valueOf(errorCode), throwable, bundleInfo, this, ElveLiaPreloadManager$3.class, "2"))
      return; 
    if (view != null)
      view.setMinimumHeight(0); 
    SuperBowlLog.info("hhd preload view error 执行下一个任务");
    // A failed render stores nothing but still advances the queue, so one failure does not stall
    // later preloads.
    ElveLiaPreloadManager.resetAndExecute(this.manager, this.executeTask);
  }
}
