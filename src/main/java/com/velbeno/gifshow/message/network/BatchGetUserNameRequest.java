/*
 * Request body carrying a list of numeric user ids and a flag for whether tags are wanted; Gson
 * maps the fields to the keys idList and containTags.
 */
package com.velbeno.gifshow.message.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchGetUserNameRequest implements Serializable {
    public static final long serialVersionUID = 1005375469044218563L;

    @SerializedName("idList")
    public List<Long> mIdList;
    @SerializedName("containTags")
    public boolean mContainTags;

    /**
     * The single-argument form defaults containTags to true, so a caller must use the two-argument
     * constructor or the setter to leave tags out.
     */
    public BatchGetUserNameRequest(List<Long> idList) {
        mIdList = idList;
        mContainTags = true;
    }

    public BatchGetUserNameRequest(List<Long> idList, boolean containTags) {
        mIdList = idList;
        mContainTags = containTags;
    }

    public List<Long> getIdList() {
        return mIdList;
    }

    public boolean isContainTags() {
        return mContainTags;
    }

    public void setContainTags(boolean containTags) {
        mContainTags = containTags;
    }

    public void setIdList(List<Long> idList) {
        mIdList = idList;
    }

}
