/*
 * Implements LogEventReporter by turning the middleware's logger event types into Evmero builder
 * types and handing them to the Evmero singleton, and by turning Evmero's page and element lookups
 * back into middleware types. Every hooked method first offers its arguments to PatchProxy. Most
 * report methods then drop the event unless SampleUtils keeps it at the event's ratio, build
 * CommonParams from the LoggerConfig and a PageTag from the LogContext, and map constant names to
 * proto ints by reflective lookup with per-field defaults. Network cost events are sampled against
 * the Evmero config instead. The remaining interface overloads forward to shared default helpers
 * or return fixed results.
 */
package app.evmero;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.Evmero;
import com.kwai.kanas.LifecycleCallbacks;
import com.kwai.kanas.interfaces.CommonParams;
import com.kwai.kanas.interfaces.ElementShowEvent2;
import com.kwai.kanas.interfaces.StatEvent;
import com.kwai.kanas.interfaces.TaskEvent2;
import com.kwai.kanas.network.HttpEventLogListener;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.ActivityHolder;
import com.kwai.middleware.azeroth.logger.ApiCostDetailStatEvent;
import com.kwai.middleware.azeroth.logger.CustomEvent;
import com.kwai.middleware.azeroth.logger.CustomProtoEvent;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.ElementShowEvent;
import com.kwai.middleware.azeroth.logger.EntryTagData;
import com.kwai.middleware.azeroth.logger.ExceptionEvent;
import com.kwai.middleware.azeroth.logger.LogContext;
import com.kwai.middleware.azeroth.logger.LogEventReporter;
import com.kwai.middleware.azeroth.logger.LoggerConfig;
import com.kwai.middleware.azeroth.logger.Page;
import com.kwai.middleware.azeroth.logger.TaskEvent;
import com.kwai.middleware.skywalker.utils.ReflectionUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.evmero.api.EntryTagHolder;
import app.evmero.api.PageTag;

import loggerapi.ActivityCallback;
import loggerapi.ActivityHandlerDefaults;
import loggerapi.ActivityParams;
import loggerapi.ElementPackageInfo;
import loggerapi.LogEventReporterDefaults;

import logutils.EventIdChecker;
import logutils.SampleUtils;
import logutils.TaskLogger;

import java.util.List;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Request;

/**
 * This class bridges Evmero and Azeroth2.
 */
public class EvmeroLogger implements LogEventReporter {

  /**
   * Only buildLogParams reads this, to get the current activity hash when a LogContext carries no
   * activity; it is public and can be replaced after construction.
   */
  public LifecycleCallbacks lifecycleCallbacks;

  /**
   * The callbacks are stored without a check, so a null value only fails later, when
   * buildLogParams needs an activity hash.
   */
  public EvmeroLogger(LifecycleCallbacks evmeroLifecycleCallbackListener) {
    lifecycleCallbacks = evmeroLifecycleCallbackListener;
  }

