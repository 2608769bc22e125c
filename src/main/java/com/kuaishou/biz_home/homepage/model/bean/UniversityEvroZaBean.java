/*
 * Standalone Gson shape for the course component that does not extend BaseDataBean. It maps
 * different keys than UniversityDataBean: "courseId" for the id, "playCountDesc" for the count
 * text and a numeric "playCount". At the top level, flat "actionUrl" and "actionContent" fields
 * take the place of a nested props object. Only the tab class Data defines equals and hashCode,
 * while the outer class and Course keep Object's identity-based versions.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ListEquality;
import app.util.ObjectsCompat2;

import java.io.Serializable;
import java.util.List;

public class UniversityEvroZaBean implements Serializable {

    public static final long serialVersionUID = 1290076787655368979L;

    /**
     * Holds the same two values as UniversityDataBean.CourseType but is a separate type, so
     * changing one leaves the other as it is.
     */
    public @interface CourseType {
        /**
         * 视频
         */
        int VIDEO = 1;
        /**
         * 通知流
         */
        int NOTICE = 2;
    }


    /**
     * The count text and the count number come from separate keys, so they can disagree, and
     * nothing here derives one from the other.
     */
    public static class Course implements Serializable {
        public static final long serialVersionUID = -5223462181191246714L;

        /**
         * 视频的id
         */
        @SerializedName("courseId")
        public String mVideoId;

        /**
         * 课程名称
         */
        @SerializedName("courseName")
        public String mCourseName;

        /**
         * 封面地址
         */
        @SerializedName("cover")
        public String mCover;

        /**
         * 播放次数
         */
        @SerializedName("playCountDesc")
        public String mPlayCountText;

        @SerializedName("playCount")
        public int mPlayCount;

        /**
         * 课程类型 1--》视频 2--》通知流
         */
        @SerializedName("courseType")
        public int mCourseType;

        /**
         * 通知流点击跳转的地址
         */
        @SerializedName("courseUrl")
        public String mCourseUrl;


    }

    public static class Data implements Serializable {
        /**
         * Shares its serialVersionUID value with UniversityDataBean.Data, but Java serialization
         * also matches on class name, so neither class reads the other's streams.
         */
        public static final long serialVersionUID = 2495873005236074703L;

        /**
         * tab的标题
         */
        @SerializedName("tag")
        public String mTag;

        @SerializedName("selected")
        public int mSelected;

        @SerializedName("content")
        public List<Course> mContent;

        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, Data.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            // Checks the same fields that hashCode below uses: selected, tag and content.
            return mSelected == data.mSelected
                    && ObjectsCompat2.safeEquals(mTag, data.mTag)
                    && new ListEquality<Course>().listsEqual(mContent, data.mContent);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Data.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTag, mSelected, mContent);
        }
    }


    /**
     * 大学tab的标题
     */
    @SerializedName("title")
    public String mTitle;

    /**
     * 更多点击跳转的链接
     */
    @SerializedName("actionUrl")
    public String mUrl;

    @SerializedName("actionContent")
    public String mActionContent;

    @SerializedName("data")
    public List<Data> mData;

}
