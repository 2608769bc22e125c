/*
 * Keeps a small pool of pre-built YodaBaseWebView instances held by soft references and hands them
 * out to activities. recycle does not return a used view; it builds a fresh one on the application
 * context through factory and queues it, up to three entries. acquireWebView takes a pooled view
 * and rebinds its MutableContextWrapper to the caller's context, or falls back to factory.create.
 * It then copies the hit, polled and pre-create flags into the view's loggers. The queue is a
 * ConcurrentLinkedQueue reached through the getInstance singleton.
 */
package webview.helper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.YodaWebView;
import com.kwai.yoda.bridge.YodaBaseWebView;

import container.WebViewCreateParams;

import java.lang.ref.SoftReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import webcommon.DensityUtils2;
import webcommon.Logger2;

public class WebviewPool {
    public static final int DEFAULT_CAPACITY = 3;
    public static final String TAG = "WebviewPool";
    /**
     * Default factory; createWebView returns null on any construction failure, so acquire and
     * recycle must tolerate a null view.
     */
    public static final WebViewFactory2 DEFAULT_FACTORY = new WebViewFactory2() {
        @Override
        public final YodaBaseWebView create(Context context, WebViewCreateParams webViewCreateParams) {
            return WebviewPool.createWebView(context, webViewCreateParams);
        }
    };
    /**
     * Soft references let the collector reclaim idle pooled views under memory pressure;
     * pollFromPool skips cleared ones.
     */
    public final Queue<SoftReference<YodaBaseWebView>> pool;
    public WebViewFactory2 factory;

    /**
     * Per-acquire flags: polled is set when any reference was taken from the queue, hitPool when a
     * live view was found, and preCreate on every acquire.
     */
    public static class AcquireStats {
        public boolean hitPool;
        public boolean polled;
        public boolean preCreate;

        public AcquireStats() {
        }
    }

    public interface WebViewFactory2 {
        @Nullable
        YodaBaseWebView create(Context context, WebViewCreateParams webViewCreateParams);
    }

    public static YodaBaseWebView createWebView(Context context, WebViewCreateParams params) {
        try {
            // The MutableContextWrapper lets a pooled view later be rebased onto another context
            // without being recreated.
            return new YodaWebView(new MutableContextWrapper(DensityUtils2.resolveContext(context)), params);
        } catch (Throwable th) {
            Logger2.logThrowable(th);
            return null;
        }
    }

    @Nullable
    public YodaBaseWebView acquire(@NonNull Activity activity) {
        Object apply = PatchProxy.applyOneRefs(activity, this, WebviewPool.class, "8");
        if (apply != PatchProxyResult.class) {
            return (YodaBaseWebView) apply;
        }
        return acquireWebView(activity, null);
    }

    @Nullable
    public YodaBaseWebView acquire(@NonNull Activity activity, WebViewCreateParams webViewCreateParams) {
        Object apply = PatchProxy.applyTwoRefs(activity, webViewCreateParams, this, WebviewPool.class, "9");
        if (apply != PatchProxyResult.class) {
            return (YodaBaseWebView) apply;
        }
        return acquireWebView(activity, webViewCreateParams);
    }

    public YodaBaseWebView acquireWebView(Context context, WebViewCreateParams webViewCreateParams) {
        Object apply = PatchProxy.applyTwoRefs(context, webViewCreateParams, this, WebviewPool.class, "10");
        if (apply != PatchProxyResult.class) {
            return (YodaBaseWebView) apply;
        }
        AcquireStats acquireStats = new AcquireStats();
        // preCreate is set unconditionally, so both the pooled path and the new-view path report
        // it as true.
        acquireStats.preCreate = true;
        YodaBaseWebView pollFromPool = pollFromPool(acquireStats);
        if (pollFromPool == null) {
            if (webViewCreateParams == null) {
                webViewCreateParams = new WebViewCreateParams();
            }
            webViewCreateParams.getSessionLogger().markStage("pre_create");
            // Here the session params go to the factory; the pooled path attaches them with
            // setContainerSession instead.
            pollFromPool = this.factory.create(context, webViewCreateParams);
            Logger2.log(WebviewPool.class.getSimpleName(), "acquireWebView by new()");
        } else {
            ((MutableContextWrapper) pollFromPool.getContext()).setBaseContext(DensityUtils2.resolveContext(context));
            Logger2.log(WebviewPool.class.getSimpleName(), "acquireWebView in pool");
            // A session whose logger has finished is replaced with a fresh one. Both pre_create
            // and created are marked at once because the view already exists.
            if (webViewCreateParams == null || webViewCreateParams.getSessionLogger().isFinished()) {
                webViewCreateParams = new WebViewCreateParams();
            }
            webViewCreateParams.getSessionLogger().markStage("pre_create");
            webViewCreateParams.getSessionLogger().markStage("created");
            pollFromPool.setContainerSession(webViewCreateParams);
        }
        // The factory may return null, in which case no stats are copied and null goes back to the
        // caller.
        if (pollFromPool != null) {
            // The origin context is the caller's unresolved context, while the wrapper's base
            // comes from DensityUtils2.resolveContext.
            pollFromPool.setOriginContext(context);
            pollFromPool.getLoadEventLogger().hitPool = acquireStats.hitPool;
            pollFromPool.getLoadEventLogger().polled = acquireStats.polled;
            pollFromPool.getLoadEventLogger().preCreate = acquireStats.preCreate;
            pollFromPool.getSessionPageInfoModule().setHitPool(acquireStats.hitPool);
            pollFromPool.getSessionPageInfoModule().setPolled(acquireStats.polled);
            pollFromPool.getSessionPageInfoModule().setPreCreate(acquireStats.preCreate);
        }
        return pollFromPool;
    }

