package com.kwai.library.widget.popup.bubble;

/** The types of a bubble: the side of its anchor view it shows on. */
public interface BubbleInterface {

    /** The side of the anchor (or of the given location) the bubble shows on; its arrow points back. */
    enum Position {
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
}
