/*
 * Shows a page in a floating dialog whose window size, gravity, dim amount and enter/exit
 * animation come from a KrnFloatingConfig stored in the fragment arguments. onCreateDialog applies
 * the floatingDialog style and onCreateView inflates the container layout; onActivityCreated then
 * calls parseArguments, which fills config, animationKey and gravityKey, and writes the window
 * attributes, using getGravityFlags and getAnimationStyleRes to turn those strings into enum
 * values. After a configuration change, pages launched with useActivity=1 get width and height
 * recomputed from the launch URL just before the next draw. Back presses dismiss the dialog, and
 * mask taps are sent to JS as an event.
 */
package com.kuaishou.base_rn.init.page;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.base_rn.init.preload.KrnPreconnectListener;
import com.kuaishou.krn.NativeToJsKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.TextUtils;

import app.krn3.RnConstants;
import container.RnContainer;
import app.BaseShopDialog;

import java.util.Locale;

import launch.ChatParams;
import app.log3.ShopCodebaseLog;
import logger.KrnLogger;
import resources.KrnLayout;
import resources.KrnStyle;
import screen.ScreenUtils;

public class KrnFloatingFragment extends BaseShopDialog implements RnContainer {
    /**
     * Names accepted from the config: plain sides and center name a gravity, while side_side pairs
     * name an enter and exit animation.
     */
    public static final String BOTTOM = "bottom";
    public static final String BOTTOM_BOTTOM = "bottom_bottom";
    public static final String BOTTOM_LEFT = "bottom_left";
    public static final String BOTTOM_RIGHT = "bottom_right";
    public static final String BOTTOM_TOP = "bottom_top";
    public static final String CENTER = "center";
    public static final String LEFT = "left";
    public static final String LEFT_BOTTOM = "left_bottom";
    public static final String LEFT_LEFT = "left_left";
    public static final String LEFT_RIGHT = "left_right";
    public static final String LEFT_TOP = "left_top";
    public static final String RIGHT = "right";
    public static final String RIGHT_BOTTOM = "right_bottom";
    public static final String RIGHT_LEFT = "right_left";
    public static final String RIGHT_RIGHT = "right_right";
    public static final String RIGHT_TOP = "right_top";
    public static final String TOP = "top";
    public static final String TOP_BOTTOM = "top_bottom";
    public static final String TOP_LEFT = "top_left";
    public static final String TOP_RIGHT = "top_right";
    public static final String TOP_TOP = "top_top";
    /**
     * Set by parseArguments and replaced by the pre-draw listener after a configuration change.
     */
    public KrnFloatingConfig config;
    public KrnLoadErrorListener loadErrorListener;
    /**
     * Raw gravity text from the config, either one name or several names joined by "|".
     */
    public String gravityKey;
    /**
     * Enter and exit names joined by "_", such as "bottom_top"; stays null unless both names are
     * non-empty.
     */
    public String animationKey;
    /**
     * Starts empty so getPageName returns "" until setModuleName is called.
     */
    public String moduleName = "";

