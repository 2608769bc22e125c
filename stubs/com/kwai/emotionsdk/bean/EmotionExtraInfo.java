// Emotion (sticker) SDK (outside code): extra display information of an emotion package.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmotionExtraInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Free-form JSON the server attaches to the package. */
    @SerializedName("extra")
    public String mExtra;
}
