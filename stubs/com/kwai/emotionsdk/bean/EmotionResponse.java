// Emotion (sticker) SDK (outside code): the emotion packages of the user, as the server lists them.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmotionResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("emotionPackageList")
    public List<EmotionPackage> mEmotionPackageList = new ArrayList<>();
}