    /**
     * Each constant maps an enter_exit key to a window animation style; lookups use valueOf on the
     * upper-cased key, while SerializedName gives Gson the lowercase form.
     */
    public enum KrnFloatingAnimation {
        @SerializedName(KrnFloatingFragment.BOTTOM_BOTTOM) BOTTOM_BOTTOM(KrnStyle.animBottomBottom, KrnFloatingFragment.BOTTOM_BOTTOM),
        @SerializedName(KrnFloatingFragment.BOTTOM_TOP) BOTTOM_TOP(KrnStyle.animBottomTop, KrnFloatingFragment.BOTTOM_TOP),
        @SerializedName(KrnFloatingFragment.BOTTOM_LEFT) BOTTOM_LEFT(KrnStyle.animBottomLeft, KrnFloatingFragment.BOTTOM_LEFT),
        @SerializedName(KrnFloatingFragment.BOTTOM_RIGHT) BOTTOM_RIGHT(KrnStyle.animBottomRight, KrnFloatingFragment.BOTTOM_RIGHT),
        @SerializedName(KrnFloatingFragment.TOP_BOTTOM) TOP_BOTTOM(KrnStyle.animTopBottom, KrnFloatingFragment.TOP_BOTTOM),
        @SerializedName(KrnFloatingFragment.TOP_TOP) TOP_TOP(KrnStyle.animTopTop, KrnFloatingFragment.TOP_TOP),
        @SerializedName(KrnFloatingFragment.TOP_LEFT) TOP_LEFT(KrnStyle.animTopLeft, KrnFloatingFragment.TOP_LEFT),
        @SerializedName(KrnFloatingFragment.TOP_RIGHT) TOP_RIGHT(KrnStyle.animTopRight, KrnFloatingFragment.TOP_RIGHT),
        @SerializedName(KrnFloatingFragment.LEFT_BOTTOM) LEFT_BOTTOM(KrnStyle.animLeftBottom, KrnFloatingFragment.LEFT_BOTTOM),
        @SerializedName(KrnFloatingFragment.LEFT_TOP) LEFT_TOP(KrnStyle.animLeftTop, KrnFloatingFragment.LEFT_TOP),
        @SerializedName(KrnFloatingFragment.LEFT_LEFT) LEFT_LEFT(KrnStyle.animLeftLeft, KrnFloatingFragment.LEFT_LEFT),
        @SerializedName(KrnFloatingFragment.LEFT_RIGHT) LEFT_RIGHT(KrnStyle.animLeftRight, KrnFloatingFragment.LEFT_RIGHT),
        @SerializedName(KrnFloatingFragment.RIGHT_BOTTOM) RIGHT_BOTTOM(KrnStyle.animRightBottom, KrnFloatingFragment.RIGHT_BOTTOM),
        @SerializedName(KrnFloatingFragment.RIGHT_TOP) RIGHT_TOP(KrnStyle.animRightTop, KrnFloatingFragment.RIGHT_TOP),
        @SerializedName(KrnFloatingFragment.RIGHT_LEFT) RIGHT_LEFT(KrnStyle.animRightLeft, KrnFloatingFragment.RIGHT_LEFT),
        @SerializedName(KrnFloatingFragment.RIGHT_RIGHT) RIGHT_RIGHT(KrnStyle.animRightRight, KrnFloatingFragment.RIGHT_RIGHT);
        
        @StyleRes
        public int styleId;
        public String value;

        KrnFloatingAnimation(int i, String str) {
            this.styleId = i;
            this.value = str;
        }
    }

    /**
     * The numbers equal android.view.Gravity's TOP, BOTTOM, LEFT, RIGHT and CENTER and are OR-ed
     * together by getGravityFlags.
     */
    public enum KrnFloatingGravity {
        @SerializedName(KrnFloatingFragment.TOP) TOP(48, KrnFloatingFragment.TOP),
        @SerializedName(KrnFloatingFragment.BOTTOM) BOTTOM(80, KrnFloatingFragment.BOTTOM),
        @SerializedName(KrnFloatingFragment.LEFT) LEFT(3, KrnFloatingFragment.LEFT),
        @SerializedName(KrnFloatingFragment.RIGHT) RIGHT(5, KrnFloatingFragment.RIGHT),
        @SerializedName(KrnFloatingFragment.CENTER) CENTER(17, KrnFloatingFragment.CENTER);
        
        public int gravity;
        public String value;

        KrnFloatingGravity(int i, String str) {
            this.gravity = i;
            this.value = str;
        }
    }

