// Popup library's bubble option (outside code): how urgent a bubble is when several want to show.
package com.velbeno.gifshow.widget.popup;

import androidx.annotation.NonNull;

public class KwaiBubbleOption {

    /** LEVEL_S shows at once; LEVEL_1 before LEVEL_2. */
    public enum Level {
        LEVEL_S,
        LEVEL_1,
        LEVEL_2
    }

    public static final KwaiBubbleOption DEFAULT = new KwaiBubbleOption(Level.LEVEL_2);
    /** The option of styled guide bubbles. */
    public static final KwaiBubbleOption BUBBLE_STYLE = new KwaiBubbleOption(Level.LEVEL_1);

    @NonNull
    public final Level level;

    /** Rank among queued bubbles; a smaller one goes first. */
    public final int priority;

    /** The rank follows the level: LEVEL_S first, LEVEL_2 last. */
    public KwaiBubbleOption(@NonNull Level level) {
        this(level, level.ordinal());
    }

    public KwaiBubbleOption(@NonNull Level level, int priority) {
        this.level = level;
        this.priority = priority;
    }

}
