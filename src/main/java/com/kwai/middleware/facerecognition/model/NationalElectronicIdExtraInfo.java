package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Extra info sent with an electronic-ID check: the check mode and the data the page expects back. */
public class NationalElectronicIdExtraInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("mode")
    public String mMode;

    @SerializedName("expectData")
    public String mExpectData;

    public NationalElectronicIdExtraInfo(String mode, String expectData) {
        mMode = mode;
        mExpectData = expectData;
    }
}
