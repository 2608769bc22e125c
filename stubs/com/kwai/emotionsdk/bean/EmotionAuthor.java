// Emotion (sticker) SDK (outside code): the author of an emotion package.
package com.kwai.emotionsdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmotionAuthor implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("headUrl")
    public String mHeadUrl;
}
