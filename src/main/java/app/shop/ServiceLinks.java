package app.shop;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for service links: role-switch text and guide, privacy policy, service protocol and
 * cs center links.
 */
public class ServiceLinks {
  @SerializedName("darenSwitchText")
  public String darenSwitchText;

  @SerializedName("darenSwitchGuide")
  public String darenSwitchGuide;

  @SerializedName("privacyPolicyUrl")
  public String privacyPolicyUrl;

  @SerializedName("serviceProtocolUrl")
  public String serviceProtocolUrl;

  @SerializedName("csCenterJumpUrl")
  public String csCenterJumpUrl;

  public static final long SERIAL_VERSION_UID = 4670765043233112652L;
}
