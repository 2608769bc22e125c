package app.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 切换角色跳转相关
 */
public class TargetRoleInfo {

  /**
   * Stays null when the JSON has no targetRole key.
   */
  @SerializedName("targetRole")
  public String targetRole;

  public static final long SERIAL_VERSION_UID = -8224385556137711089L;
}
