package search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A search word of the home page that opens its result page at once. */
public class MediaSourceManager implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The word shown in the search box. */
    @SerializedName("word")
    public String word;

    /** Page opened when the word is searched. */
    @SerializedName("jumpUrl")
    public String jumpUrl;
}
