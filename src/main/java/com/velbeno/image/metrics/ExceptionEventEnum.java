package com.velbeno.image.metrics;

/** Kinds of image loading failures put into exception reports; UNKNOWN until a kind is known. */
public enum ExceptionEventEnum {
    UNKNOWN,
    /** The image library was initialized a second time. */
    REPEAT_INIT,
    /** A request carried coordinates that are not valid. */
    INVALID_COORD,
    /** A request came without a URL. */
    NULL_URL
}
