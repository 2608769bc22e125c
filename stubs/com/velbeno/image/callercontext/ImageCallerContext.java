// Outside code: the image library's caller context, the tag a caller attaches to an image request (which business and view asked for it).
package com.velbeno.image.callercontext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageCallerContext {

    /** The business that loads the image. */
    @Nullable public String biz;
    /** The view that shows the image. */
    @Nullable public String viewName;
    /** The class of the caller; empty when unknown. */
    @NonNull public String callerClass = "";

    public ImageCallerContext() {}

    public ImageCallerContext(@Nullable String biz, @Nullable String viewName) {
        this.biz = biz;
        this.viewName = viewName;
    }

    @NonNull
    @Override
    public String toString() {
        return "ImageCallerContext{biz=" + biz + ", viewName=" + viewName + ", callerClass=" + callerClass + "}";
    }
}
