/*
 * Holds the Gson-mapped reply listing the user's phone and bound accounts. JSON keys fill fields
 * through SerializedName, and each bindList element becomes one nested BindItem.
 */
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The accounts bound to the user: phone and third-party platforms. */
public class BindListResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int mResult;

    @SerializedName("phone")
    public String mPhone;

    /**
     * Stays null when the JSON has no bindList key.
     */
    @SerializedName("bindList")
    public List<BindItem> mBindList;

    public static class BindItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /** Platform type, e.g. "WECHAT". */
        @SerializedName("type")
        public String mType;

        @SerializedName("name")
        public String mName;
    }
}
