// Emotion (sticker) SDK (outside code): one emotion package's info, as the server sends it.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmotionBasicResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("emotionPackage")
    public EmotionPackage mEmotionPackage;
}
