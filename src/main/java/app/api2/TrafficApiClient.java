/*
 * Binds the a_2 base to a given Scheduler and answers b() with AppConfig.getOpenIdHost();
 * TrafficApiHolder creates one on demand.
 */
package app.api2;

import app.config9.AppConfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Scheduler;

import okhttp3.Interceptor;

public class TrafficApiClient extends com.velbeno.retrofit.a_2 {
  public TrafficApiClient(Scheduler scheduler) {
    super(scheduler);
  }

  @Override
  public Interceptor v() {
    return null;
  }

  @Override
  public String b() {
    // A hook result other than PatchProxyResult.class replaces the configured host.
    Object result = PatchProxy.apply(null,this,TrafficApiClient.class,"1");
    if (result != PatchProxyResult.class) {
      return (String)result;
    }
    return AppConfig.getOpenIdHost();
  }
}
