package app.emotion.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.emotionsdk.bean.EmotionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of emotion search results; nextOffset is where the next page starts ("no_more" at the end). */
public class EmotionSearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("emotions")
    public List<EmotionInfo> emotions = new ArrayList<>();

    @SerializedName("pcursor")
    public String nextOffset;
}
