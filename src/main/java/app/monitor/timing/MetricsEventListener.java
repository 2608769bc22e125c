/*
 * OkHttp event listener base that also receives Cronet and interceptor timing callbacks.
 * Subclasses supply the handling, and interceptor metrics are ignored unless a subclass overrides
 * that method.
 */
package app.monitor.timing;

import aegon.chrome.net.RequestFinishedInfo;

import com.kuaishou.aegon.okhttp.CronetMetricsListener;
import com.kwai.robust.PatchProxy;
import com.velbeno.retrofit.timing.InterceptorMetricsListener;

import app.token.TokenRecord;

import okhttp3.Call;
import okhttp3.EventListener;

public abstract class MetricsEventListener extends EventListener implements CronetMetricsListener, InterceptorMetricsListener {

  @Override
  public void onInterceptorMetrics(Call call, TokenRecord tokenRecord) {
    
  }

  @Override
  public void onCronetMetrics(Call call, RequestFinishedInfo.Metrics metrics, String url) {
    // The base body throws unless PatchProxy reports the call as handled, so every subclass must
    // override this method.
    if (!PatchProxy.applyVoidThreeRefs(call, metrics, url, this, MetricsEventListener.class, "1")) {
      throw new IllegalStateException("You must implements onCronetMetrics method first!!");
    }
  }
}
