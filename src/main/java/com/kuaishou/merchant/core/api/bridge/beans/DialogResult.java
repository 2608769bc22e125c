/*
 * The page reads this reply of a bridge dialog. The ButtonType check is lint-only, because the
 * annotation is kept in source only.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Which button of a bridge dialog the user pressed. */
public class DialogResult implements Serializable {

    /** 1 positive, 2 neutral, 3 negative. */
    @IntDef({ButtonType.POSITIVE, ButtonType.NEUTRAL, ButtonType.NEGATIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonType {
        int POSITIVE = 1;
        int NEUTRAL = 2;
        int NEGATIVE = 3;
    }

    /**
     * Starts at 1, the success code the other bridge results use.
     */
    @SerializedName("result")
    public int mResult = 1;

    /**
     * Stays 0, which is no button type, until the pressed button is set.
     */
    @ButtonType
    @SerializedName("buttonType")
    public int buttonType;
}
