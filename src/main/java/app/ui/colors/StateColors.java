/*
 * Builds a ColorStateList for selection and press feedback from a source list. On Lollipop and
 * later it produces two entries whose colors have their alpha doubled. On older versions it lists
 * nine state combinations plus a fallback, with each color taken unchanged from the source list.
 * getStateColor looks up each combination and doubles the alpha when lollipopOrLater is set.
 */
package app.ui.colors;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

/**
 * Helper class to generate state-dependent ColorStateLists.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StateColors {


    /**
     * Evaluated once when the class loads; it picks both the state table and whether alpha is
     * doubled.
     */
    public static final boolean lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    public static final int[] hoveredFocused = new int[]{android.R.attr.state_hovered, android.R
            .attr.state_focused};
    public static final int[] focused = new int[]{android.R.attr.state_focused};
    public static final int[] hovered = new int[]{android.R.attr.state_hovered};
    public static final int[] selectedPressed = new int[]{android.R.attr.state_selected, android
            .R.attr.state_pressed};
    public static final int[] selectedHoveredFocused = new int[]{android.R.attr.state_selected,
            android.R.attr
                    .state_hovered, android.R.attr.state_focused};
    public static final int[] selectedFocused = new int[]{android.R.attr.state_selected,
            android.R.attr
                    .state_focused};
    public static final int[] selectedHovered = new int[]{android.R.attr.state_selected, android
            .R.attr.state_hovered};
    public static final int[] selected = new int[]{android.R.attr.state_selected};

    /**
     * Build a ColorStateList for the selected, pressed, focused and hovered states.
     */
    @NonNull
    public static ColorStateList buildStateList(@Nullable ColorStateList colorStateList) {
        int[][] stateSet;
        int[] colors;
        // Only two entries here: selected views use the selected-and-pressed color, and all others
        // use the pressed color.
        if (lollipopOrLater) {
            stateSet = new int[][]{
                    selected,
                    StateSet.NOTHING
            };
            colors = new int[]{
                    getStateColor(colorStateList, selectedPressed),
                    getStateColor(colorStateList, statePressed)
            };
        } else {
            // ColorStateList uses the first spec that matches, so combinations with more states
            // come before their subsets, and StateSet.NOTHING, which matches any state, comes
            // last.
            stateSet = new int[][]{
                    selectedPressed,
                    selectedHoveredFocused,
                    selectedFocused,
                    selectedHovered,
                    selected,
                    statePressed,
                    hoveredFocused,
                    focused,
                    hovered,
                    StateSet.NOTHING
            };

            // Plain selected and the fallback map to 0, a fully transparent color; every other
            // position lines up with stateSet above.
            colors = new int[]{
                    getStateColor(colorStateList, selectedPressed),
                    getStateColor(colorStateList, selectedHoveredFocused),
                    getStateColor(colorStateList, selectedFocused),
                    getStateColor(colorStateList, selectedHovered),
                    0,
                    getStateColor(colorStateList, statePressed),
                    getStateColor(colorStateList, hoveredFocused),
                    getStateColor(colorStateList, focused),
                    getStateColor(colorStateList, hovered),
                    0
            };
        }
        return new ColorStateList(stateSet, colors);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @ColorInt
    public static int doubleAlpha(@ColorInt int color) {
        // Example: alpha 0x40 (64) becomes 128, while alpha 0x90 (144) would become 288 and is
        // capped at 255. The RGB channels are kept.
        return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    @ColorInt
    public static int getStateColor(@Nullable ColorStateList colorStateList, int[] stateSet) {
        // A null list gives 0 for every state; otherwise a state with no match falls back to the
        // list's default color.
        int defaultColor = colorStateList != null ? colorStateList.getDefaultColor() : 0;
        int stateColor = colorStateList != null
                ? colorStateList.getColorForState(stateSet, defaultColor)
                : 0;
        return lollipopOrLater ? doubleAlpha(stateColor) : stateColor;
    }
}
