/*
 * Gson model for entrance settings: whether the search button and the cs entrance are shown, and
 * the link for each.
 */
package app.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 入口配置
 */
public class EntranceConfig {

    @SerializedName("hasSearchButton")
    public boolean hasSearchButton;

    @SerializedName("hasCsEntrance")
    public boolean hasCsEntrance;

    @SerializedName("searchEntranceUrl")
    public String searchEntranceUrl;

    @SerializedName("csEntranceUrl")
    public String csEntranceUrl;

    public static final long SERIAL_VERSION_UID = 4670765077533112652L;
}
