package com.kuaishou.merchant.core.api.bridge.beans;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import p3.a_2;

/** Arguments of the showPicker bridge: the picker columns, their data and default selection. */
public class JsPickerInfoParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("callback")
    public String mCallback;

    @SerializedName("param")
    public PickerParam mParam;

    /** One picker entry; mSubGroup holds the entries of the next column in grouped mode. */
    public static class PickerItem implements Serializable, a_2 {
        private static final long serialVersionUID = 1L;

        @SerializedName("text")
        public String mItemText;

        @SerializedName("value")
        public String mValue;

        @SerializedName("subGroup")
        public List<PickerItem> mSubGroup;

        @Override
        public String getPickerViewText() {
            return mItemText;
        }

        /** Items are equal when their values match, so a default can be found by value. */
        @Override
        public boolean equals(@Nullable Object other) {
            if (!(other instanceof PickerItem)) {
                return false;
            }
            String value = ((PickerItem) other).mValue;
            return mValue == null ? value == null : mValue.equals(value);
        }

        @Override
        public int hashCode() {
            return mValue == null ? 0 : mValue.hashCode();
        }
    }

    public static class PickerParam implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("headerText")
        public String mHeaderText;

        @SerializedName("column")
        public int mColumn;

        @SerializedName("group")
        public boolean mGroup;

        @SerializedName("data")
        public List<List<PickerItem>> mDatas;

        @SerializedName("default")
        public List<PickerItem> mDefault;

        @SerializedName("columnWidth")
        public List<Float> mColumnWidth;
    }
}
