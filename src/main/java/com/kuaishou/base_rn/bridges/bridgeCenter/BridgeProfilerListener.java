/*
 * Reports each finished bridge call as a sampled analytics event. Of the profiler callbacks, only
 * onBridgeEnd does any work. getUploadRatio sets how often a call is kept: failed calls always get
 * 1.0, so they are never dropped, and successful calls use a configured ratio that defaults to
 * 0.5. Failed calls can also write a detailed error log when a config switch is on.
 */
package com.kuaishou.base_rn.bridges.bridgeCenter;

import android.util.Log;

import com.kwai.bridge.profiler.ProfilerListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopErrorLog;
import app.log3.ShopCodebaseLog;

import app.account.NetworkBridge;

import app.config2.SwitchConfigManagerImpl;

import util.MainThreadExecutor;

import java.util.HashMap;
import java.util.Map;

import app.resource2.JsonBuilder;

import org.jetbrains.annotations.NotNull;

import app.service2.ServiceRegistry;

import bridge.BridgeCall;

public class BridgeProfilerListener implements ProfilerListener {
    public static final String MERCHANT_BRIDGE_CENTER = "MERCHANT_BRIDGE_CENTER";
    public static final String KEY_SUCCESS_UPLOAD_RATIO = "bridge_center_success_upload_ratio"; // 成功上报的比例
    public static final String ENABLE_BRIDGE_ERROR_LOG = "enableBridgeErrorLog"; // 是否异常上报详细日志

    @Override
    public void onBridgeStart(@NotNull BridgeCall call) {

    }

    @Override
    public void onBridgeFindStart(@NotNull BridgeCall call) {
        // findhandler开始
    }

    @Override
    public void onBridgeFindEnd(@NotNull BridgeCall call) {
        // findhandler结束
    }

    @Override
    public void onBridgeInvokeStart(@NotNull BridgeCall call) {
        // findHandler到实际调用开始
    }

    @Override
    public void onBridgeInvokeEnd(@NotNull BridgeCall call) {
        // 调用结束
    }

    @Override
    public void onBridgeEnd(@NotNull BridgeCall call) {
        // When the patch proxy handles the call, it returns true and the method body is skipped.
        // getErrorMsg and getUploadRatio use the same pattern.
        if (PatchProxy.applyVoidOneRefs(call, this, BridgeProfilerListener.class, "1")) {
            return;
        }
        // A call counts as successful only when it carries no error.
        boolean success = call.getError() == null;
        float ratio = getUploadRatio(success);
        // A ratio of 1.0 or more skips sampling, so every failure is reported. For a success at
        // the default 0.5, the event is dropped unless isSampled accepts it.
        if (ratio < 1.0f && !MainThreadExecutor.isSampled(ratio)) {
            return;
        }
        // 上报
        JsonBuilder paramBuilder = JsonBuilder.newInstance();

        paramBuilder.addString("biz", call.getBizId());
        paramBuilder.addString("namespace", call.getNamespace());
        paramBuilder.addString("bridge", call.getBridgeName());
        // The costs are cast to int, so any fractional part is cut off.
        paramBuilder.addValue("findCost", (int) (call.getFindCost()));
        paramBuilder.addValue("invokeCost", (int) (call.getInvokeCost()));
        paramBuilder.addValue("findFrom", call.getFindFrom().getKey());
        // getErrorMsg returns an empty string when there is no error, so this field is never null.
        paramBuilder.addString("exception", getErrorMsg(call.getError()));
        paramBuilder.addBoolean("success", success);
        // Stores the ratio that was applied to this event next to the event itself.
        paramBuilder.addValue("ratio", ratio);
        paramBuilder.addString("pageSource", call.getPageSource());

        // Fetches the reporting service by its numeric registry id.
        NetworkBridge networkBridge = (NetworkBridge) ServiceRegistry.getService(502346458);
        networkBridge.reportEvent(MERCHANT_BRIDGE_CENTER, paramBuilder.build());


        if (!success) {
            // Any throwable from the switch lookup or the error logging is caught and logged here.
            // This keeps the failure inside the profiler callback, and the event above has already
            // been sent.
            try {
                boolean enableBridgeErrorLog = SwitchConfigManagerImpl.getInstance().getBooleanValue(ENABLE_BRIDGE_ERROR_LOG, false);
                if (enableBridgeErrorLog) {
                    Map<String, Object> extraTags = new HashMap<>();
                    extraTags.put("biz", call.getBizId());
                    extraTags.put("namespace", call.getNamespace());
                    extraTags.put("pageSource", call.getPageSource());
                    ShopErrorLog.logEvent(
                            "BShopBridge",
                            call.getBridgeName(),
                            "bridge调用失败",
                            extraTags,
                            call.getError()
                    );
                }
            } catch (Throwable throwable) {
                ShopCodebaseLog.error("BridgeProfilerListener", "upload bridge error log err", throwable);
            }

        }
    }

    /**
     * Turns a throwable into its full stack trace text. A null throwable gives an empty string.
     */
    public final String getErrorMsg(Throwable throwable) {
        Object result = PatchProxy.applyOneRefs(throwable, this, BridgeProfilerListener.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (throwable == null) {
            return "";
        }
        return Log.getStackTraceString(throwable);
    }

    public final float getUploadRatio(boolean success) {
        // The patch proxy is consulted only when isSupport allows it. A non-marker result is read
        // as a Number.
        if (PatchProxy.isSupport(BridgeProfilerListener.class)) {
            Object result = PatchProxy.applyOneRefs(success, this, BridgeProfilerListener.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // Failed calls keep 1.0. Successful calls read the configured float and fall back to 0.5.
        float ratio = 1.0f;
        if (success) {
            ratio = SwitchConfigManagerImpl.getInstance().getValue(KEY_SUCCESS_UPLOAD_RATIO, Float.class, 0.5f);
        }
        return ratio;
    }
}
