/*
 * Models a component whose Props hold a title, a jump URL and a list of Data; each Data holds one
 * Tips and a list of Item entries. Gson fills the fields from the SerializedName keys. Equality
 * and hashing are value-based and nest from the bean down through Props, Data, Tips and Item, with
 * lists compared through ListEquality. Unlike the banner and CPS beans, the top-level hashCode
 * also folds in BaseDataBean's hash, which matches equals checking super.equals first. Each equals
 * and hashCode first returns a PatchProxy replacement when one exists.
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
 * 商家助手组件数据
 */
public class BizAssistantDataBean extends BaseDataBean {
    public static final long serialVersionUID = 4880065051033102822L;

    @Override
    public boolean equals(Object o) {
        Object result = PatchProxy.applyOneRefs(o, this, BizAssistantDataBean.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (this == o) return true;
        if (!(o instanceof BizAssistantDataBean)) return false;
        // A bean with equal Props but different BaseDataBean state is unequal, and the
        // super.hashCode term below reflects that.
        if (!super.equals(o)) return false;
        BizAssistantDataBean that = (BizAssistantDataBean) o;
        return ObjectsCompat2.safeEquals(mProps, that.mProps);
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, BizAssistantDataBean.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The super.hashCode term mirrors the super.equals check, so beans that differ only in
        // base state usually hash differently.
        return ObjectsCompat2.safeHash(super.hashCode(), mProps);
    }

    public static class Data implements Serializable {
        public static final long serialVersionUID = -7152020947004140454L;

        @SerializedName("tips")
        public Tips mTips;

        @SerializedName("item")
        public List<Item> mItem;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Data.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            Data data = (Data) o;
            // Tips are compared through their own value-based equals, and the item lists through
            // ListEquality.
            return ObjectsCompat2.safeEquals(mTips, data.mTips)
                    && new ListEquality<Item>().listsEqual(mItem, data.mItem);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Data.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mTips, mItem);
        }
    }

    public static class Tips implements Serializable {
        public static final long serialVersionUID = -5017684818110143169L;

        @SerializedName("text")
        public String mText;

        @SerializedName("values")
        public String[] mValues;

        @SerializedName("actionUrl")
        public String mActionUrl;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Tips.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Tips)) return false;
            Tips tips = (Tips) o;
            // Text, values and action URL must all match; hashCode hashes the same three fields.
            return ObjectsCompat2.safeEquals(mText, tips.mText)
                    && ObjectsCompat2.safeEquals(mValues, tips.mValues)
                    && ObjectsCompat2.safeEquals(mActionUrl, tips.mActionUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Tips.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mText, mValues, mActionUrl);
        }
    }

    public static class Item implements Serializable {
        public static final long serialVersionUID = 7843812151674979451L;

        @SerializedName("label")
        public String mLabel;

        @SerializedName("content")
        public String mContent;

        @SerializedName("action")
        public String mAction;

        @SerializedName("actionUrl")
        public String mActionUrl;

        @Override
        public boolean equals(Object o) {
            Object result = PatchProxy.applyOneRefs(o, this, Item.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            if (this == o) return true;
            if (!(o instanceof Item)) return false;
            Item item = (Item) o;
            // All four strings must match, and hashCode uses the same four, so equal items hash
            // alike.
            return ObjectsCompat2.safeEquals(mLabel, item.mLabel)
                    && ObjectsCompat2.safeEquals(mContent, item.mContent)
                    && ObjectsCompat2.safeEquals(mAction, item.mAction)
                    && ObjectsCompat2.safeEquals(mActionUrl, item.mActionUrl);
        }

        @Override
        public int hashCode() {
            Object result = PatchProxy.apply(null, this, Item.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            return ObjectsCompat2.safeHash(mLabel, mContent, mAction, mActionUrl);
        }
    }

    public static class Props implements Serializable {
        public static final long serialVersionUID = 7853773951368193531L;

        @SerializedName("title")
        public String mTitle;

        /**
         * The field is named mUrl but is read from the jumpUrl key.
         */
        @SerializedName("jumpUrl")
        public String mUrl;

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
            // Title, jump URL and the data list must all match; the list goes through
            // ListEquality.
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

    @SerializedName("props")
    public Props mProps;

    @Override
    public int getComponentType() {
        // A fixed type code, distinct from the 6, 7 and 17 returned by the other beans here.
        return 18;
    }

}
