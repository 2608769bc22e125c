/*
 * Owns one inflated emotion panel and the shared state its presenters read: configuration,
 * callbacks, the target EditText, the usable panel width and Rx subjects for show, tab, view and
 * reset-to-top events. inflatePanel inflates the view once and calls setupPanelView, which
 * measures the width, binds a PanelAttachHelper to this controller and starts observeLayout.
 * Fields marked @Provider reach other code through EmotionProviderAccessors, which getObjectByTag
 * hands out under the tag "provider". A global layout listener compares the resolved visibility
 * with the last value stored in visibility to announce when the panel is shown.
 */
package app.emotion.panel;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.emotionsdk.panel.EmotionPanelConfig;
import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import screen.ScreenUtils;

import app.bind.TaggedObjectProvider;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import emotioncallback.CustomPageDelegate;
import emotion.callback.InteractCallback;
import emotionmodel.PageModelProvider;

import emotionpresenter.PanelAttachHelper;

import emotion.sdk.EmotionLayouts;

public class EmotionPanelController implements TaggedObjectProvider {
    /**
     * Number of ancestors resolveVisibility inspects above the panel view.
     */
    public static final int MAX_PARENT_DEPTH = 3;

    @Provider("EMOTION_PANEL_CONFIG")
    public EmotionPanelConfig config;

    @Provider("EMOTION_CUSTOM_PAGE_DELEGATE")
    @Nullable
    public CustomPageDelegate customDelegate;

    @Provider("EMOJI_EDIT_TEXT")
    @Nullable
    public EditText emojiEditText;

    @Provider("EMOTION_INTERACT_CALLBACK")
    @Nullable
    public InteractCallback interactCallback;

    @Provider("EMOTION_PAGE_MODEL_PROVIDER")
    public PageModelProvider pageModelProvider;

    @Provider("EMOTION_PAGE_RESET_TOP_SUBJECT")
    public PublishSubject<Boolean> resetTopSubject;

    @Provider("EMOTION_PANEL_SHOW")
    public PublishSubject<Boolean> showSubject;

    @Provider("EMOTION_PAGE_CHOOSE_TO_TAB_SUBJECT")
    public PublishSubject<Integer> tabSubject;

    @Provider("EMOTION_PAGE_CHOOSE_TO_VIEW_SUBJECT")
    public PublishSubject<Pair<Integer, Boolean>> viewSubject;

    @Provider("EMOTION_PANEL_WIDTH")
    @Nullable
    public int panelWidth;

    /**
     * Created in setupPanelView and unbound and destroyed when the panel view detaches from its
     * window.
     */
    public PanelAttachHelper attachHelper;

    @Provider("PANEL_TYPE_WITH_EDITTEXT")
    public int panelType;

    /**
     * Last visibility seen by the layout listener; starting at GONE makes the first layout pass
     * that finds the panel visible emit on showSubject.
     */
    public int visibility;

    public View panelView;

    /**
     * Delegates with no custom page delegate.
     */
    public EmotionPanelController(@NonNull EmotionPanelConfig config, @Nullable InteractCallback callback) {
        this(config, callback, null);
    }

    public EmotionPanelController(@NonNull EmotionPanelConfig config, @Nullable InteractCallback callback, @Nullable CustomPageDelegate customDelegate) {
        // The subjects are created before the null check on config, so a controller is never left
        // holding null subjects; a null config throws IllegalArgumentException.
        this.panelType = 2;
        this.tabSubject = PublishSubject.create();
        this.viewSubject = PublishSubject.create();
        this.showSubject = PublishSubject.create();
        this.resetTopSubject = PublishSubject.create();
        this.visibility = View.GONE;
        if (config == null) {
            throw new IllegalArgumentException("EmotionPanelConfig cannot be null");
        }
        this.config = config;
        this.customDelegate = customDelegate;
        this.interactCallback = callback;
        // The page model is built from the config's show mask and the delegate already assigned on
        // the line above, so the order of these assignments matters.
        this.pageModelProvider = new PageModelProvider(config.getEmotionsShowMask(), this.customDelegate);
    }

