/*
 * Presents one object as both a NetChecker and a MediaSourceManager by delegating to two inner
 * instances built with the same netType. startTask and setTaskTimeout go to the NetCheckerImpl;
 * every host, limit, lifecycle and engine method goes to the EngineImpl. Before delegating, each
 * method except getCronetEngine asks PatchProxy: a void method returns early when PatchProxy
 * reports the call handled, and a value method returns PatchProxy's result whenever it is not the
 * PatchProxyResult class.
 */
package app.network2;

import aegon.chrome.net.CronetEngine;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kuaishou.aegon.engine.EngineImpl;
import com.kuaishou.aegon.netcheck.NetChecker;
import com.kuaishou.aegon.netcheck.NetCheckerImpl;
import com.kuaishou.aegon.netcheck.Task;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import netengine.MediaSourceManager;

import java.util.concurrent.Executor;

public class NetCheckerWrapper implements NetChecker, MediaSourceManager {
  /**
   * Receives only the net-check task calls.
   */
  public final NetChecker netChecker;
  /**
   * Receives all media source calls; built from the context passed to the constructor.
   */
  public final MediaSourceManager engine;
  public final int netType;

  /**
   * Both delegates are created here, so each wrapper owns its own pair.
   */
  public NetCheckerWrapper(@NonNull Context context, int netType) {
    this.netType = netType;
    this.netChecker = new NetCheckerImpl(netType);
    this.engine = new EngineImpl(context, netType);
  }

  @Override
  public void prepareHosts(@NonNull final String prefix, @NonNull final String[] originHosts, @Nullable final String[] urlMapHosts, boolean enabled) {
    // Here and in the other methods with primitive arguments, PatchProxy.isSupport is checked
    // first, and the call is skipped only when both checks pass.
    if (PatchProxy.isSupport(NetCheckerWrapper.class) && PatchProxy.applyVoidFourRefs(prefix, originHosts, urlMapHosts, enabled, this, NetCheckerWrapper.class, "4")) {
      return;
    }

    // The prefix, both host arrays and the flag pass through unchanged; urlMapHosts may be null.
    engine.prepareHosts(prefix, originHosts, urlMapHosts, enabled);
  }

  @Override
  public void stop() {
    if (PatchProxy.applyVoid((Object[])null, this, NetCheckerWrapper.class, "14")) {
      return;
    }

    engine.stop();
  }

  @Override
  public long getTimeoutMs() {
    Object result = PatchProxy.apply((Object[])null, this, NetCheckerWrapper.class, "13");
    if (result != PatchProxyResult.class) {
      // The patched value is unboxed through Number, so any numeric box type is accepted.
      return ((Number)result).longValue();
    } else {
      return engine.getTimeoutMs();
    }
  }

  @Override
  public void removeHost(String originHost) {
    if (PatchProxy.applyVoidOneRefs(originHost, this, NetCheckerWrapper.class, "6")) {
      return;
    }

    engine.removeHost(originHost);
  }

  @Override
  public void addHost(@NonNull String originHost, @Nullable String[] cdnHosts, boolean enabled) {
    if (PatchProxy.isSupport(NetCheckerWrapper.class) && PatchProxy.applyVoidThreeRefs(originHost, cdnHosts, enabled, this, NetCheckerWrapper.class, "5")) {
      return;
    }

    engine.addHost(originHost, cdnHosts, enabled);
  }

  @Override
  @NonNull
  public String getName() {
    Object result = PatchProxy.apply((Object[])null, this, NetCheckerWrapper.class, "10");
    if (result != PatchProxyResult.class) {
      return (String)result;
    } else {
      return engine.getName();
    }
  }

  @Override
  public void setLimit(@NonNull String host, int initialPlay, int defaultPlay) {
    if (PatchProxy.isSupport(NetCheckerWrapper.class) && PatchProxy.applyVoidThreeRefs(host, initialPlay, defaultPlay, this, NetCheckerWrapper.class, "8")) {
      return;
    }

    engine.setLimit(host, initialPlay, defaultPlay);
  }

  @Override
  public void setEnabled(String originHost, boolean enable) {
    if (PatchProxy.isSupport(NetCheckerWrapper.class) && PatchProxy.applyVoidTwoRefs(originHost, enable, this, NetCheckerWrapper.class, "11")) {
      return;
    }

    engine.setEnabled(originHost, enable);
  }

  @Override
  public void setIps(@NonNull String host, @NonNull String[] cdnUrls) {
    if (PatchProxy.applyVoidTwoRefs(host, cdnUrls, this, NetCheckerWrapper.class, "3")) {
      return;
    }

    engine.setIps(host, cdnUrls);
  }

  @Override
  public long startTask(@NonNull Task task, @NonNull NetCheckTaskListener listener, @NonNull Executor executor) {
    Object result = PatchProxy.applyThreeRefs(task, listener, executor, this, NetCheckerWrapper.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number)result).longValue();
    } else {
      // The listener and executor are passed on unchanged, and the long from NetCheckerImpl is
      // returned as is.
      return netChecker.startTask(task, listener, executor);
    }
  }

  @Override
  public void setTaskTimeout(long timeout) {
    if (PatchProxy.isSupport(NetCheckerWrapper.class) && PatchProxy.applyVoidOneRefs(timeout, this, NetCheckerWrapper.class, "2")) {
      return;
    }

    // Only the NetCheckerImpl receives the new timeout; the engine is not told.
    netChecker.setTaskTimeout(timeout);
  }

  @Override
  public void clear() {
    if (PatchProxy.applyVoid((Object[])null, this, NetCheckerWrapper.class, "12")) {
      return;
    }

    engine.clear();
  }

  @Override
  @Deprecated
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public CronetEngine getCronetEngine() {
    return engine.getCronetEngine();
  }

  @Override
  public void start() {
    if (PatchProxy.applyVoid((Object[])null, this, NetCheckerWrapper.class, "9")) {
      return;
    }

    engine.start();
  }

  @Override
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void shutdown() {
    if (PatchProxy.applyVoid((Object[])null, this, NetCheckerWrapper.class, "7")) {
      return;
    }

    engine.shutdown();
  }
}
