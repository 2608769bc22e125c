/*
 * Models a CPS component: Props with a title, a jump URL and a list of Data cards, each card
 * holding title, subtitle, action name and URL, font colour and an image URL. Gson fills the
 * fields from the SerializedName keys. Equality and hashing are value-based down through Props and
 * Data. The top-level equals also requires BaseDataBean equality, while hashCode hashes only
 * mProps, which still gives equal beans equal hashes. Each equals and hashCode first returns a
 * PatchProxy replacement when one is supplied.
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

/**
 * 主页CPS组件数据
 */
public class CPSDataBean extends BaseDataBean {

    public static class Data implements Serializable {
        public static final long serialVersionUID = 2495873005236074703L;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("subTitle")
        public String mSubTitle;

        @SerializedName("actionName")
        public String mActionName;

        @SerializedName("actionUrl")
        public String mActionUrl;

        @SerializedName("fontColor")
        public String mFontColor;

        /**
         * The field is named for a background but is read from the plain imageUrl key.
         */
        @SerializedName("imageUrl")
        public String mBackgroundImageUrl;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            // All six fields must match; hashCode hashes the same six in the same order.
            return ObjectsCompat2.safeEquals(mTitle, data.mTitle)
                    && ObjectsCompat2.safeEquals(mSubTitle, data.mSubTitle)
                    && ObjectsCompat2.safeEquals(mBackgroundImageUrl, data.mBackgroundImageUrl)
                    && ObjectsCompat2.safeEquals(mActionName, data.mActionName)
                    && ObjectsCompat2.safeEquals(mFontColor, data.mFontColor)
                    && ObjectsCompat2.safeEquals(mActionUrl, data.mActionUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Data.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTitle, mSubTitle, mBackgroundImageUrl, mActionName, mFontColor, mActionUrl);
        }
    }

    public static class Props implements Serializable {

        public static final long serialVersionUID = -3349768675412714399L;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("data")
        public List<Data> mData;

        /**
         * The field is named mUrl but is read from the jumpUrl key, as in the assistant bean.
         */
        @SerializedName("jumpUrl")
        public String mUrl;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Props.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Props)) return false;
            Props props = (Props) o;
            // Title and URL are compared with safeEquals, and the card list through ListEquality.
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

    public static final long serialVersionUID = 1290076703965368979L;

    @SerializedName("props")
    public Props mProps;

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, CPSDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) return true;
        if (!(o instanceof CPSDataBean)) return false;
        // Base state must match for equality, even though hashCode below leaves it out.
        if (!super.equals(o)) return false;
        CPSDataBean that = (CPSDataBean) o;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, CPSDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Hashing only mProps is consistent with equals because equal beans always have equal
        // mProps.
        return ObjectsCompat2.safeHash(mProps);
    }

    @Override
    public int getComponentType() {
        // A fixed type code, distinct from the 6, 17 and 18 returned by the other beans here.
        return 7;
    }

}
