/*
 * Maps each page constant to a fixed page identifier string, readable through the public field or
 * the getter.
 */
package com.kuaishou.biz_misc.newcontainer.model;

import org.jetbrains.annotations.NotNull;

public enum PageName {
    BUSINESS("NEWAPP_BUSINESS_PAGE"),
    PRE_BUSINESS("NEWAPP_PRE_BUSINESS_PAGE"),
    MINE("NEWAPP_MINE_PAGE");

    @NotNull
    public final String pageName;

    PageName(String pageName) {
        this.pageName = pageName;
    }

    @NotNull
    public final String getPageName() {
        return pageName;
    }

}
