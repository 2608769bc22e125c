/*
 * Quick-reply panel that inflates its layout from a ViewStub, hands itself to a
 * QuickReplyPresenter and exposes its fields as named providers. bind() must run first: it
 * inflates the view, creates and binds the presenter, registers a global layout listener and asks
 * the page model for groups. On each layout pass the panel works out whether it is really on
 * screen, and it emits true on panelShowSubject only when that changes from GONE to VISIBLE. When
 * the view detaches, both listeners are removed and the presenter is unbound and then destroyed.
 */
package app.quickreply;

import android.util.Pair;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import app.bind.TaggedObjectProvider;

import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyPageModel;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.config3.LayoutIds;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import quickreply.QuickReplyListener;
import quickreply.panel.QuickReplyPresenter;

/**
 * 快捷回复面板
 */
public class QuickReplyPanel implements TaggedObjectProvider {

    //向上检查父视图可见性的最大层数，超出该值则不再检查
    public static final int MAX_DEPTH = 3;

    public QuickReplyPresenter presenter;
    public View panelView;

    /**
     * 编辑框
     * provider
     */
    @Provider("EDIT_TEXT_VIEW")
    public KEmojiEditText editText;
    /**
     * provider
     */
    @Provider("CHOOSE_TO_TAB_SUBJECT")
    public PublishSubject<Integer> chooseTabSubject = PublishSubject.create();

    /**
     * provider
     */
    @Provider("CHOOSE_TO_VIEW_SUBJECT")
    public PublishSubject<Pair<Integer, Boolean>> chooseViewSubject = PublishSubject.create();

    /**
     * provider
     */
    @Provider("PAGE_MODEL_PROVIDER")
    public QuickReplyPageModel pageModel;

    /**
     * 和外部交互
     * provider
     */
    @Provider("INTERACT_CALLBACK")
    @Nullable
    public QuickReplyListener interactCallback;

    /**
     * 面板显示回调
     * provider
     */
    @Provider("PANEL_SHOW")
    public PublishSubject<Boolean> panelShowSubject = PublishSubject.create();

    /**
     * Last computed visibility. Because it starts as GONE, the first layout pass that finds the
     * panel visible emits a show event.
     */
    public int visibility = View.GONE;

    /**
     * Held in a field so the detach callback can remove exactly the listener that observeLayout
     * registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public QuickReplyPanel(@Nullable QuickReplyListener interactCallback) {
        this.interactCallback = interactCallback;
        this.pageModel = new QuickReplyPageModel();
    }


    public void bind(ViewStub panelStub, KEmojiEditText editText) {
        // When PatchProxy reports the call as handled, the rest of bind is skipped and nothing is
        // inflated.
        if (PatchProxy.applyVoidTwoRefs(panelStub, editText, this, QuickReplyPanel.class, "1")) {
            return;
        }
        // The layout must be set on the stub before inflate() is called.
        panelStub.setLayoutResource(LayoutIds.QUICK_REPLY_PANEL);
        panelView = panelStub.inflate();
        this.editText = editText;
        presenter = new QuickReplyPresenter();
        presenter.create(panelView);
        // editText is assigned before this call, so the presenter sees it set when it binds to
        // this panel.
        presenter.bind(this);
        panelView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Unregistering both listeners first stops layout callbacks from reaching a
                // presenter that is about to be destroyed.
                panelView.removeOnAttachStateChangeListener(this);
                panelView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                presenter.unbind();
                presenter.destroy();
            }
        });
        // Needs panelView, so it runs only after inflation.
        observeLayout();
        setShown(true);
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "provider" yields a binder; any other tag returns null.
        if (tag.equals("provider")) {
            return new QuickReplyProviderBinder();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Always returns a map with one entry keyed by this class. For any other tag the value is
        // null, but the map is not empty.
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("provider")) {
            map.put(QuickReplyPanel.class, new QuickReplyProviderBinder());
        } else {
            map.put(QuickReplyPanel.class, null);
        }
        return map;
    }

    public final void observeLayout() {
        if (PatchProxy.applyVoid(null, this, QuickReplyPanel.class, "2")) {
            return;
        }
        if (panelView == null) {
            return;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                int computed = computeVisibility();
                // Repeated passes while the panel stays visible send nothing. A GONE-to-VISIBLE
                // change sends one true.
                if (visibility == View.GONE && computed == View.VISIBLE) {
                    panelShowSubject.onNext(true);
                }
                visibility = computed;
            }
        };
        panelView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public final int computeVisibility() {
        Object applyResult = PatchProxy.apply(null, this, QuickReplyPanel.class, "3");
        // PatchProxy.apply returns PatchProxyResult.class when no patch handles the call; any
        // other result is used as the visibility.
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        } else if (panelView == null || panelView.getVisibility() == View.GONE) {
            return View.GONE;
        }
        ViewParent wParent = panelView.getParent();
        // Checks at most MAX_DEPTH ancestors. With 3, a GONE parent, grandparent or
        // great-grandparent gives GONE, but a GONE fourth ancestor is never reached and the result
        // is VISIBLE. Parents that are not Views still use up one level.
        int depth = MAX_DEPTH;
        while (wParent != null && depth > 0) {
            --depth;
            if (wParent instanceof View && ((View) wParent).getVisibility() == View.GONE) {
                return View.GONE;
            }
            wParent = wParent.getParent();
        }
        return View.VISIBLE;
    }


    public void setShown(boolean shown) {
        if (PatchProxy.isSupport(QuickReplyPanel.class) && PatchProxy.applyVoidOneRefs(shown, this, QuickReplyPanel.class, "4")) {
            return;
        }
        // Passes the flag straight to the page model; bind() calls this with true.
        pageModel.requestGroups(shown);
    }
}
