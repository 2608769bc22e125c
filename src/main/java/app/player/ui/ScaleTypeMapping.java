/*
 * Gives each ScaleType ordinal a case number for switch statements.
 */
package app.player.ui;

import com.kwai.framework.player.ui.impl.ScaleType;

/**
 * Ordinal lookup table used by switches over {@link ScaleType}.
 */
public final class ScaleTypeMapping {
    public static final int[] $SwitchMap$com$kwai$framework$player$ui$impl$ScaleType = new int[ScaleType.values().length];

    static {
        // NONE maps to 1 and CUSTOM_RECT to 2; every other constant keeps the array default 0,
        // which matches no case.
        $SwitchMap$com$kwai$framework$player$ui$impl$ScaleType[ScaleType.NONE.ordinal()] = 1;
        $SwitchMap$com$kwai$framework$player$ui$impl$ScaleType[ScaleType.CUSTOM_RECT.ordinal()] = 2;
    }
}
