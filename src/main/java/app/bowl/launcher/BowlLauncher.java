/*
 * Sets up the hybrid bridge and the bowl runtime in one call to launch. First, HybridOptions with
 * a JS bridge listener, a bridge handler and a view handler are registered with HybridRegistry.
 * Next, a Bowl.Builder is filled with app extras, those same options and a reporting object, and
 * BowlCore is initialised with the application, a RetrofitConfig and the built config. Last,
 * BowlEvent gets analytics, logging and lifecycle callbacks. INSTANCE is the only state, and every
 * callback is a new anonymous object on each launch.
 */
package app.bowl.launcher;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.IBowlLifecycle;
import com.kuaishou.krn.NativeToJsKt;
import com.kuaishou.merchant.core.App;
import com.kwai.yoda.event.d_2;

import api.config.RetrofitConfig;
import app.account.LoginPlugin;
import app.account.NetworkBridge;
import app.bowl.log.BowlLog;
import app.bowl.log.BowlLogHelper;
import app.bowl.report.BowlReport;
import app.bridgehandler.HybridBridgeHandler;
import app.config9.MerchantAppConfig;
import app.jsbridge.BridgeConfig;
import app.jsbridge.JsBridgeListener;
import app.log3.ShopCodebaseLog;
import app.page3.BowlContext;
import app.render2.HybridOptions;
import app.render2.HybridRegistry;
import app.scheduler.SchedulerHolder;
import app.service2.ServiceRegistry;
import app.util.StatLogger2;
import app.viewhandler.DefaultViewHandler;

import java.util.HashMap;
import java.util.Map;

public class BowlLauncher {

  public static final BowlLauncher INSTANCE = new BowlLauncher();

  public static BowlLauncher getInstance() {
    return INSTANCE;
  }

