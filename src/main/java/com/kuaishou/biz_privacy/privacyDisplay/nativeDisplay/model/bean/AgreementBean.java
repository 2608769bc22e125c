package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps the JSON "result" array into mInnerBeanList, and each entry into an InnerBean.
 */
public class AgreementBean implements Serializable {
    public static final long serialVersionUID = -3055684496769828304L;

    @SerializedName("result")
    public List<InnerBean> mInnerBeanList;

    public static class InnerBean implements Serializable {

        public static final long serialVersionUID = 1337053564997019772L;

        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("code")
        public String code;
        /**
         * If the key is absent, the field stays false.
         */
        @SerializedName("ifSignable")
        public boolean ifSignable;
    }

}
