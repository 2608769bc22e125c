package app.net.url;

import androidx.annotation.NonNull;

import com.kwai.middleware.leia.degrade.ApiRequestTiming;

import common.ResultListener;

/**
 * Requests the configured URL and reports the result to the listener.
 */
public interface UrlFetcher {

  /**
   * The listener receives the response text or the error, and tag is sent along with the request.
   */
  void fetch(@NonNull ResultListener<String> listener, ApiRequestTiming tag);
}
