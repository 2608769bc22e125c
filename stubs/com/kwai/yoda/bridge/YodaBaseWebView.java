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
    @Nullable
    private com.kwai.yoda.interfaces.ManagerProvider managerProvider;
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

    /** The page controller that hands out this page's managers; null until a controller owns the page. */
    public com.kwai.yoda.interfaces.ManagerProvider getManagerProvider() {
        return managerProvider;
    }

    public void setManagerProvider(@Nullable com.kwai.yoda.interfaces.ManagerProvider managerProvider) {
        this.managerProvider = managerProvider;
    }

    /** The URL the page was launched with, else the one it shows. */
    @Nullable
    public String getLoadUrl() {
        if (launchModel != null && launchModel.getUrl() != null) {
            return launchModel.getUrl();
        }
        return getUrl();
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

    private Object containerSession;
    private android.content.Context originContext;
    private final LoadEventLogger loadEventLogger = new LoadEventLogger();
    private final SessionPageInfoModule sessionPageInfoModule = new SessionPageInfoModule();

    /** The creation parameters of the session this view now serves (a pooled view gets new ones). */
    public void setContainerSession(@Nullable Object session) {
        this.containerSession = session;
    }

    /** The context the view was handed out for, which its wrapper context may not show. */
    public void setOriginContext(@Nullable android.content.Context context) {
        this.originContext = context;
    }

    @NonNull
    public LoadEventLogger getLoadEventLogger() {
        return loadEventLogger;
    }

    @NonNull
    public SessionPageInfoModule getSessionPageInfoModule() {
        return sessionPageInfoModule;
    }

    /** How the view was obtained from the web view pool. */
    public static class LoadEventLogger {
        public boolean hitPool;
        public boolean polled;
        public boolean preCreate;
    }

    /** Pool facts of the page session. */
    public static class SessionPageInfoModule {
        private boolean hitPool;
        private boolean polled;
        private boolean preCreate;

        public void setHitPool(boolean hitPool) { this.hitPool = hitPool; }
        public void setPolled(boolean polled) { this.polled = polled; }
        public void setPreCreate(boolean preCreate) { this.preCreate = preCreate; }
        public boolean getPolled() { return polled; }
        public boolean getPreCreate() { return preCreate; }
    }

    /** Whether the page is on screen now. */
    public boolean isShowing() {
        return isShown();
    }

    // What the kernel knows of the page's resources. The system WebView this stand-in runs on has
    // no such records, so these give null (nothing known).

    @Nullable
    public String[] getResourceUrlsLoadedFromMemoryCache(boolean injected) {
        return null;
    }

    @Nullable
    public java.util.List<com.kuaishou.webkit.extension.KsWebView.ResourceInfoLoadedFromMemoryCache> getResourceInfosLoadedFromMemoryCache(boolean injected) {
        return null;
    }

    @Nullable
    public java.util.List<com.kuaishou.webkit.extension.KsWebView.BlinkReceivedResourceResponceInfo> getBlinkReceivedResourceResponseInfos() {
        return null;
    }

    @Nullable
    public java.util.List<com.kuaishou.webkit.extension.KsWebView.CompletedInjectedResourceInfo> getCompletedInjectedResourceInfos() {
        return null;
    }

    @Nullable
    public java.util.List<com.kuaishou.webkit.extension.KsWebView.RunnedJsInfo> getRunedJsInfos() {
        return null;
    }

    @Nullable
    public String[] getInjectedCodeCacheWasConsumedScriptUrls() {
        return null;
    }
}
