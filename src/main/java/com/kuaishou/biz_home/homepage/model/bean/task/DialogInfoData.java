/*
 * Gson-mapped description of a dialog. It holds a numeric id and type, TextBean title, description
 * and bottom text, a background picture with its own jump link, tracking parameters, and two
 * lists, one of buttons and one of data rows. Each button and each row carries its own link and
 * tracking parameters. The top class and every nested class define equals and hashCode over all of
 * their declared fields, and lists are compared through ListEquality, so dialogs compare by
 * content at every level.
 */
package com.kuaishou.biz_home.homepage.model.bean.task;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ListEquality;
import app.util.ObjectsCompat2;

import java.io.Serializable;
import java.util.List;

/**
 *  弹窗数据
 *
 */
public class DialogInfoData implements Serializable {
    /**
     * Changing this value stops previously serialized dialogs from deserializing into this class.
     */
    public static final long serialVersionUID = -1239560410290570726L;

    /**
     * Primitive fields stay 0 when the JSON omits them, so an absent id and an id of 0 cannot be
     * told apart.
     */
    @SerializedName("id")
    public long mId;

    @SerializedName("type")
    public int mType;

    @SerializedName("title")
    public TextBean mTitle;

    @SerializedName("description")
    public TextBean mDescription;

    @SerializedName("bottomDesc")
    public TextBean mBottomDesc;

    @SerializedName("backGround")
    public BackGroundBean mBackGround;

    /**
     * These are the dialog-level tracking parameters; buttons and data rows each carry their own
     * TrackParamsBean.
     */
    @SerializedName("trackParams")
    public TrackParamsBean mTrackParams;

    @SerializedName("buttonList")
    public List<ButtonListBean> mButtonList;

    @SerializedName("dataList")
    public List<DataListBean> mDataList;

    public static class BackGroundBean implements Serializable {
        public static final long serialVersionUID = 4513408142806435634L;

        @SerializedName("picUrl")
        public String mPicUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * This uses instanceof, unlike the getClass checks in the other classes of this file, so a
         * subclass of BackGroundBean can equal a plain one.
         */
        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, BackGroundBean.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BackGroundBean)) {
                return false;
            }
            BackGroundBean that = (BackGroundBean) obj;
            return ObjectsCompat2.safeEquals(mPicUrl, that.mPicUrl)
                    && ObjectsCompat2.safeEquals(jumpUrl, that.jumpUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, BackGroundBean.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mPicUrl, jumpUrl);
        }
    }

    public static class ButtonListBean implements Serializable {
        public static final long serialVersionUID = -2080974824632647530L;

        @SerializedName("buttonText")
        public String mText;

        @SerializedName("url")
        public String mJumpUrl;

        /**
         * This is a boxed Boolean, so a missing "highlight" key leaves null rather than false, and
         * readers must handle null as its own case.
         */
        @SerializedName("highlight")
        public Boolean mHighlight;

        /**
         * Also a boxed Boolean with three states: true, false, or null when "canClick" is absent.
         */
        @SerializedName("canClick")
        public Boolean mCanClick;

        @SerializedName("trackParams")
        public TrackParamsBean mTrackParams;

        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, ButtonListBean.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            // The getClass comparison rejects null and any subclass, so only instances of exactly
            // ButtonListBean can be equal.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ButtonListBean that = (ButtonListBean) obj;
            return ObjectsCompat2.safeEquals(mText, that.mText)
                    && ObjectsCompat2.safeEquals(mJumpUrl, that.mJumpUrl)
                    && ObjectsCompat2.safeEquals(mHighlight, that.mHighlight)
                    && ObjectsCompat2.safeEquals(mCanClick, that.mCanClick)
                    && ObjectsCompat2.safeEquals(mTrackParams, that.mTrackParams);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, ButtonListBean.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Hashes the same five fields that equals compares, including the nested
            // TrackParamsBean, whose own hashCode is defined below.
            return ObjectsCompat2.safeHash(mText, mJumpUrl, mHighlight, mCanClick, mTrackParams);
        }
    }

    public static class DataListBean implements Serializable {
        public static final long serialVersionUID = 2495845045652934267L;

        @SerializedName("url")
        public String mUrl;

        /**
         * Both the value and its description are TextBean, so row equality depends on TextBean's
         * own equals.
         */
        @SerializedName("data")
        public TextBean mData;

        @SerializedName("desc")
        public TextBean mDesc;

        @SerializedName("trackParams")
        public TrackParamsBean mTrackParams;

        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, DataListBean.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            DataListBean that = (DataListBean) obj;
            // The order here differs from declaration order, but the set of fields matches
            // hashCode: data, desc, url and trackParams.
            return ObjectsCompat2.safeEquals(mData, that.mData)
                    && ObjectsCompat2.safeEquals(mDesc, that.mDesc)
                    && ObjectsCompat2.safeEquals(mUrl, that.mUrl)
                    && ObjectsCompat2.safeEquals(mTrackParams, that.mTrackParams);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, DataListBean.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mData, mDesc, mUrl, mTrackParams);
        }
    }

    public static class TrackParamsBean implements Serializable {
        public static final long serialVersionUID = 7498648931152740714L;

        /**
         * All five JSON keys are snake_case while the fields are camelCase, and a key renamed on
         * either side leaves its field null without any error from Gson.
         */
        @SerializedName("task_group_id")
        public String mTaskGroupId;

        @SerializedName("pop_state")
        public String mPopState;

        @SerializedName("process_state")
        public String mProcessState;


        @SerializedName("task_id")
        public String mTaskId;

        @SerializedName("task_stage_id")
        public String mTaskStageId;

        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, TrackParamsBean.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            TrackParamsBean that = (TrackParamsBean) obj;
            return ObjectsCompat2.safeEquals(mTaskGroupId, that.mTaskGroupId)
                    && ObjectsCompat2.safeEquals(mPopState, that.mPopState)
                    && ObjectsCompat2.safeEquals(mProcessState, that.mProcessState)
                    && ObjectsCompat2.safeEquals(mTaskId, that.mTaskId)
                    && ObjectsCompat2.safeEquals(mTaskStageId, that.mTaskStageId);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, TrackParamsBean.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTaskGroupId, mPopState, mProcessState,
                    mTaskId, mTaskStageId);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any non-sentinel PatchProxy result is cast to Boolean and returned as the answer; in
        // every class of this file the key "1" marks equals and "2" marks hashCode.
        Object result = PatchProxy.applyOneRefs(obj, this, DialogInfoData.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DialogInfoData that = (DialogInfoData) obj;
        // The primitive id and type are compared before the nested objects, so dialogs that differ
        // in id or type are rejected before either list is walked.
        return mId == that.mId
                && mType == that.mType
                && ObjectsCompat2.safeEquals(mTitle, that.mTitle)
                && ObjectsCompat2.safeEquals(mDescription, that.mDescription)
                && ObjectsCompat2.safeEquals(mBackGround, that.mBackGround)
                && new ListEquality<DataListBean>().listsEqual(mDataList, that.mDataList)
                && new ListEquality<ButtonListBean>().listsEqual(mButtonList, that.mButtonList)
                && ObjectsCompat2.safeEquals(mBottomDesc, that.mBottomDesc)
                && ObjectsCompat2.safeEquals(mTrackParams, that.mTrackParams);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, DialogInfoData.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashes all nine fields that equals compares; a new field must go into both methods, or
        // equal dialogs could get different hashes.
        return ObjectsCompat2.safeHash(mId, mType, mTitle, mDescription, mBackGround,
                mDataList, mButtonList, mBottomDesc, mTrackParams);
    }
}
