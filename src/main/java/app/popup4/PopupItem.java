/*
 * Holds one popup entry mapped by Gson: its text, an anchor side and an id. The JSON key id fills
 * itemId, and ANCHOR_LEFT and ANCHOR_RIGHT name the two anchor values.
 */
package app.popup4;

import com.google.gson.annotations.SerializedName;

public class PopupItem {
    public static final String ANCHOR_LEFT = "LEFT";
    public static final String ANCHOR_RIGHT = "RIGHT";
    @SerializedName("popText")
    public String popText;
    @SerializedName("anchor")
    public String anchor;
    @SerializedName("id")
    public String itemId;
}
