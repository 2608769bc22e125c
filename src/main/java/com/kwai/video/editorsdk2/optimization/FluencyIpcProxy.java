/*
 * Returns the device's total memory as reported through MediaSourceBinder into an
 * ActivityManager.MemoryInfo. If any step throws, the method returns 0 instead.
 */
package com.kwai.video.editorsdk2.optimization;

import android.app.ActivityManager;
import android.content.Context;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.performance.fluency.ipcproxy.lib.MediaSourceBinder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

@KeepClassWithPublicMembers
public class FluencyIpcProxy {

  public static long getMemoryInfo(Context context) {

    // Any value other than the PatchProxyResult.class marker is treated as a replacement result
    // and returned directly.
    Object result = PatchProxy.applyOneRefs(context, null, FluencyIpcProxy.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }

    // Stays 0 when init or the query throws, so callers get 0 rather than an exception.
    long totalMem = 0L;
    try {
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      // The binder is initialised with the application context before every query.
      MediaSourceBinder.init(context.getApplicationContext());
      MediaSourceBinder.getMemoryInfo(memoryInfo);
      totalMem = memoryInfo.totalMem;
    } catch (Exception e) {
      EditorSdkLogger.e("FluencyIpcProxy", "FluencyIpcProxy could not getDeviceTotalMemory! " + e.toString());
    }
    return totalMem;
  }
}
