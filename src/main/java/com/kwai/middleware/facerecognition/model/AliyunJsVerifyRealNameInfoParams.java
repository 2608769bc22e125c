package com.kwai.middleware.facerecognition.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a page sends to start an Aliyun face check: the certify id and whether to record video. */
public class AliyunJsVerifyRealNameInfoParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("inputData")
    public InputData mInputData;

    public static class InputData implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("certifyId")
        public String mCertifyId;

        @SerializedName("aliyunUseVideo")
        public boolean mAliyunUseVideo;
    }
}