  public void launch() {
    HybridOptions hybridOptions = new HybridOptions();

    BridgeConfig bridgeConfig = new BridgeConfig();
    // Callbacks the JS bridge uses for logging and for pushing events to JS. emit broadcasts
    // through KrnRuntime to all instances, while emitToView passes the view, event and message on
    // to NativeToJsKt.d.
    bridgeConfig.listener = new JsBridgeListener() {
      @Override
      public void log(String moduleName, String msg) {
        // The first argument is always null here. Any exception from d_2.m().l is caught and
        // printed, so a failing log call never leaves log.
        try {
          d_2.m().l(null, moduleName, msg);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void emit(String event, String msg) {
        com.kuaishou.krn.KrnRuntime.get().emitToAllInstances(event, msg);
      }

      @Override
      public void emitToView(View view, String event, String msg) {
        NativeToJsKt.d(view, event, msg);
      }
    };
    bridgeConfig.handler = new HybridBridgeHandler();

    hybridOptions.bridgeConfig = bridgeConfig;
    hybridOptions.viewHandler = new DefaultViewHandler();

    // The same options object is also handed to the builder below through setScheduler.
    HybridRegistry.getInstance().register(hybridOptions);

    RetrofitConfig config = new RetrofitConfig(SchedulerHolder.scheduler);
    Map<String, Object> extra = new HashMap<>();
    // These keys go to the bowl core via builder.k(extra). The "EvroZa" literal is fixed, unlike
    // the two values read from MerchantAppConfig.
    extra.put("appKpn", MerchantAppConfig.getProductId());
    extra.put("appVersion", MerchantAppConfig.getAppVersion());
    extra.put("dynamicType", "EvroZa");

    // build() is only called inside the init2 call, so every setter on the builder has to come
    // before that line.
    com.kuaishou.bowl.core.Bowl.Builder builder = new com.kuaishou.bowl.core.Bowl.Builder();
    builder.setExtras(extra);
    builder.setScheduler(hybridOptions);
    // Exposure and click callbacks here do nothing. report writes the event name and parameter as
    // a tag on the NetworkBridge service looked up by its numeric id, and getUserId always returns
    // null. The cast throws ClassCastException if that id maps to another type.
    builder.setPageContext(new BowlReport() {

      @Override
      public void onComponentExpose(BowlContext bowlContext, Map<String, Object> map, Map<String, Object> map1, Map<String, Object> map2, JsonElement jsonElement) {

      }

      @Override
      public void onComponentClick(BowlContext bowlContext, Map<String, Object> map, Map<String, Object> map1, Map<String, Object> map2, JsonElement jsonElement) {

      }

      @Override
      public void report(String eventName, String paramString) {
        ((NetworkBridge)ServiceRegistry.getService(502346458)).setTag(eventName, paramString);
      }

      @Override
      public String getAppVersion() {
        // This is read from the same source as the appVersion put into extra, so the two match.
        return MerchantAppConfig.getAppVersion();
      }

      @Nullable
      @Override
      public String getUserId() {
        return null;
      }
    });

    com.kuaishou.bowl.core.BowlCore.getInstance().init2(App.Companion.getInstance().getApplication(), config, builder.build());

    HashMap<String, Object> extras = new HashMap<>();
    // BowlEvent receives an empty extras map, an analytics reporter, a logger, null as the fourth
    // argument and a lifecycle listener whose two callbacks are empty.
    BowlEvent.get().init(extras, new BowlReport() {
      @Override
      public void onComponentExpose(BowlContext context, Map<String, Object> componentData, Map<String, Object> properties, Map<String, Object> headers, JsonElement bowl) {
        // Flattens componentData into one event. The action2 value becomes the event name, the
        // entries of the nested params map are merged in, and every other key is copied as is. For
        // example, {action2="show", params={a=1}, b=2} is logged as event "show" with {a=1, b=2}
        // under context.getPageName(). If a params key matches a top-level key, whichever comes
        // later in the map's iteration order wins.
        if (componentData != null) {
          // A non-String action2, a params value that is null or not a Map, or a null context
          // makes this throw. The exception is swallowed and the event is not logged. A missing
          // action2 is passed on as a null event name.
          try {
            String eventName = null;
            Map<String, Object> paramsMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : componentData.entrySet()) {
              if ("action2".equals(entry.getKey())) {
                eventName = (String)componentData.get("action2");
              } else if ("params".equals(entry.getKey())) {
                Map<String, Object> subMap = (Map)entry.getValue();
                paramsMap.putAll(subMap);
              } else {
                paramsMap.put(entry.getKey(), entry.getValue());
              }
            }
            StatLogger2.logEventWithParams(context.getPageName(), eventName, paramsMap);
          } catch (Exception ex) {
            // ignore
          }
        }
      }

      @Override
      public void onComponentClick(BowlContext context, Map<String, Object> componentData, Map<String, Object> properties, Map<String, Object> headers, JsonElement bowl) {
        // Uses the same flattening as onComponentExpose, but the result goes to logEventWithMap
        // rather than logEventWithParams.
        if (componentData != null) {
          try {
            String eventName = null;
            Map<String, Object> paramsMap = new HashMap<>();
            for (Map.Entry<String, Object> entry : componentData.entrySet()) {
              if ("action2".equals(entry.getKey())) {
                eventName = (String)componentData.get("action2");
              } else if ("params".equals(entry.getKey())) {
                Map<String, Object> subMap = (Map)entry.getValue();
                paramsMap.putAll(subMap);
              } else {
                paramsMap.put(entry.getKey(), entry.getValue());
              }
            }
            StatLogger2.logEventWithMap(context.getPageName(), eventName, paramsMap);
          } catch (Exception ex) {
            //ignore
          }
        }
      }

      @Override
      public String getUserId() {
        // Looks the service up by numeric id on every call and casts it to LoginPlugin.
        return ((LoginPlugin)ServiceRegistry.getService(1005742908)).getUserId();
      }

      @Override
      public void report(String eventName, String param) {
        StatLogger2.logPair(eventName, param);
      }

      @Override
      public String getAppVersion() {
        return MerchantAppConfig.getAppVersion();
      }
    }, new BowlLog() {
      // Each level maps onto a ShopCodebaseLog method. The exception is logWithThrowable, which
      // goes through BowlLogHelper.report with this logger as its first argument.
      @Override
      public void logWithThrowable(@NonNull String tag, @NonNull String infoMsg, @NonNull Throwable throwable, @NonNull Map map) {
        BowlLogHelper.report(this, tag, infoMsg, throwable, map);
      }

      @Override
      public void errorWithMap(@NonNull String tag, @NonNull String msg, @Nullable Throwable throwable, @NonNull Map<String, Object> params) {
        ShopCodebaseLog.errorFormatted(tag, msg, throwable, params);
      }

      @Override
      public void errorWithParams(@NonNull String tag, @NonNull String msg, @Nullable Map<String, Object> params) {
        ShopCodebaseLog.errorFormatted(tag, msg, params);
      }

      @Override
      public void d(@Nullable String tag, @NonNull String name) {
        ShopCodebaseLog.debug(tag, name);
      }

      @Override
      public void e(@Nullable String tag, @NonNull String msg) {
        ShopCodebaseLog.errorFormatted(tag, msg);
      }

      @Override
      public void i(@Nullable String tag, @NonNull String msg) {
        ShopCodebaseLog.info(tag, msg);
      }

      @Override
      public void w(@Nullable String tag, @NonNull String msg) {
        ShopCodebaseLog.warn(tag, msg);
      }

      @Override
      public void e(@Nullable String maxTag, @NonNull String msg, @NonNull Throwable throwable) {
        ShopCodebaseLog.error(maxTag, msg, throwable);
      }
    }, null, new IBowlLifecycle() {
      @Override
      public void onTemplateParsed(String templateUrl, int version, long templateParseFinishTime) {

      }

      @Override
      public void onTemplateProcessed(String templateUrl, int version, long processFinishedTime) {

      }
    });
  }

  /**
   * Runs every step of launch again, building new options, builder and callbacks and passing them
   * to the same registries and init calls.
   */
  public void relaunch() {
    launch();
  }

}
