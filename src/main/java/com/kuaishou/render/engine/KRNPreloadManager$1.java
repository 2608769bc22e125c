/*
 * A lifecycle observer: when its owner is destroyed, it asks KrnPreloadManager to release the page
 * for bundleId, so the page lives only as long as its owner.
 */
package com.kuaishou.render.engine;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.robust.PatchProxy;

import app.render2.KrnPreloadManager;

public class KRNPreloadManager$1 implements DefaultLifecycleObserver {
  public KrnPreloadManager manager;
  
  public String bundleId;
  
  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    // A true PatchProxy result skips the release.
    if (PatchProxy.applyVoidOneRefs(owner, this, KRNPreloadManager$1.class, "1"))
      return; 
    KrnPreloadManager.releasePage(this.manager, this.bundleId);
  }
}
