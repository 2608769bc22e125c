/*
 * Source-only int annotation for beauty labels, rising from no beauty at 1 through light at 2 to
 * full beauty at 3, with 0 as unknown.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface LiveBeautyMessages$SCLiveBeautyLabel$BeautyLabel {
    public static final int LIGHT_BEAUTY = 2;
    public static final int NO_BEAUTY = 1;
    public static final int UNKNOWN = 0;
    public static final int WITH_BEAUTY = 3;
}
