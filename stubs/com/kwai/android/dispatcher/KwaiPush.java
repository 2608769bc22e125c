// Stand-in for the push SDK's entry point: keeps the configuration and the app's click and
// notification interceptors; no vendor push channel is registered here, so the SDK itself issues no token.
package com.kwai.android.dispatcher;

import android.app.Application;

import com.kwai.android.common.intercept.Interceptor;
import com.kwai.android.register.core.click.ClickChain;
import com.kwai.android.register.core.notification.NotificationChain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KwaiPush {
    private static volatile Application sApplication;
    private static volatile PushConfig sConfig;
    private static final List<Interceptor<ClickChain>> CLICK = new CopyOnWriteArrayList<>();
    private static final List<Interceptor<NotificationChain>> PROCESS = new CopyOnWriteArrayList<>();

    private KwaiPush() {
    }

    public static void initialize(Application application, PushConfig config) {
        sApplication = application;
        sConfig = config;
        // the SDK's parts reach the application through its context provider
        com.kwai.android.common.utils.ContextProvider.setAppContext(application);
    }

    public static boolean isInitialized() {
        return sConfig != null;
    }

    public static PushConfig getConfig() {
        return sConfig;
    }

    public static void addClickInterceptor(Interceptor<ClickChain> interceptor) {
        if (interceptor != null) {
            CLICK.add(interceptor);
        }
    }

    @SafeVarargs
    public static void addProcessInterceptor(Interceptor<NotificationChain>... interceptors) {
        if (interceptors != null) {
            PROCESS.addAll(Arrays.asList(interceptors));
        }
    }

    public static List<Interceptor<ClickChain>> getClickInterceptors() {
        return Collections.unmodifiableList(CLICK);
    }

    /** The app's notification steps, in the order they were added. */
    public static List<Interceptor<NotificationChain>> getProcessInterceptors() {
        return Collections.unmodifiableList(PROCESS);
    }

    /** Asks the channels for a fresh token; with no channel registered there is nothing to refresh. */
    public static void refreshToken() {
    }
}
