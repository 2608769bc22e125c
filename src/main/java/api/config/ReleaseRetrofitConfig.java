/*
 * Keeps every RetrofitConfig setting but fixes the base URL to UrlConfig.subAccountLoginUrl,
 * bypassing the plugin host lookup.
 */
package api.config;

import app.config9.UrlConfig;

import io.reactivex.Scheduler;

public class ReleaseRetrofitConfig extends RetrofitConfig {

  public ReleaseRetrofitConfig(Scheduler scheduler) {
    super(scheduler);
  }

  @Override public String getBaseUrl() {

    return UrlConfig.subAccountLoginUrl;
  }
}
