/*
 * Contract of the logger that JsBridgeLogger reaches through Azeroth.get().getLogger(). It has a
 * method for each event kind, plus page-context and entry queries and an interception hook. It
 * extends BridgeCallback, so an implementation can itself be passed where a bridge callback is
 * expected. Two legacy variants are deprecated, and their non-legacy counterparts take a
 * LogContext.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bridge.BridgeCallback;
import bridge.FrameStore;
import bridge.MediaSourceBinder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.EventListener;

public interface LogEventReporter extends BridgeCallback {

  boolean shouldReport(@Nullable LogContext context, String action);

  /**
   * JsBridgeLogger sends setCurrentPage messages here, except those arriving with waitTillLaunch
   * set.
   */
  void reportPage(Page pageEvent);

  /**
   * JsBridgeLogger passes the context built from the message's urlPage here, which is null when
   * the message has none.
   */
  void reportTask(TaskEvent taskEvent, LogContext context);

  @Deprecated
  void reportATaskLegacy(TaskEvent taskEvent);

  void reportCustomEvent(CustomEvent customEvent);

  void reportCustomProto(CustomProtoEvent customProtoEvent);

  void reportCustomStat(CustomStatEvent customStatEvent);

  /**
   * Receives the same possibly null urlPage context as reportTask.
   */
  void reportElementShow(ElementShowEvent elementShowEvent, LogContext context);

  /**
   * @deprecated no LogContext
   */
  @Deprecated
  void reportElementShowLegacy(ElementShowEvent elementShowEvent);

  void reportException(ExceptionEvent exceptionEvent);

  void reportMessage(String message);

  void reportJsonEvent(JsonObject jsonEvent);

  void reportApiCostDetail(ApiCostDetailStatEvent event);

  void reportAction(@Nullable LogContext context, String action, boolean waitTillLaunch);

  void reportError(@Nullable String message, @NonNull Throwable throwable);

  void reportEvent(@Nullable String pageUrl, @NonNull String entryTag, String event);

  void reportPageEvent(@Nullable String pageUrl, @Nullable String identity,
                       @NonNull String entryTag, String category);

  void reportCompleteEvent(@Nullable String pageUrl, @Nullable String identity,
                           @NonNull String entryTag, String event, @Nullable String param);

  void reportMapEvent(@Nullable String pageUrl, @Nullable String identity,
                      @NonNull String entryTag, Map<String, String> param);

  void reportEntryTag(EntryTagData entryTagData);

  /**
   * Receives the EntryTagData that JsBridgeLogger builds from a message's entryTag array and
   * urlPage context.
   */
  void reportEntryTagList(EntryTagData entryTagData);

  void reportStat(@Nullable String pageUrl, @Nullable String identity,
                  @NonNull String entryTag, JsonObject param);

  void reportErrorType(@Nullable String pageUrl, @Nullable String identity,
                       @NonNull String entryTag, @ExceptionType int exceptionType);

  void reportThrowable(@Nullable String pageUrl, @Nullable String identity,
                       @NonNull Throwable throwable);

  void reportPageEntry(@Nullable LogContext context, String entryTag);

  /**
   * JsBridgeLogger calls this first with the raw message string and drops the message when it
   * returns true.
   */
  boolean shouldInterceptEvent(@Nullable BridgeCallback callback, Activity activity,
                               String params, boolean waitTillLaunch);

  boolean interceptEvent(@Nullable BridgeCallback callback, Activity activity,
                         String params, boolean waitTillLaunch, FrameStore frameStore);

  /**
   * Same element type as the entries held by EntryTagData.
   */
  List<Map<String, JsonElement>> getEntries();

  List<Map<String, JsonElement>> queryEntries(LogContext logContext, String entryTag);

  @Nullable ActivityHolder findUrlPackage(LogContext context);

  @Nullable ActivityHolder findUrlPackageFor(LogContext context);

  @Nullable MediaSourceBinder findBinder(LogContext context);

  @Nullable MediaSourceBinder findEntry(String url, String entryTag);

  @Nullable EventListener.Factory getEventListenerFactory();
}
