package com.velbeno.image.metrics;

/** Kinds of image loading failures put into exception reports; UNKNOWN until a kind is known. */
public enum ExceptionEventEnum {
    UNKNOWN
}
