/*
 * Wraps one Android view for a script-rendered element and keeps every style value in fields, so a
 * script can set style before or after the native view exists. bindContext must run before
 * getView; getView then creates the view through the subclass's createNativeView, pushes all
 * stored style onto it with applyStyle and wires pending click listeners. Setters that call
 * applyStyle update the native view at once when it exists and only store the value otherwise.
 * applyProps hands prop maps to a binder the subclass supplies, and LayoutNode moves children's
 * native views in and out of this one.
 */
package com.kuaishou.merchant.dalrevan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import binder.MediaSourceBinder;
import event.EventCallback;

/**
 * Base of the native views that the script renderer creates: it owns one Android view of type
 * [T], made on first use with the bound context, keeps the view's style (background, border,
 * corners, opacity, visibility, z-order), its script event listeners and its place in the parent
 * container.
 */
public abstract class TNBaseView<T extends View> {

    /**
     * Shared by all instances so each view gets a distinct id; incrementAndGet starts at 1, so the
     * first view is "tn-view-1", the next "tn-view-2".
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final String viewId = "tn-view-" + NEXT_ID.incrementAndGet();
    /**
     * One node per view; as an inner class it works on this view's native view.
     */
    private final LayoutNode layoutNode = new LayoutNode();
    /**
     * Listeners per event type, kept in registration order, which is the order dispatchEvent calls
     * them in.
     */
    private final Map<String, List<Listener>> eventListeners = new HashMap<>();
    @Nullable private Context context;
    /**
     * Null until getView first runs; applyStyle, removeChild and removeAllChildren do nothing
     * while it is null.
     */
    @Nullable private T view;
    @Nullable private TNView parent;
    /**
     * Created by applyProps on the first non-null prop map and reused after that.
     */
    @Nullable private MediaSourceBinder<?> eventHandler;
    @Nullable private HashMap<?, ?> props;

    /**
     * Null means no solid colour; applyStyle then paints transparent unless a gradient parses.
     */
    private Integer backgroundColor;
    private String backgroundImage;
    private String backgroundPosition;
    private String backgroundSize;
    private String gradientBgColor;
    private float borderWidth;
    /**
     * Indexed top, right, bottom, left by the per-side setters; sideBorderColors and
     * sideBorderStyles use the same order.
     */
    private final float[] sideBorderWidths = new float[4];
    private String borderColor;
    private final String[] sideBorderColors = new String[4];
    private String borderStyle;
    private final String[] sideBorderStyles = new String[4];
    private float borderRadius;
    /** top-left, top-right, bottom-right, bottom-left; -1 where the corner takes borderRadius. */
    private final float[] cornerRadii = {-1f, -1f, -1f, -1f};
    private String boxShadow;
    private String shadow;
    /**
     * Applied as the native view's translationZ.
     */
    private int zIndex;
    /**
     * Kept within 0..1 by setOpacity; 1 is fully opaque.
     */
    private float opacity = 1f;
    /**
     * Only "hidden" hides the view; null or any other value shows it.
     */
    private String visibility;

    /**
     * A callback plus whether dispatchEvent drops it after its first delivery.
     */
    private static final class Listener {
        final EventCallback callback;
        final boolean once;

        Listener(EventCallback callback, boolean once) {
            this.callback = callback;
            this.once = once;
        }
    }

    /** Adds and removes the native views of child views inside this view's native view. */
    public final class LayoutNode {
        /**
         * The child's native view is first removed from any ViewGroup holding it, since Android
         * will not add a view that already has a parent. getView on both sides creates the native
         * views if needed, so both need a bound context, and this view's native view must be a
         * ViewGroup or the cast fails.
         */
        public void addChild(@NonNull TNBaseView<?> child) {
            View childView = child.getView();
            ViewParent oldParent = childView.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(childView);
            }
            ((ViewGroup) getView()).addView(childView);
        }

        /**
         * Unlike addChild this never creates a native view: it does nothing if the child has no
         * view yet or this view's is missing or not a ViewGroup.
         */
        public void removeChild(@NonNull TNBaseView<?> child) {
            if (child.view != null && view instanceof ViewGroup) {
                ((ViewGroup) view).removeView(child.view);
            }
        }

