package app.render2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import bridge.ElvoTo;
import renderkit.ViewActionDelegate;

/**
 * A container a render engine (KRN, TK, web ...) draws one page or widget into. It keeps the
 * activity and render params, the container layout, the page listeners and the log sink; engines
 * override the render steps. The base container renders nothing.
 */
public class PageContainer {

    public final FragmentActivity activity;
    public final RenderParams renderParams;
    public FrameLayout containerLayout;

    protected final List<PageListener> pageListeners = new CopyOnWriteArrayList<>();
    protected LogSink logSink;
    protected boolean destroyed;

    /** The page or bundle url of the render params. */
    public String url;
    /** The bundle's name: the url's bundleName parameter, else its last path segment. */
    public String bundleName;
    /** Set once the container is destroyed; engine callbacks that come late check it. */
    public volatile boolean released;
    /** What the script view asks of the page hosting it; set by the host. */
    public ViewActionDelegate actionDelegate;
    protected Reporter reporter;
    protected DataChangeListener dataChangeListener;
    /** The engine side's name for {@link #renderParams}. */
    protected final RenderParams params;
    /** The page params of the render params; {@link #updateParams} adds to them. */
    protected Map<String, Object> pageParams;
    /** The view an engine renders into, when the engine makes its own instead of the layout. */
    protected ViewGroup containerView;
    /** The listener last set by {@link #setPageListener}. */
    protected PageListener pageListener;
    /** What the host hands the engines: for KRN pages, the bridge to the RN runtime. */
    public EngineConfig engineConfig;

    /** The engines a host provides to the containers. */
    public static class EngineConfig {
        public KrnParams krnParams;
    }

    /** What KRN pages need: the host's bridge to the RN runtime. */
    public static class KrnParams {
        public ElvoTo bridge;
    }

    /** Reports the view's show and click events to the host's log. */
    public interface Reporter {
        void reportClickEvent(String area);

        void reportShowEvent(String area);

        boolean isReportClickManual();

        boolean isReportShowManual();

        void putClientContentParams(Map<String, Object> params);

        void putClientElementParams(Map<String, Object> params);
    }

    /** Told when the script view changes its client data. */
    public interface DataChangeListener {
        void onDataChanged(Map<String, Map<String, Object>> clientData);
    }

    public PageContainer(FragmentActivity activity, RenderParams renderParams) {
        this.activity = activity;
        this.renderParams = renderParams;
        this.params = renderParams;
        this.pageParams = renderParams != null ? renderParams.renderParams : null;
        this.url = renderParams != null ? renderParams.getBundleUrl() : null;
        this.bundleName = bundleNameOf(url);
    }

    private static String bundleNameOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }
        String name = uri.getQueryParameter("bundleName");
        return TextUtils.isEmpty(name) ? uri.getLastPathSegment() : name;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }

    public DataChangeListener getDataChangeListener() {
        return dataChangeListener;
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /** Builds the container layout once. */
    public void initView() {
        if (containerLayout == null && activity != null) {
            containerLayout = new FrameLayout(activity);
        }
    }

    /** Starts rendering into the container. */
    public void createView() {
        initView();
        if (containerLayout != null) {
            for (PageListener listener : pageListeners) {
                listener.onViewAttached(containerLayout);
            }
        }
    }

    public View getView() {
        return containerView();
    }

    public ViewGroup getContainerView() {
        return containerView();
    }

    public ViewGroup containerView() {
        return containerView != null ? containerView : containerLayout;
    }

    /** The session the page's stage events are reported under, if any. */
    public String getSessionId() {
        return renderParams != null ? renderParams.sessionId : null;
    }

    /** Stage events are reported only for a page opened with a session. */
    public boolean shouldUploadEvent() {
        return !TextUtils.isEmpty(getSessionId());
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageListeners.clear();
        if (pageListener != null) {
            pageListeners.add(pageListener);
        }
    }

    public void addPageListener(PageListener pageListener) {
        if (pageListener != null && !pageListeners.contains(pageListener)) {
            pageListeners.add(pageListener);
        }
    }

    public void addListener(PageListener pageListener) {
        addPageListener(pageListener);
    }

    public void setLogSink(LogSink logSink) {
        this.logSink = logSink;
    }

    /** Tells the listeners that rendering failed. */
    public void notifyListenersFailed(Throwable throwable) {
        if (logSink != null && throwable != null) {
            logSink.logError(String.valueOf(throwable.getMessage()));
        }
        for (PageListener listener : pageListeners) {
            listener.onFailed(throwable);
        }
    }

    public void updateProps(Bundle bundle) {
    }


    public void bind(View view, Map<String, Object>... params) {
    }

    /** Renders {@code data} into {@code view}; the base container binds it. */
    @SuppressWarnings("unchecked")
    public void render(View view, Map<String, Object> data) {
        bind(view, data);
    }

    public void updateParams(Map<String, Object> params) {
        if (params != null && renderParams != null) {
            renderParams.renderParams.putAll(params);
        }
    }

    public void updateData(View context, Map<String, Object>... data) {
    }

    public void onViewShow(View context, Map<String, Object> params) {
    }

    /** Sends an event to the page; the base container has no page to answer. */
    public Object dispatchEvent(View context, String eventName, String args) {
        return null;
    }

    public String getVersion() {
        return "";
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        released = true;
        onDestroy();
        if (containerLayout != null) {
            containerLayout.removeAllViews();
        }
        pageListeners.clear();
    }

    public void release() {
        destroy();
    }
}
