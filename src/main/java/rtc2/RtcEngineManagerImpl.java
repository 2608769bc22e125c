/*
 * Keeps at most one RTC engine, created through the SDK's static factory, and tracks it together
 * with the appId it was built for. createEngine reuses the engine when the appId matches and
 * otherwise destroys it and builds a new one. getOrCreateEngine builds only when no engine exists.
 * Both creation paths require the main thread, while release and destroyEngine do not check it.
 * Failures while applying engine options or destroying the engine are logged rather than thrown.
 */
package rtc2;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.bytertc.engine.RTCEngine;
import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;

import org.json.JSONObject;

import rtcapi.RtcEngineManager;

import app.rtc2.RtcConfig;

import app.log3.ShopCodebaseLog;

/**
 * RtcEngineManagerImpl
 * <p>
 * 引擎管理线程必须是主线程
 */

public final class RtcEngineManagerImpl implements RtcEngineManager {
    public static final String TAG = "VolcRtcEngineManagerImpl";
    /**
     * Set and cleared together with appId, so a non-null engine always has the appId it was
     * created with.
     */
    @Nullable public RTCEngine engine;
    @Nullable public String appId;

    @Override
    @NonNull
    public Object createEngine(
            @NonNull final Context context,
            @NonNull final String appId,
            final IRTCEngineEventHandler engineEventHandler
    ) {
        checkMainThread();
        // 只允许存在一个引擎实例，如果appId相同，复用之无需重建
        if (engine != null) {
            final boolean isSameApp = isSameAppId(this.appId, appId);
            if (isSameApp) {
                return engine;
            }
            // The old engine must be destroyed before a new one is built, because this class holds
            // only one instance.
            destroyEngine();
        }
        final RtcConfig config = new RtcConfig(appId);
        engine = initEngine(context, config, engineEventHandler);
        this.appId = appId;
        return engine;
    }

    @Override
    public void release() {
        destroyEngine();
    }

    /**
     * 第一次创建引擎
     *
     * @param context Context
     * @param config  火山引擎配置
     * @return RTCEngine
     */
    @NonNull
    public RTCEngine getOrCreateEngine(
            @NonNull final Context context,
            @NonNull final RtcConfig config,
            @NonNull final IRTCEngineEventHandler rtcEngineEventCallback
    ) {
        checkMainThread();
        // An existing engine is returned even when config.appId differs from the stored appId, so
        // in that case config is ignored.
        if (engine == null) {
            engine = initEngine(context, config, rtcEngineEventCallback);
            this.appId = config.appId;
        }
        return engine;
    }

    /**
     * 初始化引擎
     *
     * @param context                Context
     * @param config                 火山引擎配置
     * @param rtcEngineEventCallback 事件回调
     * @return RTCEngine
     */
    @NonNull
    public final RTCEngine initEngine(
            @NonNull final Context context,
            @NonNull final RtcConfig config,
            @NonNull final IRTCEngineEventHandler rtcEngineEventCallback
    ) {
        final EngineConfig engineConfig = new EngineConfig();
        // The engine receives the application context rather than the one that was passed in.
        engineConfig.context = context.getApplicationContext();
        engineConfig.appID = config.appId;
        final RTCEngine engine = RTCEngine.createRTCEngine(engineConfig, rtcEngineEventCallback);
        // Option failures are caught inside applyEngineOptions, so the engine is returned and
        // logged as created even when they fail.
        applyEngineOptions(engine, config);
        ShopCodebaseLog.i(TAG, "createEngine success");
        return engine;
    }


    /**
     * 销毁当前引擎实例
     */
    public final void destroyEngine() {
        if (engine != null) {
            try {
                // The static destroy call takes no instance; the fields are cleared even when it
                // throws, so the next createEngine builds a fresh engine.
                RTCEngine.destroyRTCEngine();
            } catch (Throwable e) {
                ShopCodebaseLog.e(TAG, "destroyRTCEngine failed" ,e);
            }
            this.engine = null;
            this.appId = null;
        }
    }

    /**
     * 比较两个 appId 是否相同（null 安全）
     *
     * @param a 已有 appId
     * @param b 新 appId
     * @return true 表示相同
     */
    public final boolean isSameAppId(@Nullable final String a, @Nullable final String b) {
        // Two null ids count as the same; a null id and a non-null id do not.
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public final void applyEngineOptions(
            @NonNull final RTCEngine engine,
            @NonNull final RtcConfig config
    ) {
        try {
            // A null or blank string is skipped; malformed JSON throws a JSONException, which is
            // caught below, and setAudioScenario is then skipped as well.
            if (config.rtcFgConfig != null && !config.rtcFgConfig.trim().isEmpty()) {
                final int runtimeRet = engine.setRuntimeParameters(new JSONObject(config.rtcFgConfig));
                ShopCodebaseLog.i(TAG, "setRuntimeParameters ret=" + runtimeRet + " params=" + config.rtcFgConfig);
            }
            engine.setAudioScenario(config.audioScenario);
        } catch (Throwable th) {
            ShopCodebaseLog.e(TAG, "applyEngineOptions failed ", th);
        }
    }

    /**
     * 主线程检查
     */
    public final void checkMainThread() {
        // Looper.myLooper() returns null on a thread without a looper, which also differs from the
        // main looper and so also throws.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(TAG + " must be called on main thread");
        }
    }
}
