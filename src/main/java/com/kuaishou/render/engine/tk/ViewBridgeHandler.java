/*
 * Dispatches named view-method calls from the script side to the page container's action delegate,
 * data-change listener or reporter. handle logs each call through the delegate, when one exists,
 * and then switches on the method name. Most branches parse msg as JSON, call one target method
 * and swallow any exception. Troubleshooting log calls are posted through MainThreadExecutor2
 * instead of running inline. Only the two isReport*Manual branches can return a value;
 * getLiveObject answers through resultCallback, and every other path, including unknown names,
 * returns null.
 */
package com.kuaishou.render.engine.tk;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwaishou.merchant.troubleshooting.core.util.LogParams;

import executor.MainThreadExecutor2;

import java.util.List;
import java.util.Map;

import json.JsonUtils;

import app.render2.PageContainer;
import renderkit.ViewActionDelegate;

import json.GsonHelper;

import tkapi.ContinuationCallback;

import elvelia.ViewMethodBridge;

public class ViewBridgeHandler implements ViewMethodBridge.MethodHandler {

    public final PageContainer container;

    public ViewBridgeHandler(PageContainer container) {
        this.container = container;
    }



    @Override
    public Object handle(String name, @Nullable String msg, @Nullable ContinuationCallback resultCallback) {
        Object result = PatchProxy.applyThreeRefs(name, msg, resultCallback, this, ViewBridgeHandler.class, "1");
        if (result != PatchProxyResult.class) {
            return result;
        }
        // The delegate is read once per call, and the lambdas posted below capture this same
        // reference.
        ViewActionDelegate actionDelegate = container.actionDelegate;
        if (actionDelegate != null) {
            // Logged before dispatch, so even unknown method names leave a trace.
            actionDelegate.logAction("View方法：" + name, msg);
        }
        // A switch on a null String throws NullPointerException, and it is not caught here, so
        // name must be non-null.
        switch (name) {
            case "addTroubleShootingLog":
                // msg is parsed later on the main thread, and parse failures are swallowed inside
                // logTroubleshooting.
                MainThreadExecutor2.execute(() -> logTroubleshooting(actionDelegate, msg));
                break;

            case "getLiveObject":
                try {
                    if (actionDelegate != null) {
                        // The live object goes to resultCallback, and handle itself returns null.
                        actionDelegate.getLiveObject(resultCallback);
                    }
                } catch (Exception e) {
                }
                break;

            case "addBatchTroubleShootingLog":
                MainThreadExecutor2.execute(() -> batchLogTroubleshooting(actionDelegate, msg));
                break;

            case "refreshHeight": {
                try {
                    if (actionDelegate != null) {
                        actionDelegate.refreshHeight(msg);
                    }
                } catch (Exception e) {
                }
            }
            break;

            case "misarenPublish":
                try {
                    if (actionDelegate != null) {
                        // Expects a JSON object with a string "eventName" and any "payload". A
                        // non-string eventName throws ClassCastException, which the catch
                        // swallows.
                        Map<String, Object> event = GsonHelper.fromJson(msg, Map.class);
                        if (event == null) {
                            break;
                        }
                        actionDelegate.misarenPublish((String) event.get("eventName"), event.get("payload"));
                    }
                } catch (Exception e) {
                }
                break;

            case "updateComponentData": {
                try {
                    if (actionDelegate != null) {
                        actionDelegate.updateComponentData(msg);
                    }
                } catch (Exception e) {
                }
            }
            break;

            case "onDataChanged": {
                try {
                    // msg is parsed before the listener is checked, and the nested maps hold
                    // whatever types the JSON parser produced.
                    Map<String, Map<String, Object>> clientData = JsonUtils.fromJson(msg, Map.class);
                    if (container.getDataChangeListener() != null) {
                        container.getDataChangeListener().onDataChanged(clientData);
                    }
                } catch (Exception e) {
                }
                break;
            }

            case "reportClickEvent": {
                try {
                    Map<String, String> params = JsonUtils.fromJson(msg, Map.class);
                    if (container.getReporter() != null) {
                        // The area is null when parsing yields null or the key is missing; for
                        // example, msg "{}" passes null.
                        container.getReporter().reportClickEvent(params == null ? null : params.get("area"));
                    }
                } catch (Exception e) {
                }

            }
            break;

            case "reportShowEvent": {
                try {
                    Map<String, String> params = JsonUtils.fromJson(msg, Map.class);
                    if (container.getReporter() != null) {
                        container.getReporter().reportShowEvent(params == null ? null : params.get("area"));
                    }
                } catch (Exception e) {
                }

            }
            break;

            case "isReportClickManual":{
                try {
                    if (container.getReporter() != null) {
                        // The boolean is autoboxed as the return value. If there is no reporter or
                        // the call throws, control falls to break and handle returns null.
                        return container.getReporter().isReportClickManual();
                    }
                }catch (Exception e){
                }
            }
            break;
            case "isReportShowManual":{
                try {
                    if (container.getReporter() != null) {
                        return container.getReporter().isReportShowManual();
                    }
                }catch (Exception e){
                }
            }
            break;
            case "putClientContentParams":{
                try {
                    // The whole parsed map is handed over, so the reporter receives every key in
                    // msg.
                    Map<String,Object> params = JsonUtils.fromJson(msg,Map.class);
                    if (container.getReporter() != null) {
                        container.getReporter().putClientContentParams(params);
                    }
                }catch (Exception e){
                }
            }
            break;
            case "putClientElementParams":{
                try {
                    // Same as putClientContentParams but for element params; a parse failure sends
                    // nothing.
                    Map<String,Object> params = JsonUtils.fromJson(msg,Map.class);
                    if (container.getReporter() != null) {
                        container.getReporter().putClientElementParams(params);
                    }
                }catch (Exception e){
                }
            }
            break;
        }
        return null;
    }



    /**
     * Static so it can run inside a posted lambda; each msg holds one LogParams object.
     */
    public static void logTroubleshooting(ViewActionDelegate actionDelegate, String msg) {
        if (actionDelegate != null) {
            try {
                LogParams logParams = GsonHelper.fromJson(msg, LogParams.class);
                actionDelegate.addTroubleShootingLog(logParams);
            } catch (Exception e) {
            }
        }
    }

    private void batchLogTroubleshooting(ViewActionDelegate actionDelegate, String msg) {
        if (actionDelegate != null) {
            try {
                // The TypeToken carries the generic List<LogParams> type, so elements deserialize
                // as LogParams and not as maps. A null or empty list does nothing, and an
                // exception from any entry stops the rest.
                List<LogParams> logParams = (List<LogParams>) GsonHelper.fromJson(msg, new TypeToken<List<LogParams>>() {}.getType());
                if (logParams != null && logParams.size() > 0) {
                    for (LogParams logParam : logParams) {
                        actionDelegate.addTroubleShootingLog(logParam);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
