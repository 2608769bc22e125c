/*
 * Builds a PageConfig from the launch params and starts the page with a listener that relays
 * events to the caller's EvroZaCallback. Global info also updates the shared EvroZaState fields
 * currentPage, floorExpanded and loggerParams, and fires page or global events for floor expansion
 * and background. reportPulldown reads those fields later, so the page name it logs depends on the
 * latest global info.
 */
package app.evroza;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentGlobalInfo;
import com.kuaishou.merchant.core.base.LifecycleFragment;
import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.pagedy.callback.PageDyListener;
import com.kuaishou.render.engine.communication.SPB;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.bowl.component2.ConfigHolder;
import app.homepage.rx.AtmosphereMapModel;
import app.util.StatLogger2;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;
import java.util.Map;

import live.watch.PageConfig;

/**
 * Loads pages through EvroZaLauncher and forwards listener events to the caller's EvroZaCallback.
 * Lifecycle and login hooks delegate to AppLifecycleHelper and LoginNotifier.
 */
public class EvroZaLoaderImpl implements EvroZaLoader {

  /**
   * Every listener method first lets PatchProxy handle the call; the error and visibility handlers
   * check PatchProxy.isSupport before that.
   */
  @Override
  public void loadPage(Fragment fragment, PageLaunchParams params, EvroZaCallback callback) {
    if (PatchProxy.applyVoidThreeRefs(fragment, params, callback, this, EvroZaLoaderImpl.class, "2")) {
      return;
    }
    // KEY_NEED_REFRESH_ERROR is answered with true unless PatchProxy supplies another value.
    Map<String, ConfigHolder> configHolders = new HashMap<>();
    configHolders.put("KEY_NEED_REFRESH_ERROR", new ConfigHolder() {
      @Override
      public Object getConfig() {
        Object result = PatchProxy.apply(null, this, getClass(), "1");
        if (result != PatchProxyResult.class) {
          return result;
        }
        return true;
      }
    });
    // Stays null unless the fragment is a LifecycleFragment, in which case its bindLifecycle
    // transformer becomes the strategy.
    ObservableTransformer transformer = null;
    if (fragment instanceof LifecycleFragment) {
      transformer = ((LifecycleFragment) fragment).bindLifecycle();
    }
    // Only the page key is set in the builder's constructor; its other two arguments are empty
    // strings, and refresh is always enabled.
    EvroZaLauncher.launch(
            fragment,
            new PageConfig.Builder(
                    params.getPageKey(),
                    "",
                    ""
            )
                    .requestParams(params.getRequestParams())
                    .setExtras(params.getExtraParams())
                    .setParams(params.getCommonParams())
                    .setStrategy(transformer)
                    .setLists(configHolders)
                    .enableRefresh(true)

                    .build()
            , new PageDyListener() {
              @Override
              public void onComponentError(Component component, int code, Throwable error) {
                if (PatchProxy.isSupport(getClass())) {
                  if (PatchProxy.applyVoidThreeRefs(component, code, error, this, getClass(), "2")) {
                    return;
                  }
                }
                // A missing component or root view still reports the error, with a null view.
                if (component == null || component.rootView == null) {
                  callback.onComponentError(null, code, error);
                } else {
                  callback.onComponentError(component.rootView, code, error);
                }

              }

              @Override
              public void onGlobalInfo(PageComponentGlobalInfo globalInfo, Map<String, Object> extras) {
                if (PatchProxy.applyVoidTwoRefs(globalInfo, extras, this, getClass(), "4")) {
                  return;
                }
                // The interface's default handling runs first, before any forwarding.
                PageDyListener.super.onGlobalInfo(globalInfo, extras);
                if (globalInfo != null) {
                  if (globalInfo.track != null) {
                    callback.onPageParams(
                            globalInfo.track.getUrlPackageParams());
                    // Stored between the two callbacks; reportPulldown later uses it as the event
                    // page name.
                    EvroZaState.currentPage = globalInfo.track.getPage2();
                    callback.onPageTrack(globalInfo.track.getUrlPackageParams(), globalInfo.track.getPage2());
                  }
                }
                if (globalInfo != null && globalInfo.commonData != null) {
                  // commonData must be a JSON object, since getAsJsonObject throws otherwise; a
                  // missing atmosphereMap makes Gson return null, which skips every branch below.
                  JsonElement atmosphereMapGson = globalInfo.commonData.getAsJsonObject().get("atmosphereMap");
                  AtmosphereMapModel atmosphereMapModel = new Gson().fromJson(atmosphereMapGson, AtmosphereMapModel.class);
                  // If the floor is expanded, this sets the flag and fires a global EXPAND_FLOOR
                  // event. If it is not expanded, the flag is cleared. A null model leaves the
                  // flag as it was.
                  if (atmosphereMapModel != null && atmosphereMapModel.isExpandFloor()) {
                    EvroZaState.floorExpanded = true;
                    SPB.Event.dispatchGlobalEvent("EXPAND_FLOOR", "");
                  } else if (atmosphereMapModel != null && !atmosphereMapModel.isExpandFloor()) {
                    EvroZaState.floorExpanded = false;
                  }
                  // A background value is sent as a page event scoped to this fragment.
                  if (atmosphereMapModel != null && atmosphereMapModel.getBackground() != null) {
                    SPB.Event.dispatchPageEvent(fragment, "CHANGE_PGY_BACKGROUND", atmosphereMapModel.getBackground());
                  }
                  if (atmosphereMapModel != null && atmosphereMapModel.getLoggerParams() != null) {
                    // An empty loggerParams is ignored, so the earlier value stays in EvroZaState.
                    if (!atmosphereMapModel.getLoggerParams().isEmpty()) {
                      EvroZaState.loggerParams = atmosphereMapModel.getLoggerParams();
                    }
                  }
                }
              }

              @Override
              public void onComponentVisible(Component component, boolean visible, boolean firstRendered) {
                if (PatchProxy.isSupport(getClass())) {
                  if (PatchProxy.applyVoidThreeRefs(component, visible, firstRendered, this, getClass(), "1")) {
                    return;
                  }
                }
                // Only later visibility changes are forwarded; first-render events and components
                // without a root view are dropped.
                if (component != null && !firstRendered && component.rootView != null) {
                  callback.onComponentVisible(component.rootView, visible, firstRendered);
                }
              }

              @Override
              public void onRefresh() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                  return;
                }
                // The caller hears about the refresh first; a pulldown "0" is logged only while
                // the floor is expanded.
                callback.onRefresh();
                if (EvroZaState.floorExpanded) {
                  reportPulldown("0");
                }
              }
            });
  }

  public final void reportPulldown(String isPullDown) {
    if (PatchProxy.applyVoidOneRefs(isPullDown, this, EvroZaLoaderImpl.class, "3")) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("pulldown_state", isPullDown);
    // An empty current page falls back to "SELLER_HOME_PAGE"; e.g. page "" with "0" logs
    // BAPP_HOMEPAGE_PULLDOWN on SELLER_HOME_PAGE with pulldown_state "0".
    StatLogger2.logEventWithMap(EvroZaState.currentPage.isEmpty() ? "SELLER_HOME_PAGE" : EvroZaState.currentPage, "BAPP_HOMEPAGE_PULLDOWN", params);
  }


  /**
   * Here the guard checks PatchProxy.isSupport first; navigation itself is done by
   * EvroZaState.openPage.
   */
  @Override
  public void openPage(Fragment fragment, String buttonId, int requestCode, Class model) {
    if (PatchProxy.isSupport(EvroZaLoaderImpl.class) && PatchProxy.applyVoidFourRefs(fragment, buttonId, requestCode, model, this, EvroZaLoaderImpl.class, "1")) {
      return;
    }
    EvroZaState.openPage(fragment, buttonId, requestCode, model);
  }

  @Override
  public void onAppCreate(Application application) {
    AppLifecycleHelper.onAppCreate(this, application);
  }

  @Override
  public void attachContext(Context base) {
    AppLifecycleHelper.attachContext(this, base);
  }

  @Override
  public void onTerminate() {
    AppLifecycleHelper.handleTerminate(this);
  }

  /**
   * Always reports the plugin as enabled.
   */
  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    AppLifecycleHelper.onConfigChanged(this, newConfig);
  }

  @Override
  public void onLoginInfoChange(AccountInfo info) {
    LoginNotifier.notifyLogin(this, info);
  }

  @Override
  public void onLogout() {
    LoginNotifier.notifyLogout(this);
  }


  @Override
  public void onLowMemory() {
    AppLifecycleHelper.handleLowMemory(this);
  }

  @Override
  public void onTrimMemory(int level) {
    AppLifecycleHelper.handleTrimMemory(this, level);
  }

  /**
   * Always null, so callers must handle a missing map.
   */
  @Override
  public Map<String, Object> getPageParams() {
    return null;
  }
}
