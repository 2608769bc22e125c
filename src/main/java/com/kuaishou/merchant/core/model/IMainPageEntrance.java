/*
 * Names the three int codes for how the main page is entered: login, refresh or reboot.
 */
package com.kuaishou.merchant.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IMainPageEntrance {
    @Retention(RetentionPolicy.SOURCE)
    public @interface EntranceType {
        int LOGIN = 0;
        int REFRESH = 1;
        int REBOOT = 2;
    }
}
