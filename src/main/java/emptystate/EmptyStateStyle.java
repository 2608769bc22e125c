/*
 * Holds the resource ids, texts and line limit for an empty-state view, starting from defaults and
 * then overwriting them from a theme looked up by the KwaiEmptyStateView class name. The
 * constructor runs readGlobalAttributes, which reads every attribute through
 * ResourceUtils.getContext(). readAttributes later re-reads only the three color fields through a
 * caller's context. getDefault hands out one shared instance held by DefaultHolder. When no theme
 * is found (themeId is -1), both readers leave every field at its default.
 */
package emptystate;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import app.resource2.ResourceUtils;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.protocol.WidgetThemeManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class EmptyStateStyle {
    /**
     * Field initializers run before the constructor body, so themeId is already set when the
     * constructor calls readGlobalAttributes.
     */
    public final int themeId = WidgetThemeManager.INSTANCE.findThemeId(KwaiEmptyStateView.class.getName());

    @ColorRes
    public int iconColorRes = -1;

    @ColorRes
    public int titleColorRes = DefaultColors.colorIdB;

    @ColorRes
    public int descColorRes = DefaultColors.colorIdD;

    @ColorRes
    public int buttonColorRes = DefaultColors.colorIdC;

    @DimenRes
    public int iconSizeDimenRes = BundleConfig.iconSizeDimen;

    @DimenRes
    public int titleSizeDimenRes = BundleConfig.iconSizeDimen;

    @DimenRes
    public int descSizeDimenRes = BundleConfig.descSizeDimen;

    @DimenRes
    public int buttonWidthDimenRes = BundleConfig.buttonWidthDimen;

    @DimenRes
    public int buttonHeightDimenRes = BundleConfig.buttonHeightDimen;

    @DimenRes
    public int marginDimenRes = BundleConfig.marginDimen;

    @DimenRes
    public int paddingDimenRes = BundleConfig.paddingDimen;

    @DimenRes
    public int iconMarginDimenRes = BundleConfig.iconMarginDimen;

    /**
     * getInt in readGlobalAttributes falls back to this 10 when the theme has no max-lines value.
     */
    public int maxLines = 10;

    @DrawableRes
    public int iconDrawableRes = -1;

    /**
     * Unlike the resource fields, this is replaced even when the theme lacks the attribute, since
     * getString is called without a default and yields null then.
     */
    public String titleText = null;

    public String descText = null;

    @StyleRes
    public int titleStyleRes = -1;
    @StyleRes
    public int descStyleRes = -1;
    @StyleRes
    public int buttonStyleRes = -1;

    @StyleRes
    public int iconStyleRes = -1;

    /**
     * The theme is read at construction time, so each new instance reflects the theme as it is
     * when it is built.
     */
    public EmptyStateStyle() {
        readGlobalAttributes();
    }

    public static EmptyStateStyle getDefault() {
        // A result from PatchProxy other than the PatchProxyResult.class sentinel is returned
        // instead of the shared default.
        Object result = PatchProxy.apply(null, null, EmptyStateStyle.class, "1");
        if (result != PatchProxyResult.class) {
            return (EmptyStateStyle) result;
        }
        // The holder's static field is created when DefaultHolder is first initialized, so every
        // call returns that same object.
        return DefaultHolder.getInstance();
    }

    public final void readGlobalAttributes() {
        if (PatchProxy.applyVoid(null, this, EmptyStateStyle.class, "2")) {
            return;
        }
        // A themeId of -1 means no theme was found, and obtainStyledAttributes is never reached.
        if (themeId == -1) {
            return;
        }
        TypedArray ta = ResourceUtils.getContext().obtainStyledAttributes(
                themeId, FrameStore.styleableAttrs);
        iconDrawableRes = ta.getResourceId(FrameStore.iconDrawableAttr, iconDrawableRes);
        titleText = ta.getString(FrameStore.titleTextAttr);
        descText = ta.getString(FrameStore.descTextAttr);
        iconColorRes = ta.getResourceId(FrameStore.iconColorAttr, iconColorRes);
        // The primary title-color attribute wins; the fallback attribute is consulted only when
        // the primary is absent, and with neither present the default color stays.
        if (ta.hasValue(FrameStore.titleColorAttr)) {
            titleColorRes = ta.getResourceId(FrameStore.titleColorAttr, titleColorRes);
        } else if (ta.hasValue(FrameStore.titleColorFallbackAttr)) {
            titleColorRes = ta.getResourceId(FrameStore.titleColorFallbackAttr, titleColorRes);
        }
        descColorRes = ta.getResourceId(FrameStore.descColorAttr, descColorRes);
        buttonColorRes = ta.getResourceId(FrameStore.buttonColorAttr, buttonColorRes);
        maxLines = ta.getInt(FrameStore.maxLinesAttr, maxLines);
        iconSizeDimenRes = ta.getResourceId(FrameStore.iconSizeAttr, iconSizeDimenRes);
        titleSizeDimenRes = ta.getResourceId(FrameStore.titleSizeAttr, titleSizeDimenRes);
        descSizeDimenRes = ta.getResourceId(FrameStore.descSizeAttr, descSizeDimenRes);
        buttonWidthDimenRes = ta.getResourceId(FrameStore.buttonWidthAttr, buttonWidthDimenRes);
        buttonHeightDimenRes = ta.getResourceId(FrameStore.buttonHeightAttr, buttonHeightDimenRes);
        marginDimenRes = ta.getResourceId(FrameStore.marginAttr, marginDimenRes);
        paddingDimenRes = ta.getResourceId(FrameStore.paddingAttr, paddingDimenRes);
        iconMarginDimenRes = ta.getResourceId(FrameStore.iconMarginAttr, iconMarginDimenRes);
        descStyleRes = ta.getResourceId(FrameStore.descStyleAttr, descStyleRes);
        titleStyleRes = ta.getResourceId(FrameStore.titleStyleAttr, titleStyleRes);
        buttonStyleRes = ta.getResourceId(FrameStore.buttonStyleAttr, buttonStyleRes);
        iconStyleRes = ta.getResourceId(FrameStore.iconStyleAttr, iconStyleRes);
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // before this call.
        ta.recycle();
    }

    public void readAttributes(Context ctx) {
        if (PatchProxy.applyVoidOneRefs(ctx, this, EmptyStateStyle.class, "3")) {
            return;
        }
        if (themeId == -1) {
            return;
        }
        // Unlike readGlobalAttributes, this uses the caller's context and refreshes only
        // iconColorRes, titleColorRes and descColorRes; sizes, texts and styles keep their earlier
        // values.
        TypedArray ta = ctx.obtainStyledAttributes(themeId, FrameStore.styleableAttrs);
        iconColorRes = ta.getResourceId(FrameStore.iconColorAttr, iconColorRes);
        if (ta.hasValue(FrameStore.titleColorAttr)) {
            titleColorRes = ta.getResourceId(FrameStore.titleColorAttr, titleColorRes);
        } else if (ta.hasValue(FrameStore.titleColorFallbackAttr)) {
            titleColorRes = ta.getResourceId(FrameStore.titleColorFallbackAttr, titleColorRes);
        }
        descColorRes = ta.getResourceId(FrameStore.descColorAttr, descColorRes);
        ta.recycle();
    }

    public static class DefaultHolder {
        /**
         * Created once, when DefaultHolder is initialized on the first getInstance call, which
         * also reads the global theme at that moment.
         */
        public static final EmptyStateStyle instance = new EmptyStateStyle();

        public static EmptyStateStyle getInstance() {
            return instance;
        }
    }
}
