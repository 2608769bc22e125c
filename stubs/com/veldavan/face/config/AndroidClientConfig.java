// Face-verify SDK (outside code): the client settings the server sends for a verify session on Android.
package com.veldavan.face.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AndroidClientConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Collection settings: how collected data is uploaded. */
    public static class Coll implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("uploadProtocol")
        @Nullable
        public Integer uploadProtocol;
    }

    @SerializedName("coll")
    @Nullable
    private Coll coll;

    @SerializedName("upload")
    @Nullable
    private Upload upload;

    @SerializedName("photinusCfg")
    @Nullable
    private Upload photinusCfg;

    /** Device suitability settings, e.g. "suitableType". */
    @SerializedName("suitable")
    @Nullable
    public Map<String, String> suitable;

    /** The guide page shown before the session. */
    @SerializedName("navi")
    @Nullable
    public NavigatePage navi;

    @SerializedName("clientExtParamStr")
    @Nullable
    public String clientExtParamStr;

    @Nullable
    public Coll getColl() {
        return coll;
    }

    @Nullable
    public Upload getUpload() {
        return upload;
    }

    @Nullable
    public Upload getPhotinusCfg() {
        return photinusCfg;
    }
}
