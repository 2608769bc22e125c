/*
 * Hosts a compiled bundle renderer inside a page container: initView reads bundleId, viewKey and
 * minVersion from the page url, takes a cached renderer from CompileManager or compiles one
 * asynchronously, then createAndLoadView wires the bridges and a render callback. The renderer's
 * created view is moved into containerLayout and reported to renderParams.listener together with
 * whether the renderer was already cached. Events, data updates and viewShow reports are forwarded
 * to the renderer once it exists, and onDestroy destroys it. Sync bridge calls from the bundle go
 * through componentHandler to a StorageBridge.
 */
package com.kuaishou.render.engine.tn;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.render.engine.tk.ViewBridgeHandler;

import jsbridge.ContinuationCallback;
import jsbridge.JsBridgeDefaults;
import jsbridge.JsBridgeHandler;

import app.troubleshoot.log.TroubleshootLogger;

import executor.MainThreadExecutor2;

import java.util.Arrays;
import java.util.Map;

import app.render2.PageContainer;
import app.render2.RenderParams;

import app.zalnedex.NativeBridge;
import app.zalnedex.StorageBridge;

import app.turbo.RenderCallback;
import app.turbo.DalreVanRenderer;

import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;

import json.GsonHelper;

import turbo.compile.CompileCallback;
import turbo.compile.CompileManager;

/**
 * TN Bundle 模式容器
 */
public class TNBundleView extends PageContainer {

    /**
     * Null until a compiled renderer is available, so every forwarding method checks it first.
     */
    public DalreVanRenderer tnView;
    public String bundleId;
    public String viewKey;
    /**
     * Stays -1 unless the url carries a numeric minVersion or minBundleVersion.
     */
    public int minVersion = -1;//希望加载的bundle最小版本

    public JsBridgeHandler componentHandler = new JsBridgeHandler() {
        public NativeBridge bridge = new StorageBridge(TNBundleView.this.activity, TNBundleView.this.bundleId);

        @Override
        public Object invoke(String method, @Nullable String params, @Nullable ContinuationCallback callback) {
            // Only methods the bridge reports it can handle are run, with the result handed to the
            // callback; any other method is ignored and null is always returned.
            try {
                if (bridge.canHandle(method)) {
                    Object result = bridge.invokeSync(method, params);
                    if (callback != null) {
                        callback.call(result);
                    }
                }
                return null;
            } catch (Exception e) {
                // The failure is logged against the bundle name and then rethrown to the caller.
                TroubleshootLogger.INSTANCE.addEnvError(TNBundleView.this.bundleName, "COMPONENT_GLOBAL_LOG_ERROR", "invoke: " + method + " failed", e, null);
                throw e;
            }
        }

        @Override
        public Object invokeModule(String module, String method, String params, ContinuationCallback callback) {
            return JsBridgeDefaults.invokeModule(this, module, method, params, callback);
        }
    };

    public TNBundleView(FragmentActivity activity, RenderParams renderParams) {
        super(activity, renderParams);
    }

    /**
     * The url is parsed first because bundleId is needed for both the cache lookup and the compile
     * request.
     */
    @Override
    public void initView() {
        parseUriParams();
        containerLayout = new FrameLayout(activity);
        tnView = CompileManager.INSTANCE.getCompiledBundle(bundleName, bundleId);
        if (tnView == null) {
            CompileManager.INSTANCE.asyncCompile(bundleName, activity, bundleId, new CompileCallback() {
                @Override
                public void onCompiled(@NonNull String bundleName, DalreVanRenderer turboRenderer, boolean isSync) {
                    SuperBowlLog.error("create TNView for bundle:" + bundleName + " isSync:" + isSync);
                    // If the page was released while compiling, the compiled page is released
                    // instead of being attached.
                    if (!released) {
                        tnView = turboRenderer;
                        createAndLoadView(false);
                    } else {
                        CompileManager.INSTANCE.releasePage(TNBundleView.this.bundleName);
                    }
                }

                @Override
                public void onError(@Nullable String bundleName, @Nullable Throwable e) {
                    // Compile failure is only logged; renderParams.listener is not told.
                    SuperBowlLog.errorWithThrowable("create TN Container fail,bundleId " + bundleName, e);
                }
            });
        } else {
            createAndLoadView(true);
        }
    }

