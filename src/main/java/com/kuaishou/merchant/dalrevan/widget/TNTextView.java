/*
 * Renders one text element of the script view tree as an Android TextView. The renderer's
 * TextBinder turns each incoming prop into a setter call. The setter stores the value in a field
 * and, once a context exists, pushes every field onto the view again through applyText.
 * createNativeView builds the TextView and runs the same applyText, so values set before the view
 * existed still take effect. Props that are not text props go to the base view's style setters.
 */
package com.kuaishou.merchant.dalrevan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Map;

import binder.MediaSourceBinder;
import binder.ViewBinderSupport;
import bridge.LookupKey;

/**
 * The script renderer's text element: a TextView whose text comes from the element's children or
 * its "text" prop, styled by the text props (fontSize, color, fontWeight, textAlign, lines) and the
 * base view style.
 */
public class TNTextView extends TNBaseView<TextView> {

    /**
     * Never null: setText turns null into an empty string, so applyText always has text to set.
     */
    private CharSequence text = "";
    /**
     * Size in density-independent pixels, applied with COMPLEX_UNIT_DIP.
     */
    private float fontSize = 14f;
    /**
     * Null until a color prop arrives; while it is null, applyText leaves the TextView's own
     * default color in place.
     */
    private Integer color;
    private boolean bold;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * Zero or less means no line limit; a positive value caps the lines and ellipsizes the end.
     */
    private int maxLines;

    @NonNull
    @Override
    public TextView createNativeView(@NonNull Context context) {
        TextView view = new TextView(context);
        applyText(view);
        return view;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        refresh();
    }

    public CharSequence getText() {
        return text;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        refresh();
    }

    public void setColor(Object color) {
        this.color = parseColor(color);
        refresh();
    }

    public void setFontWeight(Object weight) {
        String value = String.valueOf(weight);
        // The weight is compared as a string, so 700 or "700" becomes "700", which sorts at or
        // after "600" and has three characters, giving bold. 400 gives normal, and a null weight
        // becomes "null", which has four characters and so is normal.
        this.bold = "bold".equals(value) || value.compareTo("600") >= 0 && value.length() == 3;
        refresh();
    }

    public void setTextAlign(String align) {
        // Any value other than center or right, null included, aligns to the start; vertical
        // centering is kept in every case.
        int horizontal = "center".equals(align) ? Gravity.CENTER_HORIZONTAL
                : "right".equals(align) ? Gravity.END : Gravity.START;
        this.gravity = horizontal | Gravity.CENTER_VERTICAL;
        refresh();
    }

    public void setLines(int lines) {
        this.maxLines = lines;
        refresh();
    }

    private void refresh() {
        // While there is no context, a setter only records its value, and createNativeView applies
        // it later.
        if (getContext() != null) {
            applyText(getView());
        }
    }

    private void applyText(TextView view) {
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        if (color != null) {
            view.setTextColor(color);
        }
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        view.setGravity(gravity);
        if (maxLines > 0) {
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            view.setMaxLines(Integer.MAX_VALUE);
            view.setEllipsize(null);
        }
    }

    @Override
    public MediaSourceBinder createEventHandler() {
        return new TextBinder();
    }

    /** Text props first; the rest are the base style of every view. */
    static final class TextBinder implements MediaSourceBinder<TNTextView> {
        @Override
        public void applyAttrs(Object object, Map<String, Object> props) {
            // Each entry goes through applyAttr in the map's iteration order, and every setter
            // refreshes, so the view is restyled once per prop.
            for (Map.Entry<String, Object> entry : props.entrySet()) {
                applyAttr(object, entry.getKey(), entry.getValue());
            }
        }

        @Override
        public void applyAttr(Object object, String propName, Object propValue) {
            TNTextView view = (TNTextView) object;
            switch (propName) {
                case "text":
                    view.setText(propValue == null ? "" : String.valueOf(propValue));
                    break;
                case "fontSize":
                    // Numeric props are cast to Number, so a value of another type makes the cast
                    // throw.
                    view.setFontSize(ViewBinderSupport.toFloat((Number) propValue));
                    break;
                case "color":
                    view.setColor(propValue);
                    break;
                case "fontWeight":
                    view.setFontWeight(propValue);
                    break;
                case "textAlign":
                    view.setTextAlign((String) propValue);
                    break;
                case "lines":
                // Both names set the same line limit.
                case "numberOfLines":
                    view.setLines(ViewBinderSupport.toInt((Number) propValue));
                    break;
                case "backgroundColor":
                    view.setBackgroundColor(propValue);
                    break;
                case "opacity":
                    view.setOpacity(ViewBinderSupport.toFloat((Number) propValue));
                    break;
                case "borderRadius":
                    view.setBorderRadius(ViewBinderSupport.toRadius((Number) propValue));
                    break;
                case "visibility":
                    view.setVisibility((String) propValue);
                    break;
                // Unknown prop names are ignored.
                default:
                    break;
            }
        }

        @Override
        public TNTextView createView(LookupKey lookupKey) {
            return new TNTextView();
        }

        /**
         * This and the remaining methods all delegate to ViewBinderSupport, passing this binder.
         */
        @Override
        public boolean hasProp(String name) {
            return ViewBinderSupport.hasProp(this, name);
        }

        @Override
        public String canCacheProp() {
            return ViewBinderSupport.canCacheProp(this);
        }

        @Override
        public String propName(int index) {
            return ViewBinderSupport.propName(this, index);
        }

        @Override
        public boolean setProp(Object object, String propName, Object propValue) {
            return ViewBinderSupport.setProp(this, object, propName, propValue);
        }

        @Override
        public boolean hasMethod(String name) {
            return ViewBinderSupport.hasMethod(this, name);
        }

        @Override
        public Object getProp(Object object, String propName) {
            return ViewBinderSupport.getProp(this, object, propName);
        }

        @Override
        public Object callMethod(Object object, String methodName, Object[] args) {
            return ViewBinderSupport.callMethod(this, object, methodName, args);
        }

        @Override
        public String getName() {
            return ViewBinderSupport.getName(this);
        }

        @Override
        public int propIndex(String propName) {
            return ViewBinderSupport.propIndex(this, propName);
        }
    }
}
