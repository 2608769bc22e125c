package app.evroza;

import android.view.View;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Receives page parameters, tracking, component visibility and errors, refresh and data events for
 * a dynamic page.
 */
public interface EvroZaCallback {

  void onPageParams(Map<String, Object> params);

  void onPageTrack(Map<String, Object> params, String experimentGroup);

  void onComponentVisible(View view, boolean visible, boolean firstRendered);

  /**
   * 加载失败
   */
  void onComponentError(View view, int code, Throwable error);

  void onRefresh();

  void onDataLoaded(JsonElement root);
}
