/*
 * Turns selector attributes from a view's XML attribute set into a state-dependent background,
 * text color and press effect on that view. inflateSelector wraps the obtained attribute groups in
 * TypedAttrs for applyAttributes, which picks a drawable builder from the groups holding values
 * and installs its result through applyDrawable and applyBackground.
 */
package ui.selector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import attr.AttrReader;
import attr.TypedAttrs;

public final class SelectorInflater {
    public static View applyAttributes(View view, AttrReader states, AttrReader statesExt, AttrReader extStates, AttrReader extStatesExt, AttrReader textColor, AttrReader shapeInFlow) throws Exception {
        if (PatchProxy.isSupport(SelectorInflater.class)) {
            Object invoker = PatchProxy.apply(
                    new Object[]{view, states, statesExt, extStates, extStatesExt, textColor, shapeInFlow},
                    null, SelectorInflater.class, "2");
            if (invoker != PatchProxyResult.class) {
                return (View) invoker;
            }
        }

        // With no states, extStates or textColor values, only the optional press effect is
        // applied.
        if (states.getIndexCount() == 0 && extStates.getIndexCount() == 0 && textColor.getIndexCount() == 0) {
            if (statesExt.getIndexCount() > 0 && statesExt.getBoolean(SelectorAttrs.statesExtPressEffect, false)) {
                StateTintUtil.applyPressedState(view);
            }

            return view;
        } else {
            // extStates takes priority over states; states is also passed on as the source of
            // inset attributes.
            if (extStates.getIndexCount() > 0) {
                applyDrawable(com.velbeno.widget.selector.drawable.a_2.b(states, extStates, shapeInFlow, statesExt), view, states);
            } else if (states.getIndexCount() > 0) {
                applyDrawable(com.velbeno.widget.selector.drawable.a_2.a(states, shapeInFlow, statesExt, true), view, states);
            }

            if (view instanceof TextView && textColor.getIndexCount() > 0) {
                ((TextView) view).setTextColor(com.velbeno.widget.selector.drawable.a_2.c(textColor));
            }

            // Runs last because StateTintUtil reads the current background and text colors, so it
            // fades the new values.
            if (statesExt.getBoolean(SelectorAttrs.statesExtPressEffect, false)) {
                StateTintUtil.applyPressedState(view);
            }

            return view;
        }
    }

    /**
     * If applyAttributes throws, the stack trace is printed and the view is returned without
     * rethrowing, keeping whatever was applied before.
     */
    public static View inflateSelector(Context context, AttributeSet attrs, View view) {
        Object invoker = PatchProxy.applyThreeRefs(context, attrs, view, null, SelectorInflater.class, "1");
        if (invoker != PatchProxyResult.class) {
            return (View) invoker;
        }

        TypedArray states = context.obtainStyledAttributes(attrs, SelectorAttrs.states);
        TypedArray statesExt = context.obtainStyledAttributes(attrs, SelectorAttrs.statesExt);
        TypedArray extStates = context.obtainStyledAttributes(attrs, SelectorAttrs.extStates);
        // extStatesExt is never obtained, so its TypedAttrs is built from null.
        TypedArray extStatesExt = null;
        TypedArray textColor = context.obtainStyledAttributes(attrs, SelectorAttrs.textColor);
        TypedArray shapeInFlow = null;
        // A non-zero statesShapeStyle id serves as the default style for the shape attributes;
        // otherwise shapeInFlow stays null.
        int flowId = states.getResourceId(SelectorAttrs.statesShapeStyle, 0);
        if (flowId != 0) {
            shapeInFlow = context.obtainStyledAttributes(attrs, SelectorAttrs.shape, 0, flowId);
        }

        View result;
        try {
            result = applyAttributes(view, new TypedAttrs(states), new TypedAttrs(statesExt),
                    new TypedAttrs(extStates), new TypedAttrs(extStatesExt),
                    new TypedAttrs(textColor), new TypedAttrs(shapeInFlow));
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        } finally {
            // Recycled whether applyAttributes returned or threw, so readers wrapping these arrays
            // must not outlive this call.
            states.recycle();
            statesExt.recycle();
            extStates.recycle();
            textColor.recycle();
            if (shapeInFlow != null) {
                shapeInFlow.recycle();
            }

        }

        return result;
    }

    public static void applyBackground(Drawable back, View view, @Nullable AttrReader inFlow) {
        if (PatchProxy.applyVoidThreeRefs(back, view, inFlow, null, SelectorInflater.class, "4")) {
            return;
        }

        // Without inFlow or either inset attribute, the drawable is installed as given.
        if (inFlow != null && inFlow.hasValue(SelectorAttrs.statesInset) && inFlow.hasValue(SelectorAttrs.statesInsetFlags)) {
            float padding = inFlow.getDimension(SelectorAttrs.statesInset, 0.0F);
            int flag = inFlow.getInt(SelectorAttrs.statesInsetFlags, 0);
            // Each flag bit picks one side's sign, 2 left, 4 top, 8 right, 16 bottom, a set bit
            // meaning +padding and a clear one -padding; padding 10 with flags 6 gives left 10,
            // top 10, right -10, bottom -10, extending the layer past the right and bottom edges.
            float leftOffset = hasFlag(flag, 2) ? padding : -padding;
            float topOffset = hasFlag(flag, 4) ? padding : -padding;
            float rightOffset = hasFlag(flag, 8) ? padding : -padding;
            float bottomOffset = hasFlag(flag, 16) ? padding : -padding;
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{back});
            // The int casts truncate toward zero, so -10.7 becomes -10.
            layerDrawable.setLayerInset(0, (int) leftOffset, (int) topOffset, (int) rightOffset, (int) bottomOffset);
            back = layerDrawable;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(back);
        } else {
            view.setBackgroundDrawable(back);
        }
    }

    public static void applyDrawable(Drawable back, View view, AttrReader states) {
        if (PatchProxy.applyVoidThreeRefs(back, view, states, null, SelectorInflater.class, "3")) {
            return;
        }

        applyBackground(back, view, states);
    }

    /**
     * True only when every bit of state is set in flag: flag 6 with state 2 is true, with state 8
     * false.
     */
    public static boolean hasFlag(int flag, int state) {
        return (flag & state) == state;
    }

    public SelectorInflater() {}
}
