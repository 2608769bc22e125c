/*
 * Gson mapping of one boolean from the "needSignProbityCommitment" key, which stays false when the
 * response omits it.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignRequirementBean implements Serializable {

    public static final long serialVersionUID = -2318836294408282019L;

    @SerializedName("needSignProbityCommitment")
    public boolean mNeedSignProbityCommitment;
}