    public String recycle(Context context) {
        Object apply = PatchProxy.applyOneRefs(context, this, WebviewPool.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        return recycleWithSession(context, null);
    }

    public String recycleWithSession(Context context, WebViewCreateParams webViewCreateParams) {
        Object apply = PatchProxy.applyTwoRefs(context, webViewCreateParams, this, WebviewPool.class, "4");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Example: with three references queued, the call returns "size" without creating
        // anything; with two, a new view is built and an empty string is returned. Cleared
        // references still count toward the size until polled.
        if (this.pool.size() >= DEFAULT_CAPACITY) {
            Logger2.log(TAG, "recycle size bigger than DEFAULT_CAPACITY:3");
            return "size";
        }
        if (webViewCreateParams == null) {
            webViewCreateParams = new WebViewCreateParams();
        }
        webViewCreateParams.getSessionLogger().markStage("pre_create");
        // The caller's context only supplies its application context, so the pooled view holds no
        // activity.
        addToPool(this.factory.create(context.getApplicationContext(), webViewCreateParams));
        return "";
    }

    public final YodaBaseWebView pollFromPool(AcquireStats acquireStats) {
        Object apply = PatchProxy.applyOneRefs(acquireStats, this, WebviewPool.class, "11");
        if (apply != PatchProxyResult.class) {
            return (YodaBaseWebView) apply;
        }
        YodaBaseWebView yodaBaseWebView = null;
        // Skip references whose web view has already been collected
        while (!this.pool.isEmpty()) {
            SoftReference<YodaBaseWebView> poll = this.pool.poll();
            if (poll != null) {
                acquireStats.polled = true;
                yodaBaseWebView = poll.get();
            }
            if (yodaBaseWebView != null) {
                acquireStats.hitPool = true;
                return yodaBaseWebView;
            }
        }
        return null;
    }

    public void setFactory(@NonNull WebViewFactory2 webViewFactory) {
        this.factory = webViewFactory;
    }

    public static final class Holder {
        /**
         * Created when Holder is first loaded, which getInstance triggers.
         */
        public static final WebviewPool INSTANCE = new WebviewPool();

        public static final WebviewPool getInstance() {
            return INSTANCE;
        }
    }

    public static WebviewPool getInstance() {
        Object apply = PatchProxy.apply(null, null, WebviewPool.class, "1");
        if (apply != PatchProxyResult.class) {
            return (WebviewPool) apply;
        }
        return Holder.getInstance();
    }

    public WebviewPool() {
        this.pool = new ConcurrentLinkedQueue();
        this.factory = DEFAULT_FACTORY;
    }

    public final void addToPool(YodaBaseWebView yodaBaseWebView) {
        if (PatchProxy.applyVoidOneRefs(yodaBaseWebView, this, WebviewPool.class, "12")) {
            return;
        }
        if (yodaBaseWebView == null) {
            Logger2.log(WebviewPool.class.getSimpleName(), "recycle a null???");
            return;
        }
        // Views without a MutableContextWrapper are not pooled, because acquire must be able to
        // rebase them.
        if (yodaBaseWebView.getContext() instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) yodaBaseWebView.getContext();
            // Rebasing to the application context drops the reference to the last activity while
            // the view waits in the pool.
            mutableContextWrapper.setBaseContext(mutableContextWrapper.getApplicationContext());
            this.pool.offer(new SoftReference<>(yodaBaseWebView));
            Logger2.log(WebviewPool.class.getSimpleName(), "recycle " + yodaBaseWebView + ", current amount=" + this.pool.size());
        }
    }
}
