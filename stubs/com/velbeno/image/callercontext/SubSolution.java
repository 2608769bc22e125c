// Image SDK caller tag (outside code): which rendering solution asked for an image.
package com.velbeno.image.callercontext;

/** Rendering solution an image request comes from. */
public enum SubSolution {
    NATIVE,
    TK,
    RN,
    WEB
}
