/*
 * Source-only int codes for a button type: 0 unknown, 1 inside, 2 outside.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DescriptAreaShareBtnActionReport$ButtonType {
    int BUTTON_TYPE_UNKNOWN = 0;
    /**
     * 内置按钮
     */
    int BUTTON_TYPE_INSIDE = 1;
    int BUTTON_TYPE_OUTSIDE = 2;
}
