package app.shop;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for shop links: a download link, a jump link, and whether to open inside the shop.
 */
public class ShopLinkInfo {


    //店铺下载链接
    @SerializedName("downloadUrl")
    public String downloadUrl;

    //店铺跳转链接
    @SerializedName("jumpUrl")
    public String jumpUrl;

    //是否在店铺内跳转
    @SerializedName("openInShop")
    public boolean openInShop;

    public static final long SERIAL_VERSION_UID = -8224387626137711089L;
}