  /**
   * Looks up a static field of clazz by name through ReflectionUtils and unboxes it as an Integer.
   * Any exception, including a missing field or a value that is not an Integer, yields
   * defaultValue; for example reportTask passes 0 as the status default, so a status name with no
   * matching constant is sent as 0.
   */
  public final int readIntField(Class<?> clazz, String field, int defaultValue) {
    // Unlike the other hooked methods, this one checks PatchProxy.isSupport before applying; a
    // non-sentinel result is read as a Number and narrowed to int.
    if (PatchProxy.isSupport(EvmeroLogger.class)) {
      Object result = PatchProxy.applyThreeRefs(clazz, field, defaultValue, this, EvmeroLogger.class, "1");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    try {
      return (Integer) ReflectionUtils.getStaticFieldValue(clazz, field);
    } catch (Exception e) {
      return defaultValue;
    }
  }

  @SuppressLint("Range")
  public final CommonParams buildCommonParams(final LoggerConfig configs) {
    // Every hooked method follows this shape: a result other than the PatchProxyResult.class
    // sentinel replaces the method body entirely.
    Object result = PatchProxy.applyOneRefs(configs, this, EvmeroLogger.class, "2");
    if (result != PatchProxyResult.class) {
      return (CommonParams) result;
    }
    // Copies seven LoggerConfig values one by one; a null configs throws here, and reportPage and
    // the event reporters pass their configs straight in.
    return CommonParams.builder()
        .setServiceName(configs.getServiceName())
        .setSubBiz(configs.getSubBiz())
        .setNeedEncrypt(configs.isNeedEncrypt())
        .setRealtime(configs.isRealtime())
        .setRatio(configs.getRatio())
        .setH5ExtraAttr(configs.getH5ExtraAttr())
        .setContainer(configs.getContainer())
        .build();
  }

  /**
   * Turns a LogContext into a PageTag carrying page name and identity; a null context gives null,
   * and the report methods pass that null on to Evmero.
   */
  public final PageTag buildLogParams(final LogContext logContext) {
    Object result = PatchProxy.applyOneRefs(logContext, this, EvmeroLogger.class, "3");
    if (result != PatchProxyResult.class) {
      return (PageTag) result;
    }
    if (logContext != null) {
      PageTag.PageTagBuilder builder = PageTag.builder()
          .setPageName(logContext.getPage())
          .setPageIdentity(logContext.getIdentity());
      // Without an activity, fall back to the hash from the lifecycle callbacks
      if (logContext.getActivity() != null) {
        return builder.buildWithActivity(logContext.getActivity());
      } else {
        return builder.setActivityHash(Integer.valueOf(lifecycleCallbacks.getCurrentActivityHash())).build();
      }
    } else {
      return null;
    }
  }

  /**
   * Maps a proto page type number to the label ActivityHolder stores: 2 gives "H5", while any
   * value outside 1 to 3, such as 0, gives "UNKNOWN_PAGE_TYPE". It has no PatchProxy hook.
   */
  public final String pageTypeName(int pageType) {
    switch (pageType) {
      case 1:
        return "NATIVE";
      case 2:
        return "H5";
      case 3:
        return "MINA";
      default:
        return "UNKNOWN_PAGE_TYPE";
    }
  }

  /**
   * Converts an Evmero UrlPackage into an ActivityHolder, labelling the page type through
   * pageTypeName; a null package, as a lookup with no match may return, gives null.
   */
  public final ActivityHolder buildUrlPackage(final ClientEvent.UrlPackage up) {
    Object result = PatchProxy.applyOneRefs(up, this, EvmeroLogger.class, "4");
    if (result != PatchProxyResult.class) {
      return (ActivityHolder) result;
    }
    if (up == null) {
      return null;
    }
    return ActivityHolder.builder()
        .setIdentity(up.identity)
        .setPage(up.page)
        .setPageType(pageTypeName(up.pageType))
        .setParams(EventIdChecker.orEmpty(up.params))
        .build();
  }

  @Override
  public void reportPage(final Page page) {
    // A true result from the void PatchProxy call means the call was handled and the body is
    // skipped.
    if (PatchProxy.applyVoidOneRefs(page, this, EvmeroLogger.class, "5")) {
      return;
    }
    // Page events skip the ratio sampling the other report methods apply. Status, action type and
    // page type arrive as constant names and fall back to 1 when a name does not resolve; a page
    // type that falls back to 1 is the value pageTypeName labels "NATIVE".
    Evmero.getInstance().logPage(StatEvent.builder()
        .setPageName(page.getPageName())
        .setPageId(page.getPageId())
        .setPageUrl(page.getPageUrl())
        .setStartTime(page.getStartTime())
        .setDuration(page.getDuration())
        .setSessionId(page.getSessionId())
        .setStatus(readIntField(ClientEvent.ShowEvent.Status.class, page.getStatus(), 1))
        .setActionType(readIntField(ClientEvent.ShowEvent.ActionType.class,
            page.getActionType(), 1))
        .setPageType(readIntField(ClientEvent.UrlPackage.PageType.class,
            page.getPageType(), 1))
        .setCommonParams(buildCommonParams(page.getConfig()))
        .build());
  }

  @Override
  public void reportElementShow(final ElementShowEvent event, final LogContext logContext) {
    if (PatchProxy.applyVoidTwoRefs(event, logContext, this, EvmeroLogger.class, "6")) {
      return;
    }
    // A dropped event is only logged at debug level and never reaches Evmero. The ratio check reads
    // commonParams, so a null commonParams throws before sampling.
    if (!SampleUtils.isSampled(event.commonParams().getRatio())) {
      Azeroth2.INSTANCE.getLogger().d("Evmero", "Drop a ElementShowEvent log, action: " + event.action()
          + ", sampleRatio: " + event.commonParams().getRatio());
      return;
    }
    // Only sampled events reach this point; the PageTag from buildLogParams is null when
    // logContext is null.
    Evmero.getInstance().logElementShow(
        ElementShowEvent2.builder()
            .setAction(event.action())
            .setEventId(event.eventId())
            .setParams(event.params())
            .setDetails(event.details())
            .setCommonParams(buildCommonParams(event.commonParams()))
            .build(),
        buildLogParams(logContext));
  }

  @Override
  public void reportTask(final TaskEvent event, final LogContext logContext) {
    if (PatchProxy.applyVoidTwoRefs(event, logContext, this, EvmeroLogger.class, "7")) {
      return;
    }
    // Same sampling as reportElementShow: a null commonParams throws, and a dropped event only
    // produces a debug line.
    if (!SampleUtils.isSampled(event.commonParams().getRatio())) {
      Azeroth2.INSTANCE.getLogger().d("Evmero", "Drop a TaskEvent log, action: " + event.action()
          + ", sampleRatio: " + event.commonParams().getRatio());
      return;
    }
    // Type and operation type default to 1, and status and operation direction to 0, when their
    // names match no constant in the proto class.
    Evmero.getInstance().logTask(
        TaskEvent2.builder()
            .setAction(event.action())
            .setEventId(event.eventId())
            .setParams(event.params())
            .setDetails(event.details())
            .setType(readIntField(ClientEvent.TaskEvent.Type.class, event.type(),
                1))
            .setStatus(readIntField(ClientEvent.TaskEvent.Status.class, event.status(),
                0))
            .setOperationType(readIntField(ClientEvent.TaskEvent.OperationType.class,
                event.operationType(), 1))
            .setOperationDirection(readIntField(ClientEvent.TaskEvent.OperationDirection.class,
                event.operationDirection(), 0))
            .setSessionId(event.sessionId())
            .setCommonParams(buildCommonParams(event.commonParams()))
            .build(),
        buildLogParams(logContext));
  }

  @Override
  public void reportCustomStat(final CustomStatEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, EvmeroLogger.class, "8")) {
      return;
    }
    if (!SampleUtils.isSampled(event.commonParams().getRatio())) {
      Azeroth2.INSTANCE.getLogger().d("Evmero", "Drop a CustomStatEvent log, key: " + event.key()
          + ", sampleRatio: " + event.commonParams().getRatio());
      return;
    }
    // Fully qualified because the middleware's CustomStatEvent with the same simple name is
    // imported; the same holds for the exception and proto builders below.
    Evmero.getInstance().logCustomStat(com.kwai.kanas.interfaces.CustomStatEvent.builder()
        .setEventId(event.eventId())
        .setKey(event.key())
        .setValue(event.value())
        .setCommonParams(buildCommonParams(event.commonParams()))
        .build());
  }

  @Override
  public void reportException(final ExceptionEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, EvmeroLogger.class, "9")) {
      return;
    }
    if (!SampleUtils.isSampled(event.commonParams().getRatio())) {
      Azeroth2.INSTANCE.getLogger().d("Evmero", "Drop a ExceptionEvent log, message: " + event.message()
          + ", sampleRatio: " + event.commonParams().getRatio());
      return;
    }
    // An exception type name that does not resolve falls back to 2.
    Evmero.getInstance().logException(com.kwai.kanas.interfaces.ExceptionEvent.builder()
        .setEventId(event.eventId())
        .setMessage(event.message())
        .setType(readIntField(ClientStat.ExceptionEvent.Type.class, event.type(),
            2))
        .setCommonParams(buildCommonParams(event.commonParams()))
        .build());
  }

  @Override
  public void reportCustomProto(final CustomProtoEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, EvmeroLogger.class, "10")) {
      return;
    }
    if (!SampleUtils.isSampled(event.commonParams().getRatio())) {
      Azeroth2.INSTANCE.getLogger().d("Evmero", "Drop a CustomProtoEvent log, type: " + event.type()
          + ", sampleRatio: " + event.commonParams().getRatio());
      return;
    }
    // Type and payload are passed through unchanged; only the config is converted.
    Evmero.getInstance().logCustomProto(com.kwai.kanas.interfaces.CustomProtoEvent.builder()
        .setEventId(event.eventId())
        .setType(event.type())
        .setPayload(event.payload())
        .setCommonParams(buildCommonParams(event.commonParams()))
        .build());
  }

  @Nullable
  @Override
  public ActivityHolder findUrlPackage(final LogContext logContext) {
    Object result = PatchProxy.applyOneRefs(logContext, this, EvmeroLogger.class, "11");
    if (result != PatchProxyResult.class) {
      return (ActivityHolder) result;
    }
    // Round-trips through Evmero: the LogContext becomes a PageTag, Evmero looks up the
    // UrlPackage, and buildUrlPackage turns a null lookup into null.
    return buildUrlPackage(Evmero.getInstance().queryUrlPackage(buildLogParams(logContext)));
  }

  @Nullable
  @Override
  public ElementPackageInfo findEntry(String action, String params) {
    Object result = PatchProxy.applyTwoRefs(action, params, this, EvmeroLogger.class, "12");
    if (result != PatchProxyResult.class) {
      return (ElementPackageInfo) result;
    }
    // Unlike the other find methods, this does not query Evmero; it only wraps the given action
    // and params.
    return ElementPackageInfo.builder()
        .setAction(action)
        .setParams(EventIdChecker.orEmpty(params))
        .build();
  }

  @Override
  @Nullable
  public ActivityHolder findUrlPackageFor(LogContext logContext) {
    Object result = PatchProxy.applyOneRefs(logContext, this, EvmeroLogger.class, "13");
    if (result != PatchProxyResult.class) {
      return (ActivityHolder) result;
    }
    // Same round trip as findUrlPackage, but through queryUrlPackageFor.
    return buildUrlPackage(Evmero.getInstance().queryUrlPackageFor(buildLogParams(logContext)));
  }

  @Nullable
  @Override
  public ElementPackageInfo findElementPackage(LogContext logContext) {
    Object result = PatchProxy.applyOneRefs(logContext, this, EvmeroLogger.class, "14");
    if (result != PatchProxyResult.class) {
      return (ElementPackageInfo) result;
    }
    ClientEvent.ElementPackage ep =
        Evmero.getInstance().queryElementPackage(buildLogParams(logContext));
    // A null element package from Evmero is returned as null rather than as an empty
    // ElementPackageInfo.
    if (ep == null) {
      return null;
    }
    return ElementPackageInfo.builder()
        .setAction(ep.action)
        .setParams(EventIdChecker.orEmpty(ep.params))
        .build();
  }

  @Nullable
  @Override
  public EventListener.Factory getEventListenerFactory() {
    Object result = PatchProxy.apply(null, this, EvmeroLogger.class, "15");
    if (result != PatchProxyResult.class) {
      return (EventListener.Factory) result;
    }
    // The factory comes from HttpEventLogListener and is an OkHttp EventListener.Factory.
    return HttpEventLogListener.createEventListenerFactory();
  }

  @Override
  public void reportApiCostDetail(ApiCostDetailStatEvent event) {
    if (PatchProxy.applyVoidOneRefs(event, this, EvmeroLogger.class, "16")) {
      return;
    }
    // The proto stat event is filled by direct field assignment rather than through a builder, so
    // each field is set below.
    ClientStat.ApiCostDetailStatEvent apiCostDetailStatEvent = new ClientStat.ApiCostDetailStatEvent();
    boolean statusOk = event.httpCode() == 200;
    boolean notRetry = EventIdChecker.isEmpty(event.retryTimes());
    // Successful requests without retries are sampled; all others are always reported
    if (statusOk && notRetry) {
      float ratio;
      // A non-empty URL picks a per-request ratio from the config's strategy, which takes an
      // OkHttp Request, so the URL is wrapped in one; OkHttp's Request.Builder.url throws
      // IllegalArgumentException for a string it cannot parse as an HTTP or HTTPS URL.
      if (!EventIdChecker.isEmpty(event.url())) {
        ratio = Evmero.getInstance().getConfig().getSampleRateStrategy()
            .getRatio(new Request.Builder().url(event.url()).build());
      } else {
        // Without a URL, the global sample rate from the config applies.
        ratio = Evmero.getInstance().getConfig().getSampleRate();
      }
      // The range check runs on the ratio as read from the config, before sampling.
      TaskLogger.check(ratio >= 0 && ratio <= 1,
          "ratio must in [0, 1], request url: " + event.url());
      // Worked example: a 200 response with no retries and a strategy ratio of 0.1 is kept only
      // when SampleUtils samples it, and then carries ratio 0.1 in the event.
      if (!SampleUtils.isSampled(ratio)) {
        return;
      }
      apiCostDetailStatEvent.ratio = ratio;
    } else {
      // For example, a 500 response, or a 200 after retries, skips sampling and records ratio 1.0.
      apiCostDetailStatEvent.ratio = 1.0f;
    }

    // String fields go through EventIdChecker.orEmpty; the other fields are copied as they are.
    apiCostDetailStatEvent.url = EventIdChecker.orEmpty(event.url());
    apiCostDetailStatEvent.host = EventIdChecker.orEmpty(event.host());
    apiCostDetailStatEvent.httpCode = event.httpCode();
    apiCostDetailStatEvent.errorDomain = EventIdChecker.orEmpty(event.errorDomain());
    apiCostDetailStatEvent.errorCode = event.errorCode();
    apiCostDetailStatEvent.keepAlive = event.keepAlive();

    apiCostDetailStatEvent.dnsStart = event.dnsStart();
    apiCostDetailStatEvent.dnsCost = event.dnsCost();

    apiCostDetailStatEvent.connectEstablishStart = event.connectEstablishStart();
    apiCostDetailStatEvent.connectEstablishCost = event.connectEstablishCost();

    apiCostDetailStatEvent.requestStart = event.requestStart();
    apiCostDetailStatEvent.requestCost = event.requestCost();
    apiCostDetailStatEvent.requestSize = event.requestSize();

    apiCostDetailStatEvent.responseStart = event.responseStart();
    apiCostDetailStatEvent.responseCost = event.responseCost();
    apiCostDetailStatEvent.responseSize = event.responseSize();

    apiCostDetailStatEvent.waitingResponseCost = event.waitingResponseCost();
    apiCostDetailStatEvent.totalCost = event.totalCost();
    apiCostDetailStatEvent.proxyUsed = event.proxyUsed();
    apiCostDetailStatEvent.requestId = EventIdChecker.orEmpty(event.requestId());
    apiCostDetailStatEvent.xKslogid = EventIdChecker.orEmpty(event.xKslogid());

    apiCostDetailStatEvent.bytesToSend = event.bytesToSend();
    apiCostDetailStatEvent.bytesSent = event.bytesSent();
    apiCostDetailStatEvent.bytesToReceive = event.bytesToReceive();
    apiCostDetailStatEvent.bytesReceived = event.bytesReceived();
    apiCostDetailStatEvent.taskStart = event.taskStart();
    apiCostDetailStatEvent.responseSummary = EventIdChecker.orEmpty(event.responseSummary());
    apiCostDetailStatEvent.errorMessage = EventIdChecker.orEmpty(event.errorMessage());
    apiCostDetailStatEvent.apiRequestId = event.apiRequestId();
    apiCostDetailStatEvent.connectionDetails = EventIdChecker.orEmpty(event.connectionDetails());

    // The event is wrapped in a StatPackage and logged as such; no CommonParams are attached on
    // this path.
    ClientStat.StatPackage sp = new ClientStat.StatPackage();
    sp.apiCostDetailStatEvent = apiCostDetailStatEvent;
    Evmero.getInstance().logStatPackage(sp);
  }

  @Override
  public void reportEntryTagList(EntryTagData data) {
    if (PatchProxy.applyVoidOneRefs(data, this, EvmeroLogger.class, "17")) {
      return;
    }
    // The page tag is null when the data carries no LogContext.
    Evmero.getInstance().logEntryTag(EntryTagHolder.builder()
        .setPageTag(buildLogParams(data.getLogContext()))
        .setTagMapList(data.getEntries())
        .build());
  }

  @Override
  public List<Map<String, JsonElement>> getEntries() {
    Object result = PatchProxy.apply(null, this, EvmeroLogger.class, "18");
    if (result != PatchProxyResult.class) {
      return (List) result;
    }
    // Entries come straight from Evmero; the hooked path casts its result to a raw List.
    return Evmero.getInstance().getEntries();
  }

  /**
   * The methods from here on either forward to LogEventReporterDefaults or
   * ActivityHandlerDefaults, passing this reporter, or return fixed results.
   */
  @Override
  public void reportJsonEvent(JsonObject json) {
    LogEventReporterDefaults.reportJsonEvent(this, json);
  }

  @Override
  public boolean handleActivity(ActivityParams params, Activity activity, String target, boolean enabled,
      ActivityCallback callback) {
    return LogEventReporterDefaults.handleActivity(this, params, activity, target, enabled, callback);
  }

  /**
   * Each logEvent overload hands its arguments unchanged to the matching
   * LogEventReporterDefaults.logEvent.
   */
  @Override
  public void logEvent(String first, String second, String third, String fourth) {
    LogEventReporterDefaults.logEvent(this, first, second, third, fourth);
  }

  /**
   * Entry tag updates and removal do nothing here; within this class entry tags reach Evmero only
   * through reportEntryTagList.
   */
  @Override
  public void updateEntryTag(@Nullable @org.jetbrains.annotations.Nullable LogContext logContext, String key,
      boolean enabled) {}

  @Override
  public void updateEntryTagList(EntryTagData data) {}

  @Override
  public void logEvent(String first, String second, String third, JsonObject json) {
    LogEventReporterDefaults.logEvent(this, first, second, third, json);
  }

  /**
   * The single-argument reportElementShow and reportTask are passed to LogEventReporterDefaults
   * together with this reporter.
   */
  @Override
  public void reportElementShow(ElementShowEvent event) {
    LogEventReporterDefaults.reportElementShow(this, event);
  }

  @Override
  public boolean handleActivity(ActivityParams params, Activity activity, String target, boolean enabled) {
    return LogEventReporterDefaults.handleActivity(this, params, activity, target, enabled);
  }

  /**
   * Always null for the keyed lookup, unlike getEntries(), which asks Evmero.
   */
  @Override
  public List<Map<String, JsonElement>> getEntries(LogContext logContext, String key) {
    return null;
  }

  @Override
  public void logEvent(String first, String second, String third, int value) {
    LogEventReporterDefaults.logEvent(this, first, second, third, value);
  }

  /**
   * The activity overloads without ActivityParams use ActivityHandlerDefaults instead of
   * LogEventReporterDefaults.
   */
  @Override
  public boolean handleActivity(Activity activity, String target, boolean enabled) {
    return ActivityHandlerDefaults.handleActivity(this, activity, target, enabled);
  }

  @Override
  public boolean handleActivity(Activity activity, String target, boolean enabled, ActivityCallback callback) {
    return ActivityHandlerDefaults.handleActivity(this, activity, target, enabled, callback);
  }

  @Override
  public void logEvent(String first, String second, String third) {
    LogEventReporterDefaults.logEvent(this, first, second, third);
  }

  @Override
  public void logEvent(String first, String second, String third, String fourth, String fifth) {
    LogEventReporterDefaults.logEvent(this, first, second, third, fourth, fifth);
  }

  @Override
  public void logEvent(String first, String second, String third, Map map) {
    LogEventReporterDefaults.logEvent(this, first, second, third, map);
  }

  @Override
  public void removeEntryTag(@Nullable @org.jetbrains.annotations.Nullable LogContext logContext, String key) {}

  @Override
  public void logMessage(String message) {
    LogEventReporterDefaults.logMessage(this, message);
  }

  @Override
  public void logError(String tag, String message, Throwable throwable) {
    LogEventReporterDefaults.logError(this, tag, message, throwable);
  }

  /**
   * Custom events are ignored, so nothing is sent to Evmero.
   */
  @Override
  public void reportCustomEvent(CustomEvent event) {}

  @Override
  public void reportTask(TaskEvent event) {
    LogEventReporterDefaults.reportTask(this, event);
  }

  /**
   * Reports no entry tag for any context and key.
   */
  @Override
  public boolean containsEntryTag(@Nullable @org.jetbrains.annotations.Nullable LogContext logContext, String key) {
    return false;
  }

  @Override
  public void logError(String message, Throwable throwable) {
    LogEventReporterDefaults.logError(this, message, throwable);
  }
}
