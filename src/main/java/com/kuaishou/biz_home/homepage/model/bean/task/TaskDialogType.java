/*
 * Defines int codes 0 to 7 for kinds of task dialog as constants on an annotation with SOURCE
 * retention, so the annotation is dropped at compile time while its values remain usable.
 */
package com.kuaishou.biz_home.homepage.model.bean.task;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskDialogType {
    int UNKNOWN = 0;
    //任务成功弹窗
    int GROWTH_TASK_SUCCESS = 1;
    //任务晋级成功弹窗
    int GROWTH_TASK_PROMOTE = 2;
    //任务失败弹窗
    int GROWTH_TASK_FAILED = 3;
    //任务部分成功弹窗
    int GROWTH_TASK_PARTIAL_SUCCESS = 4;
    //任务预警弹窗
    int GROWTH_TASK_RISK_WARN = 5;
    //任务中断弹窗
    int GROWTH_TASK_RISK_INTERRUPT = 6;
    //新店入住任务弹窗
    int NEW_STORE_IN = 7;
}
