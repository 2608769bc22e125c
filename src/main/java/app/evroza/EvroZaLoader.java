package app.evroza;

import androidx.fragment.app.Fragment;

import java.util.Map;

import app.account.BasePlugin;

/**
 * Plugin that loads a dynamic page into a fragment and opens pages by button id.
 */
public interface EvroZaLoader extends BasePlugin {

  void loadPage(Fragment fragment, PageLaunchParams params, EvroZaCallback callback);

  /**
   * 打开页面
   *
   * @param fragment    来源fragment
   * @param buttonId    buttonId
   * @param requestCode requestCode
   */
  void openPage(Fragment fragment, String buttonId, int requestCode, Class model);

  /**
   * May return null.
   */
  Map<String, Object> getPageParams();
}
