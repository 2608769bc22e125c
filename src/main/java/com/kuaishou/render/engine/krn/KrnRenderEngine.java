/*
 * Hosts a page that a bridge renderer from the engine config draws inside a container view, which
 * this class creates, binds and loads. createView builds the container, turns the url query and
 * page params into a LaunchModel, and starts the load with a KrnLoadListener. That listener relays
 * load, render and timing callbacks to the current PageListener. Later param updates go through
 * updateParams into a Bundle and on to the renderer as props; updateProps does nothing until
 * createView has set containerView. How params are encoded depends on an encodeOpt flag in
 * RenderParams and on the rnEncodeOpt and rnMapEncodeOpt flags read from the url or params.
 */
package com.kuaishou.render.engine.krn;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.kuaishou.bowl.event.BowlEvent;
import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManager;
import app.config2.SwitchConfigManagerImpl;

import convert.BundleConfig;

import app.bowl.report.BowlReportHelper;

import app.bowl.log.SuperBowlLog;

import app.util5.MapUtils;

import util.UriQueryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bridge.ElvoTo;

import json.JsonUtils;

import helper.GsonHelper;
import com.kuaishou.bowl.core.util.StageReporter;

import app.render2.PageContainer;
import app.render2.PageListener;
import app.render2.RenderParams;

import app.plugin2.TimedRecord;

import app.startup2.LaunchTimeSource;
import app.startup2.LaunchTimes;

public class KrnRenderEngine extends PageContainer {
    /**
     * Created in createView; setPageListener points it at a new listener so callbacks reach the
     * newest one.
     */
    public KrnLoadListener loadListener;
    /**
     * Holds the bundleId query parameter from the url, set by createLaunchModel and read by
     * getVersion; a bundleId that only comes from page params is not stored here.
     */
    public String bundleId = "";

    // 渲染参数副本，供埋点上报使用
    public static Map<String, Object> renderParams = new HashMap<>();

    public KrnRenderEngine(FragmentActivity activity, RenderParams params) {
        super(activity, params);
    }

    @Override
    public void createView() {
        // When PatchProxy reports that it handled the call, the body below is skipped. Every
        // method in this file opens with the same guard, and the value-returning ones return the
        // proxy's value unless it is PatchProxyResult.class.
        if (PatchProxy.applyVoid(null, this, KrnRenderEngine.class, "1")) {
            return;
        }
        ElvoTo renderer = getRenderer();
        if (renderer == null || activity == null) {
            return;
        }
        // 宏任务埋点
        renderParams = pageParams;
        try {
            // Widgets and pages that block gestures get the transparent container; all others get
            // the standard one.
            if (isWidget() || isTransparentViewBlockGesture()) {
                containerView = renderer.createTransparentContainer(activity);
            } else {
                containerView = renderer.createContainer(activity);
            }
            containerView.setMinimumHeight(1);
            renderer.bindContainer(containerView, url, pageParams);
        } catch (Exception e) {
            // Any failure while creating or binding stops here, so no launch model, listener or
            // load is made and pageListener is not told.
            SuperBowlLog.errorWithData("KrnRenderEngine createView error : ", MapUtils.toMap(new String[]{}, new String[]{}));
            return;
        }

        // Built after binding from the same url and pageParams; it also fills this.bundleId, which
        // getVersion reads later.
        LaunchModel launchModel = createLaunchModel();
        // The listener captures pageListener as it is at this moment.
        loadListener = new KrnLoadListener(url, containerView, pageListener, shouldUploadEvent(), getSessionId());
        // The lifecycle owner from RenderParams wins; the activity is the fallback when params or
        // its owner is null.
        LifecycleOwner owner = null;
        if (params != null) {
            owner = params.lifecycleOwner;
        }
        if (owner == null) {
            owner = activity;
        }
        // Failures reported through the lambda go to notifyFailed, which forwards them to
        // pageListener when one is set.
        renderer.loadPage(containerView, activity, owner, launchModel, loadListener,
                throwable -> KrnRenderEngine.this.notifyFailed(throwable));
    }

    private void notifyFailed(Throwable throwable) {
        if (pageListener != null) {
            pageListener.onFailed(throwable);
        }
    }

