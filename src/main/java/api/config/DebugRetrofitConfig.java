/*
 * Keeps every RetrofitConfig setting but fixes the base URL to UrlConfig.zhongtaiUrl, bypassing
 * the plugin host lookup.
 */
package api.config;

import app.config9.UrlConfig;

import io.reactivex.Scheduler;

public class DebugRetrofitConfig extends RetrofitConfig {
  public DebugRetrofitConfig(Scheduler scheduler) {
    super(scheduler);
  }

  @Override public String getBaseUrl() {

    return UrlConfig.zhongtaiUrl;
  }
}
