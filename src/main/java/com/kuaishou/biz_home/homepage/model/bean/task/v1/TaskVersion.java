package com.kuaishou.biz_home.homepage.model.bean.task.v1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 任务版本
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TaskVersion {
    /**
     * 版本1
     */
    String v1 = "v1";
}
