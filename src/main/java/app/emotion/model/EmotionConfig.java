package app.emotion.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Server settings of the emotion panel: whether custom emotions are on and how many may be kept. */
public class EmotionConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("enableCustomEmotion")
    public boolean enableCustomEmotion;

    @SerializedName("maxCustomEmotionCount")
    public int maxCustomEmotionCount;
}
