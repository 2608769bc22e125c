package app.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺主页信息
 */
public class ShopProfile {

  @SerializedName("shopName")
  public String shopName;

  @SerializedName("underPainting")
  public String underPainting;

  @SerializedName("avatar")
  public String avatar;

  @SerializedName("url")
  public String url;

  /**
   * Reads 0 when the key is missing, so a missing value and an explicit 0 look the same.
   */
  @SerializedName("roleType")
  public int roleType;

  public static final long SERIAL_VERSION_UID = 4670765059933102822L;
}