    @Override
    public void destroy() {
        if (PatchProxy.applyVoid(null, this, KrnRenderEngine.class, "13")) {
            return;
        }
        // The parent's teardown runs first, then the renderer destroys the container;
        // containerView is still null if createView never reached container creation.
        super.destroy();
        if (getRenderer() != null) {
            getRenderer().destroyContainer(containerView);
        }
    }

    @Override
    public void setPageListener(PageListener pageListener) {
        if (PatchProxy.applyVoidOneRefs(pageListener, this, KrnRenderEngine.class, "10")) {
            return;
        }
        super.setPageListener(pageListener);
        // loadListener captured the listener that was current in createView, so it is pointed at
        // the new one too; before createView it is null and is skipped.
        if (loadListener != null) {
            loadListener.setRenderCallback(pageListener);
        }

    }

    @Override
    public void updateProps(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, KrnRenderEngine.class, "7")) {
            return;
        }
        super.updateProps(bundle);
        // Props reach the renderer only once createView has made a container and a bridge is
        // configured; earlier calls stop after the parent's handling.
        if (containerView != null && getRenderer() != null) {
            getRenderer().updateProps(containerView, bundle);
        }
    }

    @Override
    public void bind(View view, Map<String, Object>... parms) {
        if (PatchProxy.applyVoidTwoRefs(view, parms, this, KrnRenderEngine.class, "8")) {
            return;
        }
        super.bind(view, parms);
        // After the parent binds, the resulting pageParams are pushed to the renderer as props.
        updateParams(pageParams);
    }

    @Override
    public void updateParams(Map<String, Object> parms) {
        if (PatchProxy.applyVoidOneRefs(parms, this, KrnRenderEngine.class, "4")) {
            return;
        }
        super.updateParams(parms);
        // A null or empty map sends nothing to the renderer.
        if (parms != null && parms.size() > 0) {
            Bundle bundle = new Bundle();
            // With encode opt on, values keep their types in the Bundle. Otherwise every value
            // becomes a string: Strings as they are, anything else as JSON, so Integer 5 arrives
            // as the string "5" rather than an int.
            if (isEncodeOptEnabled(params, parms)) {
                putParamsToBundle(parms, bundle);
            } else {
                for (Map.Entry<String, Object> entry : parms.entrySet()) {
                    String value;
                    if (entry.getValue() instanceof String) {
                        value = entry.getValue().toString();
                    } else {
                        value = JsonUtils.toJson(entry.getValue());
                    }
                    bundle.putString(entry.getKey(), value);
                }
            }
            updateProps(bundle);
        }
    }

    /**
     * Checks three sources in order and returns true at the first that enables it:
     * params.encodeOpt, the rnEncodeOpt url query flag, then an rnEncodeOpt entry in the map. A
     * map value counts only as the exact String "true" or a Boolean true, so "TRUE" or the Integer
     * 1 give false.
     */
    public final boolean isEncodeOptEnabled(RenderParams params, Map parms) {
        Object isEncodeOptObj = PatchProxy.applyTwoRefs(params, parms, this, KrnRenderEngine.class, "6");
        if (isEncodeOptObj != PatchProxyResult.class) {
            return (boolean) isEncodeOptObj;
        }
        if (params != null && params.encodeOpt) {
            return true;
        }
        if (hasEncodeOptParam()) {
            return true;
        }
        if (parms != null && parms.containsKey("rnEncodeOpt")) {
            Object isEncodeOpt = parms.get("rnEncodeOpt");
            if (isEncodeOpt instanceof String) {
                return "true".equals(isEncodeOpt);

            } else if (isEncodeOpt instanceof Boolean) {
                return (boolean) isEncodeOpt;
            }
        }
        return false;
    }

    /**
     * Writes each entry under its key, choosing the Bundle type from the value's runtime class.
     * Boxed primitives keep their type, Gson maps become nested Bundles, lists go through a JSON
     * round trip, and anything else, Double included, becomes a JSON string, so 1.5 is stored as
     * "1.5". The map must not be null.
     */
    public final void putParamsToBundle(Map<String, Object> parms, Bundle bundle) {
        if (PatchProxy.applyVoidTwoRefs(parms, bundle, this, KrnRenderEngine.class, "5")) {
            return;
        }
        // Read once before the loop because it parses the url. Plain HashMaps, LinkedHashMap
        // included as a subclass, become Bundles only when the url sets rnMapEncodeOpt; otherwise
        // they fall through to the JSON string branch.
        boolean hasMapEncodeOpt = hasMapEncodeOptParam();
        for (Map.Entry<String, Object> entry : parms.entrySet()) {
            if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), entry.getValue().toString());
            } else if (entry.getValue() instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (boolean) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                bundle.putInt(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof Long) {
                bundle.putLong(entry.getKey(), (long) entry.getValue());
            } else if (entry.getValue() instanceof Float) {
                bundle.putFloat(entry.getKey(), (float) entry.getValue());
            } else if (entry.getValue() instanceof LinkedTreeMap) {
                bundle.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) entry.getValue()));
            } else if (entry.getValue() instanceof HashMap && hasMapEncodeOpt) {
                bundle.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) entry.getValue()));
            } else if (entry.getValue() instanceof JsonElement) {
                // When Gson returns a LinkedTreeMap for the element it becomes a nested Bundle;
                // any other map result is stored as the element's JSON text.
                Map jsonMap = GsonHelper.fromJson((JsonElement) entry.getValue(), Map.class);
                if (jsonMap instanceof LinkedTreeMap) {
                    bundle.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) jsonMap));
                } else {
                    bundle.putString(entry.getKey(), GsonHelper.toJson(entry.getValue()));
                }
            } else if (entry.getValue() instanceof ArrayList) {
                // The list is wrapped under a "temp" key because jsonToBundle takes a JSON object;
                // the converted value is read back from that key and stored as a Serializable.
                JsonObject jsonObj = new JsonObject();
                jsonObj.add("temp", GsonHelper.toJsonTree((ArrayList<?>) entry.getValue()));
                bundle.putSerializable(entry.getKey(), BundleConfig.jsonToBundle(jsonObj).getSerializable("temp"));
            } else {
                bundle.putString(entry.getKey(), GsonHelper.toJson(entry.getValue()));
            }
        }
    }

    /**
     * Returns true only when the merchantCoverDialogTouchIntercept switch is on and the url's
     * shouldTransparentViewBlockGesture value parses to a number whose integer part is 0. For
     * example "0" and "0.5" give true and "1" gives false. A non-numeric value throws, is printed
     * and gives false, and a missing parameter also gives false.
     */
    public final boolean isTransparentViewBlockGesture() {
        Object result = PatchProxy.apply(null, this, KrnRenderEngine.class, "3");
        if (result != PatchProxyResult.class) {
            return ((boolean) result);
        }
        SwitchConfigManager switchConfig = SwitchConfigManagerImpl.getInstance();
        if (!switchConfig.getBooleanValue("merchantCoverDialogTouchIntercept", false)) {
            return false;
        }
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.getQueryParameter("shouldTransparentViewBlockGesture") != null) {
                    return Double.valueOf(uri.getQueryParameter("shouldTransparentViewBlockGesture")).intValue() == 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Reads isWidget from pageParams, where only a Boolean counts. Any other type fails the cast,
     * is printed and yields false, so the String "true" does not make a widget.
     */
    public final boolean isWidget() {
        Object result = PatchProxy.apply(null, this, KrnRenderEngine.class, "2");
        if (result != PatchProxyResult.class) {
            return ((boolean) result);
        }
        if (pageParams != null && pageParams.get("isWidget") != null) {
            try {
                return (boolean) pageParams.get("isWidget");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Builds the launch arguments in two passes, url query first and page params second, and
     * gathers both into one map that is also put on the builder. bundleId and componentName come
     * from the url and fall back to page params only when the url lacks them or leaves them empty.
     */
    public final LaunchModel createLaunchModel() {
        Object launchModel = PatchProxy.apply(null, this, KrnRenderEngine.class, "9");
        if (launchModel != PatchProxyResult.class) {
            return ((LaunchModel) launchModel);
        }
        LaunchModel.Builder builder = new LaunchModel.Builder();
        String componentName = "";
        String bundleId = "";
        Map<String, Object> jsonMap = new HashMap<>();
        boolean hasMapEncodeOpt = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            bundleId = uri.getQueryParameter("bundleId");
            this.bundleId = bundleId;
            componentName = uri.getQueryParameter("componentName");
            Set<String> urlKeys = uri.getQueryParameterNames();
            for (String key : urlKeys) {
                // Only keys with non-empty values are copied, so a query like ?a=&b=2 contributes
                // just b.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(uri.getQueryParameter(key))) {
                    builder.putString(key, UriQueryUtils.getQueryParameter(uri, key));
                    jsonMap.put(key, UriQueryUtils.getQueryParameter(uri, key));
                }
            }

            // Kept for the page-param pass below, so plain HashMap values become Bundles only when
            // the url opts in.
            hasMapEncodeOpt = uri.getBooleanQueryParameter("rnMapEncodeOpt", false);
        }

        // url 中未给出时，使用页面参数中的 bundleId 和 componentName
        if (pageParams != null && pageParams.size() > 0) {
            if (TextUtils.isEmpty(bundleId) && pageParams.get("bundleId") != null) {
                bundleId = pageParams.get("bundleId").toString();
            }

            if (TextUtils.isEmpty(componentName) && pageParams.get("componentName") != null) {
                componentName = pageParams.get("componentName").toString();
            }
            try {
                // Unlike putParamsToBundle, Gson maps, JsonElements and lists get structured
                // encodings only when encode opt is on; otherwise they drop to the JSON string
                // branch.
                boolean isMapEncodeOptEnabled = isEncodeOptEnabled(params, pageParams);
                for (Map.Entry<String, Object> entry : pageParams.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        builder.putString(entry.getKey(), entry.getValue().toString());
                    } else if (entry.getValue() instanceof Boolean) {
                        builder.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                    } else if (entry.getValue() instanceof Integer) {
                        builder.putInt(entry.getKey(), (Integer) entry.getValue());
                    } else if (entry.getValue() instanceof Long) {
                        builder.putLong(entry.getKey(), (Long) entry.getValue());
                    } else if (entry.getValue() instanceof Float) {
                        builder.putFloat(entry.getKey(), (Float) entry.getValue());
                    } else if (entry.getValue() instanceof LinkedTreeMap && isMapEncodeOptEnabled) {
                        builder.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) entry.getValue()));
                    } else if (entry.getValue() instanceof HashMap && hasMapEncodeOpt) {
                        builder.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) entry.getValue()));
                    } else if (entry.getValue() instanceof JsonElement && isMapEncodeOptEnabled) {
                        Map jsonMap1 = GsonHelper.fromJson((JsonElement) entry.getValue(), Map.class);
                        if (jsonMap1 instanceof LinkedTreeMap) {
                            builder.putBundle(entry.getKey(), BundleConfig.toBundle((Serializable) jsonMap1));
                        } else {
                            builder.putString(entry.getKey(), GsonHelper.toJson(entry.getValue()));
                        }
                    } else if (entry.getValue() instanceof ArrayList && isMapEncodeOptEnabled) {
                        JsonObject jsonObj = new JsonObject();
                        jsonObj.add("temp", GsonHelper.toJsonTree((ArrayList<?>) entry.getValue()));
                        builder.putList(entry.getKey(), (List<Serializable>) BundleConfig.jsonToBundle(jsonObj).getSerializable("temp"));
                    } else {
                        builder.putString(entry.getKey(), GsonHelper.toJson(entry.getValue()));
                    }
                }
                // Page params overwrite url entries with the same key in this map. If the loop
                // above throws, this merge is skipped and the map keeps only the url entries.
                jsonMap.putAll(pageParams);
            } catch (Exception e) {
                SuperBowlLog.errorWithData("krnEngine parseLaunchModel error", MapUtils.toMap(new String[]{}, new String[]{}));
            }
        }
        // The merged map is placed under "args" only when it holds no "args" key of its own.
        if (!jsonMap.containsKey("args")) {
            builder.putMap("args", jsonMap);
        } else {
            builder.putMap("", jsonMap);
        }

        if (shouldUploadEvent()) {
            BowlReportHelper.appendEventParams(jsonMap);
        }

        return builder.setBundleId(bundleId)
                .setComponentName(componentName)
                .setOption(false)
                .build();
    }

    /**
     * Both url flag readers return false for a missing or empty url or a parse failure. Otherwise
     * Uri.getBooleanQueryParameter treats a present value as true unless it is "false" or "0",
     * ignoring case, so ?rnMapEncodeOpt=yes enables it.
     */
    public final boolean hasMapEncodeOptParam() {
        Object iMapEncodeOptObj = PatchProxy.apply(null, this, KrnRenderEngine.class, "14");
        if (iMapEncodeOptObj != PatchProxyResult.class) {
            return (boolean) iMapEncodeOptObj;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.getBooleanQueryParameter("rnMapEncodeOpt", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same rules as hasMapEncodeOptParam, applied to the rnEncodeOpt flag.
     */
    public final boolean hasEncodeOptParam() {
        Object isEncodeOptObj = PatchProxy.apply(null, this, KrnRenderEngine.class, "15");
        if (isEncodeOptObj != PatchProxyResult.class) {
            return (boolean) isEncodeOptObj;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.getBooleanQueryParameter("rnEncodeOpt", false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the bridge from engineConfig.krnParams, or logs and returns null when any link in
     * that chain is missing; callers in this class skip their renderer work on null.
     */
    public final ElvoTo getRenderer() {
        Object rendererObj = PatchProxy.apply(null, this, KrnRenderEngine.class, "11");
        if (rendererObj != PatchProxyResult.class) {
            return (ElvoTo) rendererObj;
        }
        if (engineConfig != null && engineConfig.krnParams != null && engineConfig.krnParams.bridge != null) {
            return engineConfig.krnParams.bridge;
        }
        SuperBowlLog.info("krn init params is null");
        return null;
    }

    @Override
    public String getVersion() {
        Object krnVersionObj = PatchProxy.apply(null, this, KrnRenderEngine.class, "16");
        if (krnVersionObj != PatchProxyResult.class) {
            return ((String) krnVersionObj);
        }
        ElvoTo bridge = getRenderer();
        if (bridge == null) {
            return super.getVersion();
        }
        if (bridge.getBundleVersion(bundleId) == 0) {
            return super.getVersion();
        }
        return String.valueOf(bridge.getBundleVersion(bundleId));
    }

    /**
     * Adapts renderer load callbacks to PageListener calls. Errors become onFailed, native success
     * marks render start, JS-only success marks render end, and the no-argument onJSPageSuccess
     * hands over rootView as attached. Stage reports read the outer class's static renderParams.
     */
    public static class KrnLoadListener implements KrnRequestListener {
        public ViewGroup rootView;
        public PageListener renderCallback;
        public String url;
        /**
         * Gates the render-start timestamp and stage report in onJSPageStart; the render-end stage
         * report in onOnlyJSPageSuccess is sent regardless of this flag.
         */
        public boolean shouldUploadEvent;
        /**
         * Passed to BowlEvent's setP2 together with the current time when rendering starts.
         */
        public String sessionId;

        public KrnLoadListener(String url, ViewGroup rootView, PageListener callback, boolean shouldUploadEvent,
                               String sessionId) {
            this.url = url;
            this.rootView = rootView;
            this.renderCallback = callback;
            this.shouldUploadEvent = shouldUploadEvent;
            this.sessionId = sessionId;
        }


        @Override
        public void onBundleLoadError(@NonNull Throwable throwable) {
            if (PatchProxy.applyVoidOneRefs(throwable, this, KrnLoadListener.class, "8")) {
                return;
            }
            // The business error carries the url, and its message falls back to "request failed"
            // when the throwable has none.
            Map<String, Object> Params = new HashMap<>();
            Params.put("url", url);
            BowlReportHelper.reportBusinessError("this is a merchant log",
                    "KRN Engine create failed", Params, TextUtils.isEmpty(throwable.getMessage()) ? "request failed" : throwable.getMessage());

            if (renderCallback != null) {
                renderCallback.onFailed(throwable);
            }
        }

        @Override
        public void onJSPageError(long engineToResultCostTime, @NonNull Throwable throwable) {
            if (PatchProxy.isSupport(KrnLoadListener.class)
                    && PatchProxy.applyVoidTwoRefs(engineToResultCostTime, throwable, this, KrnLoadListener.class, "9")) {
                return;
            }
            // The interface's default handling runs before the failure is passed on to the
            // listener.
            KrnRequestListener.super.onJSPageError(engineToResultCostTime, throwable);


            if (renderCallback != null) {
                renderCallback.onFailed(throwable);
            }
        }

        @Override
        public void onJSPageStart() {
            if (PatchProxy.applyVoid(null, this, KrnLoadListener.class, "1")) {
                return;
            }
            // 上报容器展示事件
            if (shouldUploadEvent) {
                // Because renderParams is static, this report carries the page params of whichever
                // engine last ran createView, not necessarily this listener's page.
                BowlEvent.get().setP2(sessionId, System.currentTimeMillis());
                StageReporter.report(StageName.pendant_render_view_start, renderParams);
            }
        }

        @Override
        public void onJSPageSuccess(long engineToResultCostTime) {
            if (PatchProxy.isSupport(KrnLoadListener.class)
                    && PatchProxy.applyVoidOneRefs(engineToResultCostTime, this, KrnLoadListener.class, "3")) {
                return;
            }

            // The timed JS success is mapped onto the listener's no-argument onJSPageSuccess; the
            // no-argument overload below reports view attachment instead.
            KrnRequestListener.super.onJSPageSuccess(engineToResultCostTime);

            if (renderCallback != null) {
                renderCallback.onJSPageSuccess();
            }
        }

        @Override
        public void onNativePageSuccess(long nativeCostTime) {
            if (PatchProxy.isSupport(KrnLoadListener.class)
                    && PatchProxy.applyVoidOneRefs(nativeCostTime, this, KrnLoadListener.class, "7")) {
                return;
            }
            // 以原生页面成功作为渲染开始
            if (renderCallback != null) {
                renderCallback.onRenderStart();
            }
        }

        @Override
        public void onOnlyJSPageSuccess(long costTime) {
            if (PatchProxy.isSupport(KrnLoadListener.class)
                    && PatchProxy.applyVoidOneRefs(costTime, this, KrnLoadListener.class, "2")) {
                return;
            }
            KrnRequestListener.super.onOnlyJSPageSuccess(costTime);
            // 上报容器渲染结束事件
            StageReporter.report(StageName.pendant_render_view_end, renderParams);
            if (renderCallback != null) {
                renderCallback.onRenderEnd();
            }
        }


        // 上报渲染耗时
        @Override
        public void onPageRenderTime(@NonNull TimedRecord timedRecord) {
            if (PatchProxy.applyVoidOneRefs(timedRecord, this, KrnLoadListener.class, "4")) {
                return;
            }
            KrnRequestListener.super.onPageRenderTime(timedRecord);
            if (renderCallback != null) {
                renderCallback.onPageRenderTime(timedRecord);
            }
        }

        /**
         * Lets the engine point callbacks at a new PageListener; a null value stops every forward,
         * since each one checks for null.
         */
        public void setRenderCallback(PageListener pageListener) {
            this.renderCallback = pageListener;
        }

        @Override
        public void onJSPageSuccess() {
            if (PatchProxy.applyVoid(null, this, KrnLoadListener.class, "6")) {
                return;
            }
            if (renderCallback != null) {
                // Hands the container built in createView to the listener as the attached view.
                renderCallback.onViewAttached(rootView);
            }
        }

        // 上报启动链路 FMP 数据
        @Override
        public void onReportFmp(LaunchTimeSource launchTimeSource, LaunchTimes launchTimes, long nsrOccurWallTime) {
            if (PatchProxy.isSupport(KrnLoadListener.class)
                    && PatchProxy.applyVoidThreeRefs(launchTimeSource, launchTimes, nsrOccurWallTime, this, KrnLoadListener.class, "5")) {
                return;
            }
            KrnRequestListener.super.onReportFmp(launchTimeSource, launchTimes, nsrOccurWallTime);
            if (renderCallback != null) {
                renderCallback.onReportFmp(launchTimeSource, launchTimes, nsrOccurWallTime);
            }
        }
    }
}
