/*
 * Holds a banner component's props: a title plus a list of Data entries, each with an id, image
 * URL and jump URL, filled by Gson from the SerializedName keys. Equality is value-based at every
 * level. The bean checks BaseDataBean equality and then its Props, Props compares title and item
 * list, and Data compares its three strings. Each equals and hashCode first returns a PatchProxy
 * replacement when one is supplied.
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
 * Banner组件数据
 */
public class BannerDataBean extends BaseDataBean {
    public static final long serialVersionUID = -6694563069685191831L;

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, BannerDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) return true;
        if (!(o instanceof BannerDataBean)) return false;
        // BaseDataBean state must match too, while hashCode hashes only mProps; equal beans still
        // get equal hashes because they have equal mProps.
        if (!super.equals(o)) return false;
        BannerDataBean that = (BannerDataBean) o;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, BannerDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return ObjectsCompat2.safeHash(mProps);
    }

    public static class Props implements Serializable {
        public static final long serialVersionUID = 4886100685268843116L;

        @SerializedName("title")
        public String mTitle;

        @SerializedName("data")
        public List<Data> mData;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Props.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Props)) return false;
            Props props = (Props) o;
            // The item lists go through ListEquality rather than safeEquals; hashCode uses the
            // same two fields, so equal Props hash alike.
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

    public static class Data implements Serializable {
        public static final long serialVersionUID = 634238674056549737L;

        @SerializedName("id")
        public String mId;

        @SerializedName("imageUrl")
        public String mImageUrl;

        @SerializedName("jumpUrl")
        public String mJumpUrl;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            // The comparison order differs from the order of arguments in the hash, but both use
            // the same three fields, so the equals and hashCode contract holds.
            return ObjectsCompat2.safeEquals(mImageUrl, data.mImageUrl)
                    && ObjectsCompat2.safeEquals(mJumpUrl, data.mJumpUrl)
                    && ObjectsCompat2.safeEquals(mId, data.mId);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Data.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mId, mImageUrl, mJumpUrl);
        }
    }

    @SerializedName("props")
    public Props mProps;

    @Override
    public int getComponentType() {
        // This fixed type code differs from those returned by the other beans here, which are 7,
        // 17 and 18.
        return 6;
    }

}
