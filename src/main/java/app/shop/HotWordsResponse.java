/*
 * Gson model for hot words: one shared jump link and a list of words. Each word carries a scene
 * type, name, page link, highlight flag and banner link.
 */
package app.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotWordsResponse {
    //热词跳转链接
    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SerializedName("hotWords")
    public List<HotWord> hotWords;
    public static final long SERIAL_VERSION_UID = 4670765077576602822L;

    /**
     * Declared as an inner class, so each instance is tied to an enclosing HotWordsResponse.
     */
    public class HotWord {
        @SerializedName("sceneType")
        public int sceneType;

        @SerializedName("wordName")
        public String wordName;

        @SerializedName("pageUrl")
        public String pageUrl;

        @SerializedName("highlight")
        public boolean highlight;

        @SerializedName("bannerUrl")
        public String bannerUrl;
    }
}
