/*
 * Int codes for what a tap on the district rank does: nothing, or jump to a rank list.
 */
package com.kuaishou.livestream.message.nano;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopDistrictRank$ClickActionType {
    int UNKNOWN_ACTION_TYPE = 0; //不响应
    int RANK_TYPE = 1; //跳转榜单
}
