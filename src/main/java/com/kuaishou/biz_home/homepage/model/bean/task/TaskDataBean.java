/*
 * Holds a home-page task component whose JSON keys are mapped for Gson by @SerializedName: a props
 * object with a list of Data entries, each carrying a version string, a list of TaskInfoV1Bean
 * tasks and a list of dialog entries. checkIsSupport looks only at the first entry and accepts it
 * when its version is "v1" and its task list is non-empty, while getDialogList gathers dialogs
 * from the first two entries. setSameTaskAndStatus compares a newly loaded bean with this one and
 * resets SelectionStateHolder when entry counts, first-entry versions or first-entry task counts
 * differ. Each method except getComponentType first calls PatchProxy and returns at once when it
 * answers, meaning a value other than PatchProxyResult.class, or true for the void methods.
 */
package com.kuaishou.biz_home.homepage.model.bean.task;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskInfoV1Bean;
import com.kuaishou.biz_home.homepage.model.bean.task.v1.TaskVersion;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;
import app.util.ListEquality;

import app.uiutil.CollectionUtils2;

import app.homepage.utils.SelectionStateHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskDataBean extends BaseDataBean {
    public static final long serialVersionUID = -8267281122678588780L;

    @SerializedName("props")
    public Props mProps;

    /**
     * Equal only when BaseDataBean's own equality holds and the props compare equal; hashCode
     * mixes the same two parts.
     */
    @Override
    public boolean equals(Object o) {
        Object perform = PatchProxy.applyOneRefs(o, this, TaskDataBean.class, "1");
        if (perform != PatchProxyResult.class) {
            // The cast must match the method's return type, so a PatchProxy result of another type
            // fails here with ClassCastException rather than being converted.
            return (Boolean) perform;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskDataBean)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TaskDataBean that = (TaskDataBean) o;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object perform = PatchProxy.apply(null, this, TaskDataBean.class, "2");
        if (perform != PatchProxyResult.class) {
            return ((Number) perform).intValue();
        }
        return ObjectsCompat2.safeHash(super.hashCode(), mProps);
    }

    /**
     * 校验是否支持展示
     */
    public boolean checkIsSupport() {
        Object perform = PatchProxy.apply(null, this, TaskDataBean.class, "3");
        if (perform != PatchProxyResult.class) {
            return (Boolean) perform;
        }
        // When getComponentResultSuccess() is false the method returns true at once without
        // reading the data, so a failed component result still counts as supported.
        if (!getComponentResultSuccess()) {
            return true;
        }
        // Support depends on the first Data entry alone; missing props, an empty data list or a
        // null first entry all give false.
        if (mProps == null || CollectionUtils2.isEmpty(mProps.mData)) {
            return false;
        }
        if (mProps.mData.get(0) == null) {
            return false;
        }
        // Any version other than TaskVersion.v1, including null, falls through to false; for
        // example, version "v2" gives false even when tasks are present.
        if (TaskVersion.v1.equals(mProps.mData.get(0).mVersion)) {
            return checkIsSupportV1(mProps.mData.get(0).mTaskInfoV1List);
        }
        return false;
    }

    /**
     * 当前这个数据支持展示V1
     */
    public final boolean checkIsSupportV1(List<TaskInfoV1Bean> taskInfoList) {
        Object perform = PatchProxy.applyOneRefs(taskInfoList, this, TaskDataBean.class, "4");
        if (perform != PatchProxyResult.class) {
            return (Boolean) perform;
        }
        // True exactly when CollectionUtils2.isEmpty reports the list non-empty, so a single task
        // is enough.
        if (!CollectionUtils2.isEmpty(taskInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * 是否有相同的任务
     */
    public void setSameTaskAndStatus(TaskDataBean newTaskDataBean) {
        if (PatchProxy.applyVoidOneRefs(newTaskDataBean, this, TaskDataBean.class, "5")) {
            return;
        }
        // This bean's props and data list are read without a null check, so they must be present;
        // a reset follows when the new bean, its props or its data list is missing or empty, or
        // when the list sizes differ, e.g. 2 entries against 1.
        if (newTaskDataBean == null
                || newTaskDataBean.mProps == null || CollectionUtils2.isEmpty(newTaskDataBean.mProps.mData)
                || newTaskDataBean.mProps.mData.size() != mProps.mData.size()) {
            SelectionStateHolder.reset();
            return;
        }
        // A null first entry on either side also resets, since the version check below needs both
        // entries.
        if (mProps.mData.get(0) == null || newTaskDataBean.mProps.mData.get(0) == null) {
            SelectionStateHolder.reset();
            return;
        }
        // Only when both first entries carry version v1 does the task-count check run; a version
        // mismatch or any non-v1 version resets.
        if (TaskVersion.v1.equals(newTaskDataBean.mProps.mData.get(0).mVersion)
                && TaskVersion.v1.equals(mProps.mData.get(0).mVersion)) {
            setSameTaskAndStatusV1(newTaskDataBean);
        } else {
            SelectionStateHolder.reset();
        }
    }

    /**
     * 是否有相同的任务和状态
     */
    public final void setSameTaskAndStatusV1(TaskDataBean newTaskDataBean) {
        if (PatchProxy.applyVoidOneRefs(newTaskDataBean, this, TaskDataBean.class, "6")) {
            return;
        }
        // Only index 0 is examined: a reset follows when the new first entry's task list is empty
        // or its size differs from this bean's, e.g. 3 tasks against 2; equal sizes leave
        // SelectionStateHolder untouched, and task contents are not compared.
        for (int i = 0; i < 1; i++) {
            if (CollectionUtils2.isEmpty(newTaskDataBean.mProps.mData.get(i).mTaskInfoV1List)
                    || newTaskDataBean.mProps.mData.get(i).mTaskInfoV1List.size() != this.mProps.mData.get(i).mTaskInfoV1List.size()) {
                SelectionStateHolder.reset();
                break;
            }
        }
    }

    /**
     * 弹窗队列
     */
    public List<DialogInfoData> getDialogList() {
        Object perform = PatchProxy.apply(null, this, TaskDataBean.class, "7");
        if (perform != PatchProxyResult.class) {
            return (List<DialogInfoData>) perform;
        }
        // A new list is built on each call, so callers can change it without altering the beans'
        // own lists; it stays empty when props or data are absent.
        List<DialogInfoData> respList = new ArrayList<>();
        if (mProps == null || CollectionUtils2.isEmpty(mProps.mData)) {
            return respList;
        }
        for (int i = 0; i < mProps.mData.size(); i++) {
            // Stops after index 1, so at most two entries contribute: with three entries of two
            // dialogs each, the result holds four dialogs, entry 0's before entry 1's.
            if (i > 1) {
                break;
            }
            Data data = mProps.mData.get(i);
            // Null entries and entries without dialogs are skipped without ending the loop.
            if (data == null || CollectionUtils2.isEmpty(data.mDialogInfoList)) {
                continue;
            }
            respList.addAll(data.mDialogInfoList);
        }
        return respList;
    }

    @Override
    public int getComponentType() {
        return 4;
    }

    /**
     * Wraps the Data list; equals delegates to ListEquality.listsEqual and hashCode passes the
     * same list to ObjectsCompat2.safeHash.
     */
    public static class Props implements Serializable {
        public static final long serialVersionUID = -3181753429372667526L;

        @SerializedName("data")
        public List<Data> mData;

        @Override
        public boolean equals(Object o) {
            Object perform = PatchProxy.applyOneRefs(o, this, Props.class, "1");
            if (perform != PatchProxyResult.class) {
                return (Boolean) perform;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof Props)) {
                return false;
            }
            Props that = (Props) o;
            return new ListEquality<Data>().listsEqual(mData, that.mData);
        }

        @Override
        public int hashCode() {
            Object perform = PatchProxy.apply(null, this, Props.class, "2");
            if (perform != PatchProxyResult.class) {
                return ((Number) perform).intValue();
            }
            return ObjectsCompat2.safeHash(mData);
        }
    }

    /**
     * One task entry; mVersion takes no part in equals or hashCode, so entries differing only in
     * version compare equal and hash from the same two lists.
     */
    public static class Data implements Serializable {
        public static final long serialVersionUID = -1826698897193517564L;

        @SerializedName("version")
        public String mVersion;

        @SerializedName("taskInfoV1")
        public List<TaskInfoV1Bean> mTaskInfoV1List;

        @SerializedName("dialogInfo")
        public List<DialogInfoData> mDialogInfoList;

        @Override
        public boolean equals(Object o) {
            Object perform = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (perform != PatchProxyResult.class) {
                return (Boolean) perform;
            }
            if (this == o) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
            return new ListEquality<DialogInfoData>().listsEqual(mDialogInfoList, that.mDialogInfoList)
                    && new ListEquality<TaskInfoV1Bean>().listsEqual(mTaskInfoV1List, that.mTaskInfoV1List);
        }

        @Override
        public int hashCode() {
            Object perform = PatchProxy.apply(null, this, Data.class, "2");
            if (perform != PatchProxyResult.class) {
                return ((Number) perform).intValue();
            }
            return ObjectsCompat2.safeHash(mDialogInfoList, mTaskInfoV1List);
        }
    }

}
