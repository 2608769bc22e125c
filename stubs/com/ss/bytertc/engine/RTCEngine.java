// Stand-in for the outside RTC engine (RTCEngine): its audio/video connection is native code that
// is not rebuilt here, and no connection is made. It keeps the one engine instance that
// createRTCEngine builds, with its config, event handler and the options set on it, until
// destroyRTCEngine.
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.data.EngineConfig;
import com.ss.bytertc.engine.handler.IRTCEngineEventHandler;
import com.ss.bytertc.engine.type.AudioScenarioType;

import org.json.JSONObject;

public class RTCEngine {
    private static RTCEngine sInstance;

    public final EngineConfig config;
    public final IRTCEngineEventHandler handler;
    public JSONObject runtimeParameters;
    public AudioScenarioType audioScenario;

    private RTCEngine(EngineConfig config, IRTCEngineEventHandler handler) {
        this.config = config;
        this.handler = handler;
    }

    /** Builds the engine; only one lives at a time, so an earlier one is dropped. */
    public static synchronized RTCEngine createRTCEngine(EngineConfig config, IRTCEngineEventHandler handler) {
        if (config == null || config.context == null || config.appID == null) {
            throw new IllegalArgumentException("engine config needs a context and an appID");
        }
        sInstance = new RTCEngine(config, handler);
        return sInstance;
    }

    public static synchronized void destroyRTCEngine() {
        sInstance = null;
    }

    /** Returns 0 when the parameters are taken, -1 for none. */
    public int setRuntimeParameters(JSONObject params) {
        if (params == null) {
            return -1;
        }
        runtimeParameters = params;
        return 0;
    }

    public void setAudioScenario(AudioScenarioType scenario) {
        audioScenario = scenario;
    }
}
