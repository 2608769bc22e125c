/*
 * Names int codes for the statistic kinds in the author info region, covering online, like and
 * zuan counts, with zero as unknown.
 */
package com.kuaishou.protobuf.livestream.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveAuthorInfoRegionStatisticsBiz {
    public static final int LIVE_AUTHOR_INFO_REGION_STAT_LIKE_COUNT = 2;
    public static final int LIVE_AUTHOR_INFO_REGION_STAT_ONLINE_COUNT = 1;
    public static final int LIVE_AUTHOR_INFO_REGION_STAT_UNKNOWN = 0;
    public static final int LIVE_AUTHOR_INFO_REGION_STAT_ZUAN_COUNT = 3;
}
