// Stand-in for the Azeroth middleware's SDK hub: hands out API client builders and keeps push-command listeners; no push channel delivers commands here.
package com.kwai.middleware.azeroth;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.network.b_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import params.ParamsProcessor;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private final Map<String, CommandListener> commandListeners = new ConcurrentHashMap<>();

    public static a_2 d() {
        return INSTANCE;
    }

    /** The hub's logger, in the short form that sends one event. */
    public EventLogger j() {
        return EventLogger.INSTANCE;
    }

    /** The application context the hub was set up with. */
    public android.content.Context g() {
        return Azeroth.get().getContext();
    }

    /** Device and product parameters of the hub. */
    public Azeroth.CommonParams e() {
        return Azeroth.get().getCommonParams();
    }

    /** Sends events through the logger installed on the hub. */
    public static final class EventLogger {
        static final EventLogger INSTANCE = new EventLogger();

        /** Hands a custom statistics event to the hub's logger. */
        public void t(Object event) {
            Azeroth.get().getLogger().addCustomStatEvent(event);
        }

        /** Hands one custom event (SDK, business, key and value) to the hub's logger. */
        public void G(String sdkName, String subBiz, String key, String value) {
            Azeroth.get().getLogger().logCustomEvent(sdkName, subBiz, key, value);
        }
    }

    /** Handles a command pushed from the server; returns true when it was consumed. */
    public interface CommandListener {
        boolean onCommand(String command, String message);
    }

    /** Starts the settings of an API client for the named SDK. */
    public ClientSpec t(String sdkName) {
        return new ClientSpec(sdkName);
    }

    /** Registers the listener for a push command; a later one for the same command replaces it. */
    public void u(String command, CommandListener listener) {
        if (command == null || listener == null) {
            return;
        }
        commandListeners.put(command, listener);
    }

    /** Settings of an SDK's API client: parameters processor, app key and debug flag. */
    public static final class ClientSpec {
        private final String sdkName;
        @Nullable private ParamsProcessor paramsProcessor;
        @Nullable private String appKey;
        private boolean debug;

        ClientSpec(String sdkName) {
            this.sdkName = sdkName;
        }

        public ClientSpec i(@Nullable ParamsProcessor processor) {
            this.paramsProcessor = processor;
            return this;
        }

        public ClientSpec o(@Nullable String key) {
            this.appKey = key;
            return this;
        }

        public ClientSpec n(boolean isDebug) {
            this.debug = isDebug;
            return this;
        }

        /** The request builder carrying these settings. */
        public b_2.b_3 d() {
            return new b_2.b_3(sdkName).withParams(paramsProcessor).withAppKey(appKey).withDebug(debug);
        }
    }
}
