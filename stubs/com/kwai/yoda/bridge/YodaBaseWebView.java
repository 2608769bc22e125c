// Stand-in for the web container SDK's WebView: the engine WebView plus the page's launch model.
package com.kwai.yoda.bridge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.webkit.WebView;
import com.kwai.yoda.model.LaunchModel;

public class YodaBaseWebView extends WebView {

    /** State that changes while the page runs. */
    public static class RunTimeState {
        @Nullable
        private String statusBarPosition;

        public String getStatusBarPosition() {
            return statusBarPosition;
        }

        public void setStatusBarPosition(@Nullable String statusBarPosition) {
            this.statusBarPosition = statusBarPosition;
        }
    }

    @Nullable
    private LaunchModel launchModel;
    private final RunTimeState runTimeState = new RunTimeState();

    public YodaBaseWebView(Context context) {
        super(context);
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YodaBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LaunchModel getLaunchModel() {
        return launchModel;
    }

    public void setLaunchModel(@Nullable LaunchModel launchModel) {
        this.launchModel = launchModel;
    }

    @NonNull
    public RunTimeState getRunTimeState() {
        return runTimeState;
    }

    /** Runs a script in the page; the result is dropped. */
    public void evaluateJavascript(@NonNull String script) {
        post(() -> evaluateJavascript(script, null));
    }

    private YodaJavascriptBridge javascriptBridge;
    private final YodaSessionLogger sessionLogger = new YodaSessionLogger();

    /** The page's JS bridge, made on first use. */
    @NonNull
    public synchronized YodaJavascriptBridge getJavascriptBridge() {
        if (javascriptBridge == null) {
            javascriptBridge = new YodaJavascriptBridge(this);
        }
        return javascriptBridge;
    }

    @NonNull
    public YodaSessionLogger getSessionLogger() {
        return sessionLogger;
    }
}
