/*
 * Gson-serializable bridge reply holding Wi-Fi ssid and bssid strings and a result code, filled
 * through plain setters.
 */
package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WifiInfoBridgeResult implements Serializable {

  public static final long serialVersionUID = -4384938493894849348L;

  /**
   * The result starts at 1 and both strings start empty rather than null, so an unfilled reply
   * still writes every key, since Gson omits null fields by default.
   */
  @SerializedName("result")
  public int result =  1;
  @SerializedName("ssid")
  public String ssid = "";
  @SerializedName("bssid")
  public String bssid = "";

  public void setBssid(String bssid) {
      this.bssid = bssid;
  }

  public void setResult(int result) {
      this.result = result;
  }

  public void setSsid(String ssid) {
      this.ssid = ssid;
  }
}