        /**
         * Does nothing until the native view exists and is a ViewGroup.
         */
        public void removeAllChildren() {
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /** The context the native view is made with; a view keeps the first context it was bound to. */
    public void bindContext(@Nullable Context context) {
        // A null context never clears the stored one and a second non-null context is ignored, so
        // the native view is always made with the first context bound.
        if (this.context == null && context != null) {
            this.context = context;
        }
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    /** The native view, made on first call; fails when no context was bound yet. */
    @NonNull
    public T getView() {
        // Creation happens once; later calls return the same instance.
        if (view == null) {
            if (context == null) {
                throw new IllegalStateException("view " + viewId + " has no context");
            }
            view = createNativeView(context);
            // Style set before the view existed was only stored, because applyStyle returns early
            // without a view, so all of it is applied here.
            applyStyle();
            // Listeners registered before the view existed could not attach a native click
            // listener; they are wired here, each click dispatching the type by name with a null
            // event.
            for (String type : new String[]{"click", "tap"}) {
                if (eventListeners.containsKey(type)) {
                    view.setOnClickListener(v -> dispatchEvent(type, null));
                }
            }
        }
        return view;
    }

    /**
     * Subclass hook, called only from getView and once per instance, with the bound context.
     */
    @NonNull
    public abstract T createNativeView(@NonNull Context context);

    public String getViewId() {
        return viewId;
    }

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    /**
     * Records the parent only; moving native views is done through LayoutNode.
     */
    public void attachToParent(TNView parent) {
        this.parent = parent;
    }

    /**
     * Clears the parent only when it is the one given, so a late detach from an old parent cannot
     * undo a newer attach.
     */
    public void detachFromParent(TNView parent) {
        if (this.parent == parent) {
            this.parent = null;
        }
    }

    @Nullable
    public TNView getParent() {
        return parent;
    }

    /** True when the parent must clip this view: it has rounded corners. */
    public boolean needsClipping() {
        // A corner at -1 counts only through borderRadius; e.g. borderRadius 0 with top-right 8
        // still needs clipping.
        if (borderRadius > 0) {
            return true;
        }
        for (float r : cornerRadii) {
            if (r > 0) {
                return true;
            }
        }
        return false;
    }

    /** True for views that hold and lay out child views. */
    public boolean isContainer() {
        return false;
    }

    /** True when the native view can clip its own bounds (outline clipping, API 21+). */
    public boolean supportsClipSelf() {
        // API 21 is where Android views gained outline clipping.
        return android.os.Build.VERSION.SDK_INT >= 21;
    }

    /** The binder that applies this view type's props; null when the props are the base style only. */
    @Nullable
    public MediaSourceBinder createEventHandler() {
        // With null here applyProps only records the map, and asks again on each later call.
        return null;
    }

    @Nullable
    public HashMap<?, ?> getProps() {
        return props;
    }

    /** Applies the props a script set on the element, through the view type's binder. */
    @SuppressWarnings("unchecked")
    public void applyProps(HashMap map) {
        // Stored before the null check, so applyProps(null) clears what getProps returns.
        this.props = map;
        if (map == null) {
            return;
        }
        if (eventHandler == null) {
            eventHandler = createEventHandler();
        }
        if (eventHandler != null) {
            eventHandler.applyAttrs(this, (Map<String, Object>) map);
        }
    }

    /** Registers a script listener; "click" and "tap" listeners make the native view clickable. */
    public void addEventListener(String type, EventCallback func, boolean once) {
        // A null type or callback is ignored without error.
        if (type == null || func == null) {
            return;
        }
        // Duplicates are kept: the same callback registered twice runs twice per event.
        List<Listener> list = eventListeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            eventListeners.put(type, list);
        }
        list.add(new Listener(func, once));
        // Once the native view exists the click listener is wired at once; before that, getView
        // wires it on creation.
        if (("click".equals(type) || "tap".equals(type)) && view != null) {
            view.setOnClickListener(v -> dispatchEvent(type, null));
        }
    }

    /**
     * Drops every listener of the type, once-only or not; a click listener already set on the
     * native view stays, and its dispatch then finds no listener and returns false.
     */
    public void removeEventListener(String type) {
        eventListeners.remove(type);
    }

    /** Hands the event to the type's listeners; true when at least one listener received it. */
    public boolean dispatchEvent(String type, Object event) {
        List<Listener> list = eventListeners.get(type);
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Copying first lets once-listeners be removed before any callback runs, so a callback
        // that dispatches the same type again cannot fire them twice, and listeners added or
        // removed by a callback change the live list, not this pass. E.g. [A once, B]: A and B
        // both run, the list becomes [B], the next dispatch runs only B.
        List<Listener> current = new ArrayList<>(list);
        for (Iterator<Listener> it = list.iterator(); it.hasNext(); ) {
            if (it.next().once) {
                it.remove();
            }
        }
        for (Listener listener : current) {
            listener.callback.onEvent(event);
        }
        return true;
    }

    // ---- style ----

    public void setBackgroundColor(Object color) {
        // An unreadable value stores null, which clears the colour and leaves the background
        // transparent.
        backgroundColor = parseColor(color);
        applyStyle();
    }

    /**
     * Anything parseColor rejects, such as a url(...) value, is kept as backgroundImage; a valid
     * colour leaves backgroundImage unchanged.
     */
    public void setBackground(String background) {
        Integer color = parseColor(background);
        if (color != null) {
            backgroundColor = color;
        } else {
            backgroundImage = background;
        }
        applyStyle();
    }

    public void setBackgroundImage(String image) {
        backgroundImage = image;
    }

    public void setBackgroundPosition(String position) {
        backgroundPosition = position;
    }

    public void setBackgroundSize(String size) {
        backgroundSize = size;
    }

    /** "linear-gradient(color1, color2)" or "color1,color2": the background runs top to bottom. */
    public void setGradientBgColor(String gradient) {
        // Stored raw and parsed by applyStyle; a value with fewer than two readable colours falls
        // back to the solid colour.
        gradientBgColor = gradient;
        applyStyle();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        applyStyle();
    }

    /**
     * The per-side setters store the value without re-running applyStyle.
     */
    public void setBorderTopWidth(float width) {
        sideBorderWidths[0] = width;
    }

    public void setBorderRightWidth(float width) {
        sideBorderWidths[1] = width;
    }

    public void setBorderBottomWidth(float width) {
        sideBorderWidths[2] = width;
    }

    public void setBorderLeftWidth(float width) {
        sideBorderWidths[3] = width;
    }

    public void setBorderColor(String color) {
        borderColor = color;
        applyStyle();
    }

    public void setBorderTopColor(String color) {
        sideBorderColors[0] = color;
    }

    public void setBorderRightColor(String color) {
        sideBorderColors[1] = color;
    }

    public void setBorderBottomColor(String color) {
        sideBorderColors[2] = color;
    }

    public void setBorderLeftColor(String color) {
        sideBorderColors[3] = color;
    }

    public void setBorderStyle(String style) {
        borderStyle = style;
        applyStyle();
    }

    public void setBorderTopStyle(String style) {
        sideBorderStyles[0] = style;
    }

    public void setBorderRightStyle(String style) {
        sideBorderStyles[1] = style;
    }

    public void setBorderBottomStyle(String style) {
        sideBorderStyles[2] = style;
    }

    public void setBorderLeftStyle(String style) {
        sideBorderStyles[3] = style;
    }

    public void setBorderRadius(float radius) {
        borderRadius = radius;
        applyStyle();
    }

    public void setTopLeftRadius(float radius) {
        // A negative value makes the corner fall back to borderRadius again.
        cornerRadii[0] = radius;
        applyStyle();
    }

    public void setTopRightRadius(float radius) {
        cornerRadii[1] = radius;
        applyStyle();
    }

    public void setBottomRightRadius(float radius) {
        cornerRadii[2] = radius;
        applyStyle();
    }

    public void setBottomLeftRadius(float radius) {
        cornerRadii[3] = radius;
        applyStyle();
    }

    /**
     * Border-prefixed names for the same corner setters.
     */
    public void setBorderTopLeftRadius(float radius) {
        setTopLeftRadius(radius);
    }

    public void setBorderTopRightRadius(float radius) {
        setTopRightRadius(radius);
    }

    public void setBorderBottomRightRadius(float radius) {
        setBottomRightRadius(radius);
    }

    public void setBorderBottomLeftRadius(float radius) {
        setBottomLeftRadius(radius);
    }

    public void setBoxShadow(String boxShadow) {
        // When both are set, applyStyle uses boxShadow and ignores shadow.
        this.boxShadow = boxShadow;
        applyStyle();
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
        applyStyle();
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        applyStyle();
    }

    public void setOpacity(float opacity) {
        // E.g. 1.5 becomes 1 and -0.2 becomes 0.
        this.opacity = Math.max(0f, Math.min(1f, opacity));
        applyStyle();
    }

    /** "hidden" hides the view and keeps its space; "visible" shows it. */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
        applyStyle();
    }

