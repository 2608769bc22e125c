/*
 * Receives page events from the loader; every method has an empty default, so implementers
 * override only what they need. onComponentError may receive a null view.
 */
package app.evroza;

import android.view.View;

import com.google.gson.JsonElement;

import java.util.Map;

public interface EvroZaCallback {

  default void onPageParams(Map<String, Object> params) {}

  default void onPageTrack(Map<String, Object> params, String experimentGroup) {}

  default void onComponentVisible(View view, boolean visible, boolean firstRendered) {}

  /**
   * 加载失败
   */
  default void onComponentError(View view, int code, Throwable error) {}

  default void onRefresh() {}

  default void onDataLoaded(JsonElement root) {}
}
