/*
 * Builds a name-to-ViewManager map from the core view managers plus every NsrViewPackage, all
 * created with the same context. Lookups by class name must happen on the UI thread.
 */
package nsr.uimanager;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.viewpackage.NsrViewPackage;

import config.holder.CoreViewManagers;

import app.viewcontext.ViewManagerContext;

public class ViewManagerRegistry {
  public final Map<String, ViewManager> viewManagers;

  public ViewManagerRegistry(
      List<NsrViewPackage> nsrViewPackages,
      ViewManagerContext viewManagerContext
  ) {
    viewManagers = new HashMap<>();
    registerViewManagers(nsrViewPackages, viewManagerContext);
  }

  public void registerViewManagers(
      List<NsrViewPackage> nsrViewPackages,
      ViewManagerContext viewManagerContext
  ) {
    List<ViewManager> allViewManagers =
        new CoreViewManagers().createViewManagers(viewManagerContext.getContext());

    for (NsrViewPackage nsrViewPackage : nsrViewPackages) {
      // Package managers are appended after the core ones, so they are put into the map later.
      allViewManagers.addAll(nsrViewPackage.createViewManagers(viewManagerContext.getContext()));
    }

    for (ViewManager viewManager : allViewManagers) {
      // Keys come from getName. On a duplicate name the later put wins, so a package manager
      // replaces a core one, and a later package replaces an earlier one.
      viewManagers.put(viewManager.getName(), viewManager);
    }
  }

  public ViewManager getViewManager(String className) {
    // UiThreadUtil.assertOnUiThread rejects calls from other threads. An unknown className returns
    // null.
    UiThreadUtil.assertOnUiThread();
    return viewManagers.get(className);
  }

  public Map<String, ViewManager> getViewManagers() {
    // Returns the live map itself, so a caller's changes affect later getViewManager lookups.
    return viewManagers;
  }
}