    /** Puts the style on the native view, once it exists. */
    protected void applyStyle() {
        // Before the view exists only the fields change; getView calls this again once it creates
        // the view.
        if (view == null) {
            return;
        }
        view.setAlpha(opacity);
        view.setTranslationZ(zIndex);
        view.setVisibility("hidden".equals(visibility) ? View.INVISIBLE : View.VISIBLE);
        // Only the blur length of the shadow survives, as elevation; offsets and colour are
        // dropped, so "0 2px 8px #000" gives 8.
        float elevation = shadowElevation(boxShadow != null ? boxShadow : shadow);
        view.setElevation(elevation);

        // A fresh drawable replaces the previous background each call, so every stored style field
        // is applied anew.
        GradientDrawable drawable = new GradientDrawable();
        int[] gradient = parseGradient(gradientBgColor);
        // A readable gradient wins over backgroundColor; with neither the background is
        // transparent.
        if (gradient != null) {
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(gradient);
        } else if (backgroundColor != null) {
            drawable.setColor(backgroundColor);
        } else {
            drawable.setColor(Color.TRANSPARENT);
        }
        Integer stroke = parseColor(borderColor);
        // No border unless the width is above 0 and the colour parses.
        if (borderWidth > 0 && stroke != null) {
            // Dashes are 3×width long with 2×width gaps, so width 2 gives 6 on and 4 off; dotted
            // uses the width for both. The stroke width itself is rounded, 1.5 becoming 2.
            if ("dashed".equals(borderStyle)) {
                drawable.setStroke(Math.round(borderWidth), stroke, borderWidth * 3, borderWidth * 2);
            } else if ("dotted".equals(borderStyle)) {
                drawable.setStroke(Math.round(borderWidth), stroke, borderWidth, borderWidth);
            } else {
                drawable.setStroke(Math.round(borderWidth), stroke);
            }
        }
        // A negative corner takes borderRadius: with borderRadius 8 and top-left 0, the corners
        // are 0, 8, 8, 8.
        float tl = cornerRadii[0] >= 0 ? cornerRadii[0] : borderRadius;
        float tr = cornerRadii[1] >= 0 ? cornerRadii[1] : borderRadius;
        float br = cornerRadii[2] >= 0 ? cornerRadii[2] : borderRadius;
        float bl = cornerRadii[3] >= 0 ? cornerRadii[3] : borderRadius;
        // GradientDrawable wants an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, hence each value twice.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        view.setBackground(drawable);
    }

