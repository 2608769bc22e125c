/*
 * Turns JSON messages from a web page bridge into Azeroth log events. handleMessage parses the
 * root object, reads its type and data members, and switches on the type to a single report
 * method. Each report method builds an event from fields of data, with defaults for missing ones,
 * and adds a LoggerConfig from buildLogConfig. Task and element-show events also get a LogContext
 * from the data's urlPage object. The result goes to Azeroth's logger, which may intercept a
 * message before parsing. Each report method catches its own exceptions and rethrows them only
 * when rethrowExceptions is set, so only then do they reach the reporter in handleMessage.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

import androidx.annotation.Nullable;

import bridge.BridgeCallback;
import bridge.PictureController;
import bridge.PictureControllerDefaults;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

import jsonutil.JsonUtils;
import typeinfo.TypeCapture;
import common.GsonHolder;

public class JsBridgeLogger implements PictureController {
  /**
   * Key of the message kind in the root object; TYPE below has the same text but is read inside
   * data.
   */
  public static final String EVENT_TYPE = "type";
  public static final String JS_BRIDGE_LOGGER_TAG = "JsBridgeLogger";
  /**
   * Key of the object whose fields every report method reads.
   */
  public static final String DATA = "data";
  /*********** Set CurrentPage ***************/
  public static final String EVENT_ID = "eventId";
  public static final String PAGE = "page";
  public static final String IDENTITY = "identity";
  public static final String ACTION_TYPE = "actionType";
  public static final String STATUS = "status";
  public static final String PAGE_TYPE = "pageType";
  public static final String TIME_COST = "timeCost";
  public static final String PARAMS = "params";
  public static final String CONTENT_PACKAGE = "contentPackage";
  public static final String CO_PAGE = "coPage";
  public static final String CATEGORY = "category";
  public static final String FEED_LOG_CTX = "feedLogCtx";
  /*********** Set CurrentPage ***************/
  /************* Add Task Event *************/
  public static final String ACTION = "action";
  /************* Add Task Event *************/
  // LogConfig
  public static final String SERVICE_NAME = "serviceName";
  /**
   * LoggerConfig keys read by buildLogConfig; RATIO is read by reportTaskEvent for the event
   * itself, not for the config.
   */
  public static final String SUB_BIZ = "subBiz";
  public static final String NEED_ENCRYPT = "needEncrypt";
  public static final String REALTIME = "realtime";
  public static final String RATIO = "ratio";
  public static final String H5_EXTRA_ATTR = "h5ExtraAttr";
  public static final String CONTAINER = "container";
  public static final String OPERATION_TYPE = "operationType";
  public static final String OPERATION_DIRECTION = "operationDirection";
  /**
   * Key of the array that setEntryTagWithType deserializes into EntryTagData entries.
   */
  public static final String ENTRY_TAG = "entryTag";
  /**
   * Key of the nested object from which buildLogContext reads the page fields.
   */
  public static final String URL_PAGE = "urlPage";
  public static final String SUB_PAGE = "subPage";
  public static final String CONTAIN_SELF = "containSelf";

  public static final String SESSION_ID = "sessionId";
  public static final String EXTRA_MESSAGE = "extraMessage";
  public static final String BIZ = "biz";
  public static final String KEY = "key";
  public static final String VALUE = "value";
  public static final String PAYLOAD = "payload";
  public static final String MESSAGE = "message";
  public static final String TYPE = "type";
  /**
   * Container written into every LoggerConfig unless data carries its own container key.
   */
  public String defaultContainer;
  /**
   * When true, caught exceptions are rethrown after handling; when false they are dropped, or only
   * reported in handleMessage.
   */
  public boolean rethrowExceptions;

  public JsBridgeLogger() {
    // Rethrows exceptions in debug mode and uses the H5 container.
    this(Azeroth.get().isDebugMode());
  }

  public JsBridgeLogger(boolean rethrowExceptions) {
    this(rethrowExceptions, "H5");
  }

  public JsBridgeLogger(boolean rethrowExceptions, String defaultContainer) {
    this.rethrowExceptions = rethrowExceptions;
    this.defaultContainer = defaultContainer;
  }

  /**
   * setCurrentPage is skipped when waitTillLaunch is true, and every other type ignores that flag.
   * An unknown type, or a root or data that is not a JSON object, throws inside the try, so it is
   * reported and rethrown only if rethrowExceptions is set. Example:
   * {"type":"addTaskEvent","data":{...}} goes to reportTaskEvent together with the activity.
   */
  @Override
  public void handleMessage(@Nullable BridgeCallback callback, Activity activity,
                            final String jsonParam, boolean waitTillLaunch) {
    if (PatchProxy.isSupport(JsBridgeLogger.class) && PatchProxy.applyVoidFourRefs(callback, activity, jsonParam, waitTillLaunch, this, JsBridgeLogger.class, "1")) {
      return;
    }

    try {
      // Interception runs on the raw string before any parsing, so an intercepted message is never
      // checked.
      if (Azeroth.get().getLogger().shouldInterceptEvent(callback, activity, jsonParam, waitTillLaunch)) {
        return;
      }

      JsonElement rootElement = JsonUtils.PARSER.parse(jsonParam);
      JsonObject rootObject = rootElement.getAsJsonObject();

      String type = JsonUtils.getString(rootObject, EVENT_TYPE, "");
      JsonObject data = JsonUtils.getElement(rootObject, DATA).getAsJsonObject();

      switch (type) {
        case "setCurrentPage":
          if (!waitTillLaunch) {
            reportSetCurrentPage(data);
          }
          break;
        case "addElementShowEvent":
          reportElementShowEvent(activity, data);
          break;
        case "addTaskEvent":
          reportTaskEvent(activity, data);
          break;
        case "addCustomStatEvent":
          reportCustomStatEvent(data);
          break;
        case "addExceptionEvent":
          reportExceptionEvent(data);
          break;
        case "addCustomProtoEvent":
          reportCustomProtoEvent(data);
          break;
        case "setEntryTag":
          setEntryTag(activity, data);
          break;
        case "addCustomEvent":
          reportCustomEvent(data);
          break;
        default:
          throw new IllegalArgumentException("type don't exist mapping");
      }
    } catch (Exception e) {
      // Only this catch reports exceptions; those caught inside the report methods arrive here
      // only when they are rethrown.
      Azeroth2.INSTANCE.getExceptionReporter().report(e);
      if (rethrowExceptions) {
        throw e;
      }
    }
  }

  public void reportCustomEvent(JsonObject data) {
    if (PatchProxy.applyVoidOneRefs(data, this, JsBridgeLogger.class, "6")) {
      return;
    }

    try {
      // Missing key and biz become empty strings; value goes through getStringOrJson, unlike key
      // and biz.
      Azeroth.get().getLogger().reportCustomEvent(CustomEvent.builder()
          .setKey(JsonUtils.getString(data, KEY, ""))
          .setValue(JsonUtils.getStringOrJson(data, VALUE, ""))
          .setBiz(JsonUtils.getString(data, BIZ, ""))
          .setLoggerConfig(buildLogConfig(data))
          .build());
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }
  }

  public void reportCustomProtoEvent(JsonObject data) {
    if (PatchProxy.applyVoidOneRefs(data, this, JsBridgeLogger.class, "7")) {
      return;
    }

    try {
      // Event id, type and payload default to empty strings; type is read from data, not from the
      // root message kind.
      Azeroth.get().getLogger().reportCustomProto(CustomProtoEvent.builder()
          .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
          .setType(JsonUtils.getString(data, TYPE, ""))
          .setPayload(JsonUtils.getString(data, PAYLOAD, ""))
          .setLoggerConfig(buildLogConfig(data))
          .build());
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }
  }

  public void reportExceptionEvent(JsonObject data) {
    if (PatchProxy.applyVoidOneRefs(data, this, JsBridgeLogger.class, "8")) {
      return;
    }

    try {
      // Builds an exception event from eventId, message and type, all defaulting to empty strings.
      Azeroth.get().getLogger().reportException(ExceptionEvent.builder()
          .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
          .setMessage(JsonUtils.getString(data, MESSAGE, ""))
          .setType(JsonUtils.getString(data, TYPE, ""))
          .setLoggerConfig(buildLogConfig(data))
          .build());
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }
  }

  public void setEntryTag(Activity activity, JsonObject data) {
    if (PatchProxy.applyVoidTwoRefs(activity, data, this, JsBridgeLogger.class, "9")) {
      return;
    }

    // Always tags with the fixed scene H5, not with defaultContainer.
    setEntryTagWithType(activity, data, "H5");
  }

  public void setEntryTagWithType(Activity activity, JsonObject data, String scene) {
    if (PatchProxy.applyVoidThreeRefs(activity, data, scene, this, JsBridgeLogger.class, "10")) {
      return;
    }

    try {

      // entryTag is deserialized with Gson into a list of string-keyed maps of JSON elements. The
      // scene becomes the entry tag of the LogContext built from urlPage, and that context is null
      // when urlPage is absent or not an object.
      JsonElement entryTag = JsonUtils.getElement(data, ENTRY_TAG);
      List<Map<String, JsonElement>> entries =
          GsonHolder.GSON.fromJson(entryTag, new TypeCapture<List<Map<String, JsonElement>>>() {
          }.getType());

      LogContext urlContext = buildLogContext(activity, data, scene);
      Azeroth.get().getLogger().reportEntryTagList(
          EntryTagData.builder()
              .setLogContext(urlContext).setEntries(entries).build());

    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }

  }

  /**
   * Starts from defaultContainer, so that even with null data the config carries a container,
   * while the other fields keep the builder defaults (ratio 1.0, not realtime, not encrypted). A
   * container key in data replaces the default: with defaultContainer H5 and no key, the container
   * stays H5.
   */
  public LoggerConfig buildLogConfig(JsonObject data) {
    Object result = PatchProxy.applyOneRefs(data, this, JsBridgeLogger.class, "11");
    if (result != PatchProxyResult.class) {
      return (LoggerConfig) result;
    }

    LoggerConfig.LoggerConfigBuilder config = LoggerConfig.builder().setContainer(defaultContainer);
    if (data == null) {
      return config.build();
    }
    // subBiz and h5ExtraAttr default to empty strings and the two flags to false when their keys
    // are missing.
    return config.setServiceName(JsonUtils.getString(data, SERVICE_NAME, ""))
        .setSubBiz(JsonUtils.getString(data, SUB_BIZ, ""))
        .setNeedEncrypt(JsonUtils.getBoolean(data, NEED_ENCRYPT, false))
        .setRealtime(JsonUtils.getBoolean(data, REALTIME, false))
        .setH5ExtraAttr(JsonUtils.getString(data, H5_EXTRA_ATTR, ""))
        .setContainer(JsonUtils.getString(data, CONTAINER, defaultContainer))
        .setFeedLogCtx(getFeedLogCtx(data))
        .build();
  }

  /**
   * Returns feedLogCtx only when it is a JSON object. A missing key, a string, an array, null data
   * or any exception while reading gives null.
   */
  public JsonObject getFeedLogCtx(JsonObject data) {
    Object result = PatchProxy.applyOneRefs(data, this, JsBridgeLogger.class, "12");
    if (result != PatchProxyResult.class) {
      return (JsonObject) result;
    }

    if (data == null) {
      return null;
    }
    try {
      JsonElement json = JsonUtils.getElement(data, FEED_LOG_CTX);
      if (json != null && json.isJsonObject()) {
        return json.getAsJsonObject();
      }
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * From handleMessage this runs only when waitTillLaunch is false. String fields default to
   * empty, timeCost to 0, coPage to false and category to APP.
   */
  public void reportSetCurrentPage(JsonObject data) {
    if (PatchProxy.applyVoidOneRefs(data, this, JsBridgeLogger.class, "2")) {
      return;
    }

    try {
      Azeroth.get().getLogger().reportPage(Page.builder()
          .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
          .setPage(JsonUtils.getString(data, PAGE, ""))
          .setIdentity(JsonUtils.getString(data, IDENTITY, ""))
          .setActionType(JsonUtils.getString(data, ACTION_TYPE, ""))
          .setStatus(JsonUtils.getString(data, STATUS, ""))
          .setPageType(JsonUtils.getString(data, PAGE_TYPE, ""))
          .setTimeCost(JsonUtils.getLong(data, TIME_COST, 0L))
          .setParams(JsonUtils.getStringOrJson(data, PARAMS, ""))
          .setContentPackage(JsonUtils.getStringOrJson(data, CONTENT_PACKAGE, ""))
          .setCoPage(JsonUtils.getBoolean(data, CO_PAGE, false))
          .setCategory(JsonUtils.getString(data, CATEGORY, "APP"))
          .setLoggerConfig(buildLogConfig(data)).build());
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }
  }

  public void reportTaskEvent(Activity activity, JsonObject data) {
    if (PatchProxy.applyVoidTwoRefs(activity, data, this, JsBridgeLogger.class, "4")) {
      return;
    }

    try {
      // ratio defaults to 1.0 and is narrowed to float; the LogContext argument is null when data
      // has no urlPage object.
      Azeroth.get().getLogger().reportTask(TaskEvent.builder()
          .setExtraMessage(JsonUtils.getString(data, EXTRA_MESSAGE, ""))
          .setRatio((float) JsonUtils.getDouble(data, RATIO, 1.0))
          .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
          .setAction(JsonUtils.getString(data, ACTION, ""))
          .setType(JsonUtils.getString(data, TYPE, ""))
          .setStatus(JsonUtils.getString(data, STATUS, ""))
          .setOperationType(JsonUtils.getString(data, OPERATION_TYPE, ""))
          .setOperationDirection(JsonUtils.getString(data, OPERATION_DIRECTION, ""))
          .setSessionId(JsonUtils.getString(data, SESSION_ID, ""))
          .setParams(JsonUtils.getStringOrJson(data, PARAMS, ""))
          .setContentPackage(JsonUtils.getStringOrJson(data, CONTENT_PACKAGE, ""))
          .setLoggerConfig(buildLogConfig(data))
          .build(), buildLogContextForH5(activity, data));
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }

  }

  public void reportCustomStatEvent(JsonObject data) {
    if (PatchProxy.applyVoidOneRefs(data, this, JsBridgeLogger.class, "5")) {
      return;
    }

    try {
      // Same fields as a custom event plus an eventId, sent through reportCustomStat instead.
      Azeroth.get().getLogger().reportCustomStat(CustomStatEvent.builder()
          .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
          .setKey(JsonUtils.getString(data, KEY, ""))
          .setValue(JsonUtils.getStringOrJson(data, VALUE, ""))
          .setLoggerConfig(buildLogConfig(data))
          .setBiz(JsonUtils.getString(data, BIZ, ""))
          .build());
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }

  }

  public void reportElementShowEvent(Activity activity, JsonObject data) {
    if (PatchProxy.applyVoidTwoRefs(activity, data, this, JsBridgeLogger.class, "3")) {
      return;
    }

    try {
      // Action, type and event id default to empty strings; the LogContext comes from data's
      // urlPage and may be null.
      Azeroth.get().getLogger().reportElementShow(
          ElementShowEvent.builder()
              .setEventId(JsonUtils.getString(data, EVENT_ID, ""))
              .setAction(JsonUtils.getString(data, ACTION, ""))
              .setParams(JsonUtils.getStringOrJson(data, PARAMS, ""))
              .setContentPackage(JsonUtils.getStringOrJson(data, CONTENT_PACKAGE, ""))
              .setType(JsonUtils.getString(data, TYPE, ""))
              .setLoggerConfig(buildLogConfig(data))
              .build(),
          buildLogContextForH5(activity, data));
    } catch (Exception e) {
      Azeroth.get().isDebugMode();
      if (rethrowExceptions) {
        throw e;
      }
    }

  }

  /**
   * Shortcut for buildLogContext with scene H5; it is static, so it needs no logger instance.
   */
  public static LogContext buildLogContextForH5(Activity activity, JsonObject data) {
    Object result = PatchProxy.applyTwoRefs(activity, data, null, JsBridgeLogger.class, "13");
    if (result != PatchProxyResult.class) {
      return (LogContext) result;
    }

    return buildLogContext(activity, data, "H5");
  }

  /**
   * Returns null when data is null, lacks urlPage, or urlPage is not a JSON object. Otherwise it
   * reads category (default APP), page, identity, coPage, params and pageType from urlPage, and
   * uses scene as the entry tag. build(activity) then fills an empty identity from pageType.
   * Example: urlPage {"page":"p","pageType":"t"} gives identity t and category APP.
   */
  public static LogContext buildLogContext(Activity activity, JsonObject data, String scene) {
    Object result = PatchProxy.applyThreeRefs(activity, data, scene, null, JsBridgeLogger.class, "14");
    if (result != PatchProxyResult.class) {
      return (LogContext) result;
    }

    if (data != null && data.has(URL_PAGE)) {
      JsonElement urlPageElement = data.get(URL_PAGE);
      if (urlPageElement == null || !urlPageElement.isJsonObject()) {
        return null;
      }
      JsonObject urlPagePackage = urlPageElement.getAsJsonObject();
      return LogContext.builder()
          .setCategory(JsonUtils.getString(urlPagePackage, CATEGORY, "APP"))
          .setPage(JsonUtils.getString(urlPagePackage, PAGE, ""))
          .setIdentity(JsonUtils.getString(urlPagePackage, IDENTITY, ""))
          .setCoPage(JsonUtils.getBoolean(urlPagePackage, CO_PAGE, false))
          .setParams(JsonUtils.getStringOrJson(urlPagePackage, PARAMS, ""))
          .setPageType(JsonUtils.getString(urlPagePackage, PAGE_TYPE, ""))
          .setEntryTag(scene)
          .build(activity);
    }
    return null;
  }

  /**
   * The two remaining PictureController entry points are handed to PictureControllerDefaults
   * together with this instance.
   */
  @Override
  public void handleActivityMessage(Activity activity, String jsonParam, boolean waitTillLaunch) {
    PictureControllerDefaults.handleActivityMessage(this, activity, jsonParam, waitTillLaunch);
  }

  @Override
  public void handlePlainMessage(String jsonParam, boolean waitTillLaunch) {
    PictureControllerDefaults.handlePlainMessage(this, jsonParam, waitTillLaunch);
  }

}