    /**
     * Requires tnView to be set; sync is true when the renderer came from the cache and false when
     * it was compiled asynchronously.
     */
    public final void createAndLoadView(final boolean sync) {
        tnView.containerBridge = componentHandler;
        tnView.viewBridge = new ViewBridgeHandler(this);
        tnView.bindRenderCallback(new RenderCallback() {
            @Override
            public void onRendered() {
            }

            @Override
            public void onViewCreated(@NonNull View view) {
                // A view can have only one parent, so it is detached first or addView would throw.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The view fills the container's width and takes its own content height.
                containerLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (renderParams != null && renderParams.listener != null) {
                    renderParams.listener.onRenderSuccess(containerLayout, sync);
                }
            }

            @Override
            public void onRenderError(@NonNull String error) {
                SuperBowlLog.error("onCreateViewError:" + error);
                if (renderParams != null && renderParams.listener != null) {
                    renderParams.listener.onFailed(error);
                }
            }

            // Parse errors and warnings are only logged and do not reach the listener.
            @Override
            public void onParseError(@NonNull String error) {
                SuperBowlLog.error("onParseError:" + error);
            }

            @Override
            public void onWarning(@NonNull String warning) {
                SuperBowlLog.error("onEvalError:" + warning);
            }
        });
    }

    /**
     * viewKey falls back to componentName and minVersion to minBundleVersion; e.g. a url with
     * componentName=card and minBundleVersion=12 gives viewKey "card" and minVersion 12.
     */
    public final void parseUriParams() {
        if (!TextUtils.isEmpty(url)) {
            Uri uri1 = Uri.parse(url);
            bundleId = uri1.getQueryParameter("bundleId");
        }
        Uri uri = Uri.parse(url);
        bundleId = uri.getQueryParameter("bundleId");
        viewKey = uri.getQueryParameter("viewKey");
        if (TextUtils.isEmpty(viewKey)) {
            viewKey = uri.getQueryParameter("componentName");
        }
        String minVersion = uri.getQueryParameter("minVersion");
        if (TextUtils.isEmpty(minVersion)) {
            minVersion = uri.getQueryParameter("minBundleVersion");
        }
        try {
            if (!TextUtils.isEmpty(minVersion)) {
                this.minVersion = Integer.parseInt(minVersion);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object dispatchEvent(View context, String eventName, String args) {
        // The event name is called as a renderer function with the raw args string; null is
        // returned while no renderer exists.
        if (tnView != null) {
            return tnView.callFunction(eventName, args);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tnView != null) {
            tnView.destroy();
        }
    }

    @Override
    public void updateData(View context, Map<String, Object>... data) {
        super.updateData(context, data);
        if (tnView != null) {
            // All maps passed in are handed to the renderer together as one list.
            tnView.setData(Arrays.asList(data));
        }
    }

    //向 js 端上报 viewShow 事件
    @Override
    public void onViewShow(View context, Map<String, Object> params) {
        if (tnView != null) {
            // Ignored until the renderer exists; the call itself runs on the main thread executor.
            MainThreadExecutor2.execute(() -> reportViewShow(params));
        }
    }

    private void reportViewShow(Map params) {
        // params is serialized to JSON, and any failure is logged and swallowed.
        try {
            tnView.callFunction("viewShow", GsonHelper.toJson(params));
        } catch (Exception e) {
            SuperBowlLog.errorWithData("viewShow invoke error", MapUtils.toMap(new String[]{}, new String[]{}));
        }
    }
}