    /** The blur radius of a CSS shadow ("x y blur color"), used as the view's elevation. */
    private static float shadowElevation(@Nullable String shadow) {
        // Fewer than three tokens, or a third token that is not a number after "px" is stripped,
        // gives 0; "8px" gives 8.
        if (shadow == null || shadow.trim().isEmpty()) {
            return 0f;
        }
        String[] parts = shadow.trim().split("\\s+");
        if (parts.length < 3) {
            return 0f;
        }
        try {
            return Float.parseFloat(parts[2].replace("px", ""));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Nullable
    private static int[] parseGradient(@Nullable String gradient) {
        if (gradient == null) {
            return null;
        }
        String body = gradient.trim();
        // Keeps the text between the first '(' and the final ')', so "linear-gradient(#fff, #000)"
        // becomes "#fff, #000"; a bare list is used as it is.
        int open = body.indexOf('(');
        if (open >= 0 && body.endsWith(")")) {
            body = body.substring(open + 1, body.length() - 1);
        }
        List<Integer> colors = new ArrayList<>();
        // Only the first token of each part is read, so a stop like "#fff 20%" counts as "#fff",
        // and a direction such as "to right" does not parse and is skipped.
        for (String part : splitTopLevel(body)) {
            Integer color = parseColor(part.trim().split("\\s+")[0]);
            if (color != null) {
                colors.add(color);
            }
        }
        // Fewer than two colours return null, so applyStyle falls back to the solid colour.
        if (colors.size() < 2) {
            return null;
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }

    /**
     * Splits on commas outside parentheses, so "rgba(0,0,0,0.5),#fff" gives two parts; the text
     * after the last comma is always added, so an empty string yields one empty part.
     */
    private static List<String> splitTopLevel(String text) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** A script colour: a number (ARGB), "#rgb", "#rrggbb", "#aarrggbb", "rgb(...)" or "rgba(...)". */
    @Nullable
    public static Integer parseColor(@Nullable Object value) {
        if (value == null) {
            return null;
        }
        // Numbers are taken as packed ARGB ints; a long is cut to its low 32 bits by intValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            // Each digit of "#rgb" is doubled: "#f80" becomes "#ff8800".
            if (text.startsWith("#") && text.length() == 4) {
                char r = text.charAt(1);
                char g = text.charAt(2);
                char b = text.charAt(3);
                return Color.parseColor("#" + r + r + g + g + b + b);
            }
            // Channels are read as integers and the optional alpha as a 0..1 fraction scaled to
            // 0..255, so rgba(255,0,0,0.5) gets alpha 128.
            if (text.startsWith("rgb")) {
                int open = text.indexOf('(');
                int close = text.lastIndexOf(')');
                String[] parts = text.substring(open + 1, close).split(",");
                int r = Integer.parseInt(parts[0].trim());
                int g = Integer.parseInt(parts[1].trim());
                int b = Integer.parseInt(parts[2].trim());
                int a = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(a, r, g, b);
            }
            // Everything else goes to Color.parseColor, which reads #rrggbb, #aarrggbb and colour
            // names such as "red".
            return Color.parseColor(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
