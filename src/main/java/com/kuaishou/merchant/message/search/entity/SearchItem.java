/*
 * Describes one row of the search list: type picks the row kind from Type, and the other fields
 * carry the user, the total hit count, whether the row closes its group, and the keyword.
 */
package com.kuaishou.merchant.message.search.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchItem {
    /**
     * item 类型
     */
    @IntDef({Type.UNKNOWN, Type.USER, Type.MESSAGE, Type.USER_LABEL, Type.MESSAGE_LABEL, Type.USER_EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int UNKNOWN = 0;
        // 用户item
        int USER = 1;
        // 消息item
        int MESSAGE = 2;
        // 其他搜索item标签（用户）
        int USER_LABEL = 3;
        // 其他搜索item标签（消息）
        int MESSAGE_LABEL = 4;
        // 搜索用户空态item
        int USER_EMPTY = 5;
    }

    public int type;
    public TargetUser targetUser;
    public long total;
    // 标签所在的item是否为其对应content的终结
    public boolean isLast;
    // 搜索词
    public String keyword;

    /**
     * Used for rows without a user, such as the USER_LABEL header or the USER_EMPTY placeholder;
     * targetUser stays null and isLast false.
     */
    public SearchItem(@Type int type, long total, String keyword) {
        this.type = type;
        this.total = total;
        this.targetUser = null;
        this.isLast = false;
        this.keyword = keyword;
    }

    public SearchItem(@Type int type, long total, TargetUser user, boolean isLast, String keyword) {
        this.type = type;
        this.total = total;
        this.targetUser = user;
        this.isLast = isLast;
        this.keyword = keyword;
    }
}
