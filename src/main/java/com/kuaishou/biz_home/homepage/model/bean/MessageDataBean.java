/*
 * Message-list homepage component parsed by Gson: the bean wraps PropsBean, which carries a title,
 * a cdn string, a jump address, an integer time interval and a list of DataBean messages, each an
 * id, title and link. equals checks PatchProxy first, then the base fields, then the props, then
 * the message list through ListEquality. hashCode at each level mixes the fields that level
 * compares, except that the props' jump address is left out.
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

public class MessageDataBean extends BaseDataBean {

    public static final long serialVersionUID = -4293188234722247292L;

    @SerializedName("props")
    public PropsBean mProps;

    @Override
    public int getComponentType() {
        // Component type 9, distinct from the type numbers of the other component beans here.
        return 9;
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, MessageDataBean.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        } else if (this == o) {
            return true;
        } else {
            // An exact class match is required here, where the dashboard and app-list beans use
            // instanceof, so a subclass instance is never equal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            // Base fields must match before the props are compared.
            if (!super.equals(o)) {
                return false;
            }
            MessageDataBean bean = (MessageDataBean) o;
            if (!ObjectsCompat2.safeEquals(this.mProps, bean.mProps)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, MessageDataBean.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Includes super.hashCode() to match the super.equals check above.
        return ObjectsCompat2.safeHash(super.hashCode(), this.mProps);
    }

    /**
     * The card's settings and its list of messages.
     */
    public static class PropsBean implements Serializable {


        public static final long serialVersionUID = -1284085014230409997L;
        @SerializedName("data")
        public List<DataBean> mData;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, PropsBean.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                PropsBean propsBean = (PropsBean) o;
                // The int interval is checked first, then title, cdn and jump address, and last
                // the message list.
                if (this.mTimeInterval != propsBean.mTimeInterval || !ObjectsCompat2.safeEquals(this.mTitle, propsBean.mTitle) || !ObjectsCompat2.safeEquals(this.mCdn, propsBean.mCdn) || !ObjectsCompat2.safeEquals(this.mJumpUrl, propsBean.mJumpUrl) || !new ListEquality<>().listsEqual(this.mData, propsBean.mData)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, PropsBean.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // mJumpUrl is left out of the hash. Props differing only in it hash alike yet compare
            // unequal, which the hash contract allows.
            return ObjectsCompat2.safeHash(this.mTitle, this.mCdn, this.mTimeInterval, this.mData);
        }


        @SerializedName("title")
        public String mTitle;

        @SerializedName("cdn")
        public String mCdn;


        @SerializedName("jumpUrl")
        public String mJumpUrl;

        /**
         * Integer read from "timeInterval". This code fixes no unit for it, and a missing key
         * leaves 0.
         */
        @SerializedName("timeInterval")
        public int mTimeInterval;

    }

    /**
     * One message entry: numeric id, title and link.
     */
    public static class DataBean implements Serializable {

        public static final long serialVersionUID = -3786674574272158570L;
        @SerializedName("messageId")
        public long mMessageId;


        @SerializedName("title")
        public String mTitle;


        @SerializedName("jumpUrl")
        public String mJumpUrl;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, DataBean.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                DataBean dataBean = (DataBean) o;
                // The long id is compared before the two strings; any difference returns false.
                if (this.mMessageId != dataBean.mMessageId || !ObjectsCompat2.safeEquals(this.mTitle, dataBean.mTitle) || !ObjectsCompat2.safeEquals(this.mJumpUrl, dataBean.mJumpUrl)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, DataBean.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Hashes all three compared fields, in a different order from the checks in equals.
            return ObjectsCompat2.safeHash(this.mTitle, this.mJumpUrl, this.mMessageId);
        }
    }
}
