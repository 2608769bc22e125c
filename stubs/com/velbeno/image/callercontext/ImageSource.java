// Image SDK caller tag (outside code): where in the app an image request starts.
package com.velbeno.image.callercontext;

/** Origin of an image request; each value can start a caller context of its own. */
public enum ImageSource {
    UNKNOWN;

    public CallerContext newCallerContext() {
        return CallerContext.builder().setImageSource(this).build();
    }
}
