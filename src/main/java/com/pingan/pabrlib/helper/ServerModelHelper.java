package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.model.ModelWrapper;

/** Reading the liveness service answers. */
public final class ServerModelHelper {
    /** Result code of a successful answer. */
    public static final String SUCCESS_CODE = "0";

    private ServerModelHelper() {}

    /** True for a non-null answer with code "0" and a payload. */
    public static boolean isSuccess(ModelWrapper<?> wrapper) {
        return wrapper != null && SUCCESS_CODE.equals(wrapper.code) && wrapper.model != null;
    }
}
