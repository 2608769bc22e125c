/*
 * Opens and closes one link dialog for an activity. The constructor captures the activity,
 * business id, schema, params and show type. setListener must come before open so the listener
 * receives the showLink callbacks or the failure. open picks a loader from the schema through
 * LinkLoaderFactory and keeps it in a field, so later setVisible, isShowing and close calls act on
 * it. close also drops the activity, so a later open only reports failure.
 */
package app.link.router;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.link.loader.ILinkLoadListener;
import com.kuaishou.link.loader.ShowType;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

import app.link.loader.LinkDialog;

import app.link2.LinkLogger;

public final class LinkRouter {

    @Nullable
    public FragmentActivity activity;

    public long bizId;

    @Nullable
    public String schema;

    @Nullable
    public Map<String, Object> params;

    @Nullable
    public ShowType showType;

    @Nullable
    public LinkDialog loader;

    @Nullable
    public ILinkLoadListener listener;

    public LinkRouter(@Nullable FragmentActivity activity, long bizId, @Nullable String schema, @Nullable Map<String, Object> params, @Nullable ShowType showType) {
        this.activity = activity;
        this.bizId = bizId;
        this.schema = schema;
        this.params = params;
        this.showType = showType;
    }

    /**
     * Maps visibility onto the current loader's cancelable flag, and does nothing before open has
     * set a loader; unlike the other methods, it checks PatchProxy.isSupport before the hook.
     */
    public final void setVisible(boolean visible) {
        if (PatchProxy.isSupport(LinkRouter.class) && PatchProxy.applyVoidOneRefs(visible, this, LinkRouter.class, "5")) {
            return;
        }
        LinkDialog linkDialog = this.loader;
        if (linkDialog != null) {
            linkDialog.setCancelable(visible);
        }
    }

    /**
     * The argument is only a fallback: a loader derived from the schema always wins, and the
     * argument is used only when the schema yields none.
     */
    public final void open(@Nullable LinkDialog loader) {
        if (PatchProxy.applyVoidOneRefs(loader, this, LinkRouter.class, "2")) {
            return;
        }
        // With no activity, the listener gets onFailed and the current loader is neither created
        // nor replaced.
        if (this.activity == null) {
            ILinkLoadListener iLinkLoadListener = this.listener;
            if (iLinkLoadListener != null) {
                iLinkLoadListener.onFailed();
            }
            return;
        }
        LinkDialog createLoader = LinkLoaderFactory.createLoader(this.schema);
        this.loader = createLoader;
        // The field already holds null here; if the argument is also null, the field stays null,
        // the parse error is logged and the listener is not called.
        if (createLoader == null) {
            if (loader != null) {
                this.loader = loader;
            } else {
                LinkLogger.logInfo("schema parse error, loader null");
                return;
            }
        }
        LinkDialog linkDialog = this.loader;
        if (linkDialog != null) {
            linkDialog.showLink(this.activity, this.bizId, this.schema, this.params, this.showType, this.listener);
        }
        // reset runs right after showLink on the same loader, each time a link is shown.
        LinkDialog linkDialog2 = this.loader;
        if (linkDialog2 != null) {
            linkDialog2.reset();
        }
    }

    public final void close() {
        if (PatchProxy.applyVoid(null, this, LinkRouter.class, "3")) {
            return;
        }
        LinkDialog linkDialog = this.loader;
        if (linkDialog != null) {
            linkDialog.close();
        }
        // Clearing the activity makes any later open call onFailed, unless the public activity
        // field is set again.
        this.activity = null;
    }

    public final void setListener(@Nullable ILinkLoadListener listener) {
        this.listener = listener;
    }

    public final boolean isShowing() {
        Object apply = PatchProxy.apply(null, this, LinkRouter.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        LinkDialog linkDialog = this.loader;
        // Returns false when open has not chosen a loader yet.
        return linkDialog != null ? linkDialog.isShowing() : false;
    }
}
