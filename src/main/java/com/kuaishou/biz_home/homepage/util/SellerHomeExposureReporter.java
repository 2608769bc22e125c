package com.kuaishou.biz_home.homepage.util;

import com.kuaishou.biz_home.homepage.model.bean.BizAssistantDataBean;
import com.kuaishou.biz_home.homepage.model.bean.CPSDataBean;
import com.kuaishou.biz_home.homepage.model.bean.DashboardDataBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;
import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;

import collection.CollectionUtils2;

import executor.BackgroundExecutor;

import app.homepage.utils.MerchantCultivateReporter;
import app.homepage.utils.SelectionStateHolder;
import app.homepage.utils.TodoRedDotHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.StatLogger2;

public class SellerHomeExposureReporter {

    public static final String PAGE_NAME = "SELLER_HOME_PAGE";
    public static final Set<Integer> exposedPositions = new HashSet<>();
    public static final Set<Long> exposedIds = new HashSet<>();

    public static void reportExposureAsync(final int start, final int end, ArrayList<BaseDataBean> dataList) {
        if (PatchProxy.isSupport(SellerHomeExposureReporter.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(start), Integer.valueOf(end), dataList, null, SellerHomeExposureReporter.class, "2")) {
            return;
        }
        // The list is copied before the thread hop, so later changes to the caller's list do not
        // shift the positions reported. The copy is shallow, and the beans themselves are shared.
        final ArrayList<BaseDataBean> dataCopy = new ArrayList<>(dataList);
        BackgroundExecutor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SellerHomeExposureReporter.reportExposure(start, end, dataCopy);
            }
        });
    }

    public static synchronized void reportExposure(int start, int end, ArrayList<BaseDataBean> dataList) {
        // Returns without logging for a negative bound, a reversed range, a null list, or when the
        // recorded positions equal the list size. For example, a 10-item list with 10 recorded
        // positions returns at once. end must be below the list size, because dataList.get(start)
        // is not bounds-checked.
        if ((PatchProxy.isSupport(SellerHomeExposureReporter.class) && PatchProxy.applyVoidThreeRefs(Integer.valueOf(start), Integer.valueOf(end), dataList, null, SellerHomeExposureReporter.class, "3")) || start <= -1 || end <= -1 || start > end || dataList == null || exposedPositions.size() == dataList.size()) {
            return;
        }
        while (start <= end) {
            // add returns false for a position already recorded, so that position is skipped. A
            // position is recorded before its bean is checked, so a null bean, or one whose type
            // logs nothing, is still marked as exposed.
            if (exposedPositions.add(Integer.valueOf(start))) {
                BaseDataBean baseDataBean = dataList.get(start);
                if (baseDataBean == null) {
                    start++;
                } else {
                    int componentType = baseDataBean.getComponentType();
                    // Each type branch also checks the bean's class, so a bean whose class does
                    // not match its type logs nothing.
                    if (componentType != 2) {
                        if (componentType != 5) {
                            if (componentType != 18) {
                                if (componentType != 4) {
                                    if (componentType != 7) {
                                        if (componentType == 9) {
                                            // Type 9 logs a single event with no parameters.
                                            StatLogger2.logEvent("SELLER_HOME_PAGE", "PLATFORM_MESSAGE_BLCOK");
                                        }
                                    } else if (baseDataBean instanceof CPSDataBean) {
                                        CPSDataBean cpsDataBean = (CPSDataBean) baseDataBean;
                                        if (cpsDataBean.mProps != null && cpsDataBean.mProps.mData != null && cpsDataBean.mProps.mData.size() > 0) {
                                            // Logs one event per non-null entry, with its title
                                            // and its index among the entries. For example, 3
                                            // entries give pos 0, 1 and 2.
                                            for (int position = 0; position < cpsDataBean.mProps.mData.size(); position++) {
                                                CPSDataBean.Data data = cpsDataBean.mProps.mData.get(position);
                                                if (data != null) {
                                                    Map<String, Object> params = new HashMap<>();
                                                    params.put("name", data.mTitle);
                                                    params.put("pos", Integer.valueOf(position));
                                                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "ALLIANCE_CARD", params);
                                                }
                                            }
                                        }
                                    }
                                } else if (baseDataBean instanceof TaskDataBean) {
                                    TaskDataBean taskDataBean = (TaskDataBean) baseDataBean;
                                    if (taskDataBean.mProps != null && !CollectionUtils2.isEmpty(taskDataBean.mProps.mData) && taskDataBean.mProps.mData.get(0) != null && !CollectionUtils2.isEmpty(taskDataBean.mProps.mData.get(0).mTaskInfoV1List)) {
                                        // A negative stored index means no selection, and the loop
                                        // below then picks a default.
                                        int checkedIndex = SelectionStateHolder.getSelectedIndex();
                                        List<TaskInfoV1Bean> list = taskDataBean.mProps.mData.get(0).mTaskInfoV1List;
                                        // Without a stored selection, the first task marked as default is used.
                                        for (int taskIndex = 0; taskIndex < list.size(); taskIndex++) {
                                            TaskInfoV1Bean taskInfoV1Bean = list.get(taskIndex);
                                            if (taskInfoV1Bean != null && taskInfoV1Bean.mDefaultShow && checkedIndex < 0) {
                                                checkedIndex = taskIndex;
                                            }
                                        }
                                        // An index past the end, or no selection and no default
                                        // task, falls back to the first task. For example, a
                                        // stored index of 5 with 3 tasks reports task 0.
                                        int reportIndex = 0;
                                        if (checkedIndex >= 0 && checkedIndex < list.size()) {
                                            reportIndex = checkedIndex;
                                        }
                                        MerchantCultivateReporter.reportTaskEntrances(list.get(reportIndex));
                                    }
                                }
                            } else if (baseDataBean instanceof BizAssistantDataBean) {
                                BizAssistantDataBean bizAssistantDataBean = (BizAssistantDataBean) baseDataBean;
                                if (bizAssistantDataBean.mProps != null && !CollectionUtils2.isEmpty(bizAssistantDataBean.mProps.mData) && bizAssistantDataBean.mProps.mData.get(0) != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    // is_task is true when the first entry's item list is
                                    // non-empty.
                                    params.put("is_task", Boolean.valueOf(!CollectionUtils2.isEmpty(bizAssistantDataBean.mProps.mData.get(0).mItem)));
                                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "BUSINESS_ASSISTANT_CARD", params);
                                }
                            }
                        } else if (baseDataBean instanceof DashboardDataBean) {
                            DashboardDataBean dashboardDataBean = (DashboardDataBean) baseDataBean;
                            if (dashboardDataBean.mProps != null && dashboardDataBean.mProps.mData != null && dashboardDataBean.mProps.mData.size() > 0) {
                                // Logs one event per non-null entry, with its title and value
                                // text.
                                for (int position = 0; position < dashboardDataBean.mProps.mData.size(); position++) {
                                    DashboardDataBean.Data data = dashboardDataBean.mProps.mData.get(position);
                                    if (data != null) {
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("name", data.mTitle);
                                        params.put("num", data.mValueText);
                                        StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "DEAL_DATA_CARD", params);
                                    }
                                }
                            }
                        }
                    } else if (baseDataBean instanceof TodoListDataBean) {
                        TodoListDataBean todoListDataBean = (TodoListDataBean) baseDataBean;
                        if (todoListDataBean.mProps != null && todoListDataBean.mProps.mData != null && todoListDataBean.mProps.mData.size() > 0) {
                            int count = 0;
                            // 2 when the list is cut to the threshold, 1 when shown in full beyond it, 0 when it fits
                            int openState = 2;
                            TodoRedDotHelper.todoEnabled = false;
                            List<TodoListDataBean.Data> todoList = todoListDataBean.mProps.mData;
                            // A list at or under the threshold is reported in full, with state 0,
                            // which leaves open_state out.
                            if (todoList.size() <= TodoRedDotHelper.todoThreshold) {
                                count = todoList.size();
                                openState = 0;
                            } else if (TodoRedDotHelper.getCachedFlagSet()) {
                                if (TodoRedDotHelper.getCachedFlag()) {
                                    count = todoList.size();
                                    openState = 1;
                                } else {
                                    TodoRedDotHelper.todoEnabled = true;
                                    count = TodoRedDotHelper.todoThreshold;
                                }
                            } else if (TodoRedDotHelper.hasPendingTodo(todoList)) {
                                count = todoList.size();
                                openState = 1;
                            } else {
                                count = TodoRedDotHelper.todoThreshold;
                            }
                            for (int position = 0; position < count; position++) {
                                TodoListDataBean.Data item = todoList.get(position);
                                if (item != null) {
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("name", item.mName);
                                    params.put("num", item.mValue);
                                    // open_state is added only for the cut or opened states, never
                                    // for a list that fits.
                                    if (openState > 0) {
                                        params.put("open_state", Integer.valueOf(openState));
                                    }
                                    StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "ORDER_CARD", params);
                                }
                            }
                        }
                    }
                    // Advances past a handled bean; a null bean takes the earlier increment
                    // instead.
                    start++;
                }
            } else {
                start++;
            }
        }
    }

    /**
     * Clearing both sets lets the next report log every position in its range again.
     */
    public static synchronized void resetExposure() {
        if (PatchProxy.applyVoid(null, null, SellerHomeExposureReporter.class, "1")) {
            return;
        }
        exposedPositions.clear();
        exposedIds.clear();
    }
}
