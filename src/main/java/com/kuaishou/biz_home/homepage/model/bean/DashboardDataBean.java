/*
 * Models a dashboard component as a three-level tree parsed by Gson: the bean holds Props under
 * "props", and Props holds a title, a jump address and a list of Data entries, each a labelled
 * value with its own link, widget type and live-related fields. Equality descends the tree: the
 * bean checks the base class and then Props, Props checks its two strings and then hands the Data
 * lists to ListEquality, and Data compares all seven of its fields. At every level hashCode mixes
 * exactly the fields that level's equals compares.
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

public class DashboardDataBean extends BaseDataBean {
    public static final long serialVersionUID = 4728452803742163723L;
    @SerializedName("props")
    public Props mProps;

    @Override
    public int getComponentType() {
        // Component type 5, distinct from the 3, 9, 12, 15 and 19 returned by the other component
        // beans here.
        return 5;
    }

    @Override
    public boolean equals(Object o) {
        // PatchProxy is consulted before anything else, and any result other than the
        // PatchProxyResult.class sentinel is returned as the answer, so the comparison below runs
        // only when no replacement is supplied.
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, DashboardDataBean.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        } else if (this == o) {
            return true;
        } else {
            // instanceof accepts subclasses and rejects null, so a null argument returns false
            // here.
            if (!(o instanceof DashboardDataBean)) {
                return false;
            }
            // The base bean's own fields must match before the props are looked at.
            if (!super.equals(o)) {
                return false;
            }
            DashboardDataBean bean = (DashboardDataBean) o;
            if (!ObjectsCompat2.safeEquals(this.mProps, bean.mProps)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, DashboardDataBean.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // super.hashCode() is mixed in because equals also requires the base fields to match.
        return ObjectsCompat2.safeHash(super.hashCode(), this.mProps);
    }

    /**
     * Card content under "props": a title, a link for the whole card and the list of value
     * entries.
     */
    public static class Props implements Serializable {
        public static final long serialVersionUID = -4991183535869857183L;
        @SerializedName("title")
        public String mTitle;

        @SerializedName("data")
        public List<Data> mData;

        @SerializedName("jumpUrl")
        public String mJumpUrl;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, Props.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (!(o instanceof Props)) {
                    return false;
                }
                Props props = (Props) o;
                // Because || short-circuits, the Data lists go to ListEquality only when title and
                // jump address already match.
                if (!ObjectsCompat2.safeEquals(this.mTitle, props.mTitle) || !ObjectsCompat2.safeEquals(this.mJumpUrl, props.mJumpUrl) || !new ListEquality<>().listsEqual(this.mData, props.mData)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, Props.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            return ObjectsCompat2.safeHash(this.mTitle, this.mJumpUrl, this.mData);
        }
    }

    /**
     * One entry of the dashboard list. Three of its fields are declared after the methods, but
     * equals and hashCode cover all seven.
     */
    public static class Data implements Serializable {
        public static final long serialVersionUID = -5089966890925632280L;
        @SerializedName("widgetType")
        public int mWidgetType;
        @SerializedName("title")
        public String mTitle;

        @SerializedName("valueText")
        public String mValueText;

        @SerializedName("url")
        public String mUrl;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (!(o instanceof Data)) {
                    return false;
                }
                Data data = (Data) o;
                // Checks run in order: title, value text, url, widget type, online person, sales
                // value, live status. The first difference returns false.
                if (!ObjectsCompat2.safeEquals(this.mTitle, data.mTitle) || !ObjectsCompat2.safeEquals(this.mValueText, data.mValueText) || !ObjectsCompat2.safeEquals(this.mUrl, data.mUrl) || this.mWidgetType != data.mWidgetType || !ObjectsCompat2.safeEquals(this.mOnlinePerson, data.mOnlinePerson) || !ObjectsCompat2.safeEquals(this.mSalesValue, data.mSalesValue) || this.mLiveStatus != data.mLiveStatus) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, Data.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Hashes the same seven fields equals compares, so equal entries always hash alike.
            return ObjectsCompat2.safeHash(this.mTitle, this.mValueText, this.mUrl, this.mWidgetType, this.mOnlinePerson, this.mSalesValue, this.mLiveStatus);
        }


        /**
         * These three fields belong to Data's equality and hash like the ones declared above the
         * methods.
         */
        @SerializedName("onlinePerson")
        public String mOnlinePerson;

        @SerializedName("salesValue")
        public String mSalesValue;

        @SerializedName("liveStatus")
        public int mLiveStatus;

    }
}
