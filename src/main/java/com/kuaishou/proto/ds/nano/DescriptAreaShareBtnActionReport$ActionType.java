/*
 * Source-only int codes for an action type: 0 unknown, 1 show, 2 click.
 */
package com.kuaishou.proto.ds.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DescriptAreaShareBtnActionReport$ActionType {
    int ACTION_TYPE_UNKNOWN = 0;
    int ACTION_TYPE_SHOW = 1;
    int ACTION_TYPE_CLICK = 2;
}
