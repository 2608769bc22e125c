/*
 * Gson model for one banner: its id, image link and jump link.
 */
package app.shop;

import com.google.gson.annotations.SerializedName;

public class BannerItem2 {
    //主键判定banner
    @SerializedName("id")
    public String id;

    //跳转链接
    @SerializedName("jumpUrl")
    public String jumpUrl;

    //banner图片链接
    @SerializedName("imageUrl")
    public String imageUrl;

    public static final long SERIAL_VERSION_UID = 4670765059933106652L;
}
