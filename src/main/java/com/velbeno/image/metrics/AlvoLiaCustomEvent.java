/*
 * Describes one abnormal-usage report as a CustomEvent. The event carries a value given by the
 * caller under the fixed biz VIDEO and key VIDEO_IMAGE_ABNORMAL_USAGE. Its common parameters come
 * from an anonymous f_2 that is built only from constants.
 */
package com.velbeno.image.metrics;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.kwai.middleware.velvara.logger.CustomEvent;
import com.kwai.middleware.velvara.logger.f_2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 基建异常的上报事件
 */
public class AlvoLiaCustomEvent extends CustomEvent {
    public static final String SDK_NAME = "KwaiImage";
    public static final String BIZ = "VIDEO";
    public static final String SUB_BIZ = "IMAGE";
    public static final String KEY = "VIDEO_IMAGE_ABNORMAL_USAGE";

    /**
     * The payload returned by value(), stored as given, null included.
     */
    public final String mValue;
    /**
     * Returned by g() of the common params built below.
     */
    public static final float DEFAULT_RATIO = 1.0f;

    public AlvoLiaCustomEvent(String value) {
        this.mValue = value;
    }

    @Override
    public f_2 commonParams() {
        Object result = PatchProxy.apply(null, this, AlvoLiaCustomEvent.class, "1");
        if (result != PatchProxyResult.class) {
            return (f_2) result;
        }
        // A new object on each call whose methods only return constants: b gives "NATIVE", g gives
        // DEFAULT_RATIO, h gives SDK_NAME and i gives SUB_BIZ, e and f give false, and j, c and d
        // give null.
        return new f_2() {
            @Override
            public f_2.a_2 j() {
                return null;
            }

            @Override
            public String b() {
                return "NATIVE";
            }

            @Override
            public boolean e() {
                return false;
            }

            @Override
            public boolean f() {
                return false;
            }

            @Override
            public float g() {
                return DEFAULT_RATIO;
            }

            @Override
            public String h() {
                return SDK_NAME;
            }

            @Nullable
            @Override
            public JsonObject c() {
                return null;
            }

            @Nullable
            @Override
            public String d() {
                return null;
            }

            @Override
            public String i() {
                return SUB_BIZ;
            }
        };
    }

    @Override
    public String value() {
        return mValue;
    }

    @Override
    public String biz() {
        return BIZ;
    }

    @Override
    public String key() {
        return KEY;
    }

    @Override
    public CustomEvent.a_2 toBuilder() {
        return null;
    }
}
