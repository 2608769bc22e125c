/*
 * Gson-mapped model for a to-do list component. The outer bean extends BaseDataBean and holds a
 * "props" object. Props carries a title and a list of Data rows, and each row carries a name, a
 * link, a numeric value and display text. equals and hashCode nest level by level: the outer bean
 * checks superclass state and mProps, Props checks its title and its rows through ListEquality,
 * and Data checks its four fields.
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

public class TodoListDataBean extends BaseDataBean {

    public static final long serialVersionUID = 6811081147360505389L;

    public static class Data implements Serializable {
        public static final long serialVersionUID = -8106343400092447301L;

        @SerializedName("name")
        public String mName;

        @SerializedName("url")
        public String mUrl;

        @SerializedName("value")
        public long mValue;

        @SerializedName("valueText")
        public String mValueText;

        @Override
        public boolean equals(Object obj) {
            // PatchProxy is consulted first, and any result other than the PatchProxyResult.class
            // sentinel is cast to Boolean and returned instead of the field comparison below; in
            // every class here the key "1" marks equals and "2" marks hashCode.
            Object result = PatchProxy.applyOneRefs(obj, this, Data.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == obj) {
                return true;
            }
            // This uses instanceof rather than getClass, so a subclass of Data can equal a plain
            // Data with the same fields, and null fails the same test.
            if (!(obj instanceof Data)) {
                return false;
            }
            Data data = (Data) obj;
            return ObjectsCompat2.safeEquals(mName, data.mName)
                    && mValue == data.mValue
                    && ObjectsCompat2.safeEquals(mValueText, data.mValueText)
                    && ObjectsCompat2.safeEquals(mUrl, data.mUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Data.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Hashes the same four fields that equals compares; adding a field to one method but
            // not the other could give equal rows different hashes.
            return ObjectsCompat2.safeHash(mName, mValue, mValueText, mUrl);
        }
    }

    @SerializedName("props")
    public Props mProps;

    @Override
    public int getComponentType() {
        // This is a fixed constant for every instance and does not depend on what was parsed into
        // mProps.
        return 2;
    }

    public static class Props implements Serializable {

        public static final long serialVersionUID = -4297811011692442697L;

        @SerializedName("title")
        public String mTitle;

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
            if (!(obj instanceof Props)) {
                return false;
            }
            Props props = (Props) obj;
            return ObjectsCompat2.safeEquals(mTitle, props.mTitle)
                    && new ListEquality<Data>().listsEqual(mData, props.mData);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Props.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTitle, mData);
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, TodoListDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == obj) return true;
        if (!(obj instanceof TodoListDataBean)) return false;
        // Superclass state must match before mProps is examined, and hashCode mixes in
        // super.hashCode() to stay consistent with this check.
        if (!super.equals(obj)) return false;
        TodoListDataBean that = (TodoListDataBean) obj;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, TodoListDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ObjectsCompat2.safeHash(super.hashCode(), mProps);
    }

}
