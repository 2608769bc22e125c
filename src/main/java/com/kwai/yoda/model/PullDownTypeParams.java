package com.kwai.yoda.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How a web page behaves when it is pulled down past its top: the page's bounce style.
 */
public class PullDownTypeParams implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("behavior")
    public String mBehavior;
}
