// Image SDK caller description builder, short-named form (outside code): d() starts one, b(biz) tags the business, a() builds it.
package com.velbeno.image.callercontext;

import androidx.annotation.NonNull;

public class b_2 {

    private final CallerContext.Builder mBuilder = CallerContext.newBuilder();

    @NonNull
    public static b_2 d() {
        return new b_2();
    }

    /** Tags the requesting business. */
    @NonNull
    public b_2 b(String biz) {
        mBuilder.setBiz(biz);
        return this;
    }

    @NonNull
    public CallerContext a() {
        return mBuilder.build();
    }
}
