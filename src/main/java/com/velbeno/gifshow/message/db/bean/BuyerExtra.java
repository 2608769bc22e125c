package com.velbeno.gifshow.message.db.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** What the shop knows about a buyer in a chat: the tags shown next to the buyer's name. */
public class BuyerExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("tagList")
    public List<TagInfo> mTagList;

    /** The buyer's tags in display order; empty when there are none. */
    public List<TagInfo> getTagList() {
        return mTagList != null ? mTagList : Collections.emptyList();
    }

    /** One buyer tag: its text, colours (as colour strings, e.g. "#FF5000") and explanation. */
    public static class TagInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("tag")
        public String mTag;

        @SerializedName("textColor")
        public String mTextColor;

        @SerializedName("backgroundColor")
        public String mBackgroundColor;

        /** Shown when the tag is tapped. */
        @SerializedName("tagDesc")
        public String mTagDesc;

        public String getTag() {
            return mTag;
        }

        public String getTextColor() {
            return mTextColor;
        }

        public String getBackgroundColor() {
            return mBackgroundColor;
        }
    }
}
