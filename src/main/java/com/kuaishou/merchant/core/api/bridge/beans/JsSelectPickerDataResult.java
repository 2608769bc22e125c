/*
 * Gson-mapped reply for a select picker: mResult plus a data object whose selectedData list
 * carries text/value pairs. The constructor fixes mResult at 1.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JsSelectPickerDataResult implements Serializable {

    public static final long serialVersionUID = 2182339524376636394L;
    @SerializedName("result")
    public final int mResult;
    @SerializedName("data")
    public SelectedData mData;

    /**
     * The list is stored by reference under data.selectedData without copying, so null or an empty
     * list passes through unchanged.
     */
    public JsSelectPickerDataResult(List<SelectPickerData> selectedData) {
        mResult = 1;
        mData = new SelectedData();
        mData.mSelectedData = selectedData;
    }

    public static class SelectedData implements Serializable {
        @SerializedName("selectedData")
        public List<SelectPickerData> mSelectedData;
    }

    public static class SelectPickerData implements Serializable {
        public static final long serialVersionUID = -1463075780837596771L;
        @SerializedName("text")
        public String mText;
        @SerializedName("value")
        public String mValue;
    }
}