    /**
     * Upper-cases animationKey to find the enum constant, so "bottom_top" resolves to BOTTOM_TOP
     * and its style. An unknown pair or a null key throws inside the try and yields 0.
     */
    public final int getAnimationStyleRes() {
        Object apply = PatchProxy.apply(null, this, KrnFloatingFragment.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        try {
            KrnFloatingAnimation animation = KrnFloatingAnimation.valueOf(this.animationKey.toUpperCase(Locale.US));
            if (animation != null) {
                return animation.styleId;
            }
            return 0;
        } catch (Exception e) {
            KrnLogger.i("KrnFloatingAnimation valueOf error");
            return 0;
        }
    }

    public int getGravityFlags() {
        Object apply = PatchProxy.apply(null, this, KrnFloatingFragment.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int i = 0;
        try {
            if (TextUtils.isEmpty(this.gravityKey)) {
                return 0;
            }
            // Combined keys OR every part together: "bottom|left" gives 80 | 3 = 83. One unknown
            // part makes valueOf throw, so the whole key yields 0.
            if (this.gravityKey.contains("|")) {
                for (String str : this.gravityKey.split("\\|")) {
                    KrnFloatingGravity floatingGravity = KrnFloatingGravity.valueOf(str.toUpperCase(Locale.US));
                    if (floatingGravity != null) {
                        i = i == 0 ? floatingGravity.gravity : i | floatingGravity.gravity;
                    }
                }
                return i;
            }
            // A single "bottom" gives 80 | 1 = 81 and "center" gives 17; the centering checks
            // compare gravityKey exactly as stored, not upper-cased.
            KrnFloatingGravity singleGravity = KrnFloatingGravity.valueOf(this.gravityKey.toUpperCase(Locale.US));
            if (singleGravity == null) {
                return 0;
            }
            // top/bottom are centered horizontally, left/right vertically
            return (BOTTOM.equals(this.gravityKey) || TOP.equals(this.gravityKey)) ? singleGravity.gravity | 1 : (LEFT.equals(this.gravityKey) || RIGHT.equals(this.gravityKey)) ? singleGravity.gravity | 16 : singleGravity.gravity;
        } catch (Exception e) {
            KrnLogger.i("KrnFloatingGravity error");
            return 0;
        }
    }

    /**
     * With no config at all, animation counts as enabled.
     */
    public final boolean isAnimationEnabled() {
        Object apply = PatchProxy.apply(null, this, KrnFloatingFragment.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        KrnFloatingConfig krnFloatingConfig = this.config;
        return krnFloatingConfig == null || krnFloatingConfig.isEnableAnimation();
    }

    /**
     * Precondition: the arguments hold a KrnFloatingConfig under "krnFloatingConfig", since the
     * lines after the preconnect read config without a null check. Preconnect starts only when a
     * launch model is present.
     */
    public final void parseArguments() {
        if (PatchProxy.applyVoid(null, this, KrnFloatingFragment.class, "5")) {
            return;
        }
        KrnFloatingConfig krnFloatingConfig = (KrnFloatingConfig) getArguments().getParcelable("krnFloatingConfig");
        this.config = krnFloatingConfig;
        if (krnFloatingConfig != null && krnFloatingConfig.getLaunchModel() != null) {
            KrnPreconnectListener.preconnect(getContext(), this.config.getLaunchModel());
        }
        // If either name is empty, animationKey keeps its earlier value and no custom animation
        // style is chosen.
        if (!TextUtils.isEmpty(this.config.getAnimateIn()) && !TextUtils.isEmpty(this.config.getAnimateOut())) {
            this.animationKey = this.config.getAnimateIn() + "_" + this.config.getAnimateOut();
        }
        this.gravityKey = this.config.getGravity();
    }

    @Override
    public String getPageName() {
        return this.moduleName;
    }

    @Override
    public boolean onBackPressed(boolean z) {
        Object apply;
        if (PatchProxy.isSupport(KrnFloatingFragment.class) && (apply = PatchProxy.applyOneRefs(Boolean.valueOf(z), this, KrnFloatingFragment.class, "6")) != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Always consumes the back press; the state-loss variant lets dismissal proceed even after
        // state has been saved.
        dismissAllowingStateLoss();
        return true;
    }

    public void onMaskClick(View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KrnFloatingFragment.class, "10")) {
            return;
        }
        // Only forwards the tap to the JS side with an empty payload; the dialog stays open here.
        NativeToJsKt.emitEvent(view, "onFloatingMaskClick", "");
    }

    public void setLoadErrorListener(KrnLoadErrorListener krnLoadErrorListener) {
        this.loadErrorListener = krnLoadErrorListener;
    }

    public void setModuleName(String str) {
        this.moduleName = str;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.applyVoidOneRefs(bundle, this, KrnFloatingFragment.class, "3")) {
            return;
        }
        // The dialog is fetched before super runs; parseArguments still runs when there is no
        // window, so config is filled either way.
        Dialog dialog = getDialog();
        super.onActivityCreated(bundle);
        parseArguments();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height are copied as given, with no unit conversion.
        attributes.width = this.config.getWidth();
        attributes.height = this.config.getHeight();
        attributes.gravity = getGravityFlags();
        attributes.dimAmount = this.config.getDimAmount();
        // Without enabled animation and a non-empty animationKey, the window keeps its existing
        // windowAnimations.
        if (isAnimationEnabled() && !TextUtils.isEmpty(this.animationKey)) {
            attributes.windowAnimations = getAnimationStyleRes();
        }
        window.setAttributes(attributes);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        if (PatchProxy.applyVoidOneRefs(configuration, this, KrnFloatingFragment.class, "4")) {
            return;
        }
        super.onConfigurationChanged(configuration);
        KrnFloatingConfig krnFloatingConfig = this.config;
        // Only pages whose launch URL carries useActivity=1 are resized; a missing parameter reads
        // as 0.
        if (krnFloatingConfig == null || krnFloatingConfig.getLaunchModel() == null || getActivity() == null) {
            return;
        }
        if (ChatParams.paramReader.getInt(Uri.parse(this.config.getLaunchModel().getUrl()), "useActivity", 0) != 1) {
            return;
        }
        View rootView = ScreenUtils.getContentView(getActivity());
        if (rootView == null) {
            return;
        }
        final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        ShopCodebaseLog.warn(RnConstants.bizName, "onConfigurationChanged called");
        // re-measure the window once the new layout is about to be drawn
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public boolean onPreDraw() {
                Window window;
                // the patch lookup is keyed by this listener's own class
                Object apply = PatchProxy.apply(null, this, getClass(), "1");
                if (apply != PatchProxyResult.class) {
                    return ((Boolean) apply).booleanValue();
                }
                // If the activity is gone or finishing, or the dialog has no window, nothing
                // changes, but the listener is still removed below.
                if (KrnFloatingFragment.this.getActivity() != null && !KrnFloatingFragment.this.getActivity().isFinishing()) {
                    KrnFloatingFragment krnFloatingFragment = KrnFloatingFragment.this;
                    if (krnFloatingFragment.getDialog() != null) {
                        window = KrnFloatingFragment.this.getDialog().getWindow();
                    } else {
                        window = null;
                    }
                    if (window != null) {
                        // The config is rebuilt from the launch URL for the new screen; only width
                        // and height reach the window, while gravity, dim and animation keep their
                        // earlier values.
                        KrnFloatingConfig newConfig = ChatParams.buildFloatingConfig(KrnFloatingFragment.this.getActivity(), Uri.parse(KrnFloatingFragment.this.config.getLaunchModel().getUrl()));
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = newConfig.getWidth();
                        attributes.height = newConfig.getHeight();
                        window.setAttributes(attributes);
                        // Replacing config makes later reads see the rebuilt values.
                        KrnFloatingFragment.this.config = newConfig;
                        ShopCodebaseLog.warn(RnConstants.bizName, "The width and height of window are reassigned");
                    }
                }
                viewTreeObserver.removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        Object applyOneRefs = PatchProxy.applyOneRefs(bundle, this, KrnFloatingFragment.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Dialog) applyOneRefs;
        }
        // The style is set before super.onCreateDialog so the new dialog is built with the
        // floatingDialog theme.
        setStyle(1, KrnStyle.floatingDialog);
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Outside touches cancel the dialog regardless of the config's dismiss flag, which has not
        // been parsed at this point.
        onCreateDialog.setCanceledOnTouchOutside(true);
        return onCreateDialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(layoutInflater, viewGroup, bundle, this, KrnFloatingFragment.class, "1");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (View) applyThreeRefs;
        }
        // Inflated with attachToRoot false; the dialog attaches the returned view itself.
        return layoutInflater.inflate(KrnLayout.floatingFragment, viewGroup, false);
    }
}
