package netconfig;

import okhttp3.Interceptor;

import org.jetbrains.annotations.Nullable;

import netparams.ParamsProvider;

public abstract class NetworkConfig {

  /**
   * used to configure {@link Interceptor} that can change url request / response.
   */
  @Nullable
  public abstract Interceptor getInterceptor();

  /**
   * Implementations may return null, so callers must handle the absent case.
   */
  @Nullable
  public abstract ParamsProvider getParamsProvider();

}