    // GONE if the panel or one of its nearest ancestors is GONE, VISIBLE otherwise
    public final int resolveVisibility() {
        Object result = PatchProxy.apply((Object) null, this, EmotionPanelController.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        } else if (this.panelView != null && this.panelView.getVisibility() != View.GONE) {
            // Example: with three ancestors VISIBLE, VISIBLE, GONE, the third step returns GONE; a
            // GONE fourth ancestor is never looked at. Only GONE counts, so an INVISIBLE panel or
            // ancestor still resolves to VISIBLE.
            int remainDepth = MAX_PARENT_DEPTH;
            ViewParent parent = this.panelView.getParent();

            while (parent != null && remainDepth > 0) {
                --remainDepth;
                if (parent instanceof View && ((View) parent).getVisibility() == View.GONE) {
                    return View.GONE;
                }

                parent = parent.getParent();
            }

            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    /**
     * Requires panelView to be set, as inflatePanel does before calling this; with a null
     * panelView the helper is created and then the width lookup dereferences it.
     */
    public final void setupPanelView() {
        if (!PatchProxy.applyVoid((Object) null, this, EmotionPanelController.class, "3")) {
            this.attachHelper = new PanelAttachHelper();
            this.attachHelper.create(this.panelView);
            // Starts from the current Activity's screen width, which the loop then reduces.
            this.panelWidth = ScreenUtils.getScreenWidth(ActivityContext.getInstance().getCurrentActivity());

            // Subtract the margins and parent paddings going up the view hierarchy
            ViewGroup parent;
            // Walks upward and stops at the first view whose parent is not a ViewGroup or whose
            // layout params carry no margins. Example: screen 1080, panel margins 16 + 16, parent
            // paddings 8 + 8 gives 1032, and each further level subtracts its own margins and its
            // parent's paddings.
            for (View currentView = this.panelView; currentView.getParent() instanceof ViewGroup
                    && currentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams; currentView = parent) {
                parent = (ViewGroup) currentView.getParent();
                if (parent == null) {
                    break;
                }
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) currentView.getLayoutParams();
                this.panelWidth -= params.leftMargin + params.rightMargin + parent.getPaddingLeft() + parent.getPaddingRight();
            }

            // Bound only after panelWidth has been computed, so the width is already set when the
            // helper is bound.
            this.attachHelper.bind(this);
            this.panelView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (!PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        // This listener removes itself, so unbind and destroy run on the first
                        // detach only; the listener added in observeLayout stays registered.
                        EmotionPanelController.this.panelView.removeOnAttachStateChangeListener(this);
                        EmotionPanelController.this.attachHelper.unbind();
                        EmotionPanelController.this.attachHelper.destroy();
                    }
                }

                @Override
                public void onViewAttachedToWindow(View v) {
                }
            });
            this.observeLayout();
        }
    }

    @Override
    public Object getObjectByTag(String s) {
        // A new accessor factory is created on every call; any other tag yields null.
        return s.equals("provider") ? new EmotionProviderAccessors() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap<Class, Object> result = new HashMap();
        // For an unknown tag the map still holds the controller class as key, mapped to null.
        if (s.equals("provider")) {
            result.put(EmotionPanelController.class, new EmotionProviderAccessors());
        } else {
            result.put(EmotionPanelController.class, null);
        }

        return result;
    }

    public void inflatePanel(ViewStub viewStub, EditText editText) {
        if (!PatchProxy.applyVoidTwoRefs(viewStub, editText, this, EmotionPanelController.class, "1")) {
            // The layout resource is set before the check, so a second call on a new stub still
            // changes that stub's layout before throwing.
            viewStub.setLayoutResource(EmotionLayouts.emotionPanel);
            if (this.panelView != null) {
                throw new RuntimeException("inflate only once");
            } else {
                this.panelView = viewStub.inflate();
                this.emojiEditText = editText;
                // Inflating through this method always resets the panel type to 2, the same value
                // the constructor sets.
                this.panelType = 2;
                this.setupPanelView();
            }
        }
    }

    // Emits on showSubject whenever the panel turns from GONE to VISIBLE
    public final void observeLayout() {
        if (!PatchProxy.applyVoid((Object) null, this, EmotionPanelController.class, "4")) {
            if (this.panelView != null) {
                final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!PatchProxy.applyVoid((Object) null, this, getClass(), "1")) {
                            // Runs on every layout pass of the panel's tree; only the GONE to
                            // VISIBLE transition emits, so staying visible or turning GONE emits
                            // nothing and just updates the stored value.
                            int currentVisible = EmotionPanelController.this.resolveVisibility();
                            if (EmotionPanelController.this.visibility == View.GONE && currentVisible == View.VISIBLE) {
                                EmotionPanelController.this.showSubject.onNext(true);
                            }

                            EmotionPanelController.this.visibility = currentVisible;
                        }
                    }
                };
                this.panelView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                this.panelView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Removing before adding keeps a repeated attach from registering the
                        // listener twice on the window's observer.
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Detach drops the listener so it no longer runs while the panel is
                        // off-window; a later attach adds it back.
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    }
                });
            }

        }
    }

    /**
     * Releases only the page model; the attach helper is torn down by the detach listener instead.
     */
    public void release() {
        if (!PatchProxy.applyVoid((Object) null, this, EmotionPanelController.class, "7")) {
            this.pageModelProvider.release();
        }
    }
}
