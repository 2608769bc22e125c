/*
 * Contract for component beans: each reports a component type code. Nested source-retention
 * annotations name the allowed render types and component type codes.
 */
package com.kuaishou.merchant.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IDataBean {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
        String RN = "RN";
        String NATIVE = "Native";
        String TK = "TK";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ComponentType {
        int UN_SUPPORT = 0;
        int MAIN_ACCOUNT_INFO = 1;
        int TODO_LIST = 2;
        int TASK = 4;
        int APP_LIST = 3;
        int DASHBOARD = 5;
        int BANNER = 6;
        int CPS = 7;
        int UNIVERSITY = 8;
        int MESSAGE = 9;
        int SUB_ACCOUNT_INFO = 10;
        int SEARCH = 12;
        int SEARCH_TOC = 13;
        int MAIN_ACCOUNT_INFO_TOC = 14;
        int TAIL_TOC = 15;
        int COMMON_RN = 17;
        int BIZ_ASSISTANT = 18;
        int COMMON_TK = 19;
    }

    int getComponentType();
}
