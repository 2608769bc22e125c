/*
 * Gson-mapped model for a course component that reports type 8. Props holds a title, a "more" link
 * and a list of tabs. Each tab (Data) has a tag, an int "selected" value and a list of Course
 * entries, and each Course is marked by CourseType as video or notice-flow content. equals and
 * hashCode nest from the outer bean through Props and Data down to Course, and at each level they
 * cover every declared field; the outer level also requires BaseDataBean equality.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ListEquality;
import app.util.ObjectsCompat2;

import java.io.Serializable;
import java.util.List;

public class UniversityDataBean extends BaseDataBean {

    public static final long serialVersionUID = 1290076703965368979L;

    /**
     * This annotation type declares no elements and only holds the two int values that mCourseType
     * is compared against.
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
     * JSON key "id" feeds mVideoId. UniversityEvroZaBean.Course reads "courseId" and
     * "playCountDesc" instead, so one payload does not fill both classes the same way.
     */
    public static class Course implements Serializable {
        public static final long serialVersionUID = -5223462181191246714L;

        /**
         * 视频的id
         */
        @SerializedName("id")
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
        @SerializedName("playCountText")
        public String mPlayCountText;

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

        /**
         * Compares the int course type first and then all five strings, so two Courses with the
         * same id but a different cover or play-count text are not equal.
         */
        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, Course.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Course)) {
                return false;
            }
            Course course = (Course) obj;
            return mCourseType == course.mCourseType
                    && ObjectsCompat2.safeEquals(mVideoId, course.mVideoId)
                    && ObjectsCompat2.safeEquals(mCourseName, course.mCourseName)
                    && ObjectsCompat2.safeEquals(mCover, course.mCover)
                    && ObjectsCompat2.safeEquals(mPlayCountText, course.mPlayCountText)
                    && ObjectsCompat2.safeEquals(mCourseUrl, course.mCourseUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Course.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Covers exactly the six fields that equals checks, so change both methods together.
            return ObjectsCompat2.safeHash(mVideoId, mCourseName, mCover, mPlayCountText, mCourseType, mCourseUrl);
        }

    }

    /**
     * A tab of courses; mContent stays null when the JSON omits "content", and equals passes it to
     * ListEquality as it is.
     */
    public static class Data implements Serializable {
        public static final long serialVersionUID = 2495873005236074703L;

        /**
         * tab的标题
         */
        @SerializedName("tag")
        public String mTag;

        /**
         * Raw int from the JSON key "selected", which stays 0 when the key is missing; equals
         * compares it numerically.
         */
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

    @Override
    public int getComponentType() {
        // This is constant for every instance and does not depend on which tabs or courses were
        // parsed.
        return 8;
    }

    @SerializedName("props")
    public Props mProps;

    public static class Props implements Serializable {
        public static final long serialVersionUID = -3349768675412714399L;

        /**
         * 大学tab的标题
         */
        @SerializedName("title")
        public String mTitle;

        /**
         * 更多点击跳转的链接
         */
        @SerializedName("jumpUrl")
        public String mUrl;

        /**
         * The tabs are compared in equals through ListEquality rather than List.equals, and hashed
         * through safeHash.
         */
        @SerializedName("data")
        public List<Data> mData;

        @Override
        public boolean equals(Object obj) {
            Object result = PatchProxy.applyOneRefs(obj, this, Props.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            // This uses instanceof, so a subclass of Props can equal a plain Props, and null is
            // rejected by the same test.
            if (!(obj instanceof Props)) {
                return false;
            }
            Props props = (Props) obj;
            return ObjectsCompat2.safeEquals(mTitle, props.mTitle)
                    && ObjectsCompat2.safeEquals(mUrl, props.mUrl)
                    && new ListEquality<Data>().listsEqual(mData, props.mData);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Props.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTitle, mUrl, mData);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // A non-sentinel PatchProxy result replaces the whole comparison and must be a Boolean, or
        // the cast throws ClassCastException.
        Object result = PatchProxy.applyOneRefs(obj, this, UniversityDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UniversityDataBean)) {
            return false;
        }
        // BaseDataBean state must match before mProps is looked at.
        if (!super.equals(obj)) {
            return false;
        }
        UniversityDataBean that = (UniversityDataBean) obj;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, UniversityDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Only mProps is hashed, although equals also checks super.equals, so beans that differ
        // only in BaseDataBean state get the same hash.
        return ObjectsCompat2.safeHash(mProps);
    }
}
