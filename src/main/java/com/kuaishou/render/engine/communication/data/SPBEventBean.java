/*
 * Serializable event record that Gson maps to and from JSON by each field's SerializedName key,
 * carrying an action, a string payload, page and fragment identifiers, a token and several boolean
 * flags.
 */
package com.kuaishou.render.engine.communication.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SPBEventBean implements Serializable {
  @SerializedName("action")
  public String action;
  @SerializedName("data")
  public String data;
  @SerializedName("pageId")
  public String pageId;
  @SerializedName("token")
  public String token;
  @SerializedName("isPageEvent")
  public boolean isPageEvent;
  @SerializedName("customPageId")
  public String customPageId;
  @SerializedName("fragmentId")
  public String fragmentId;
  @SerializedName("isPostYodaEvent")
  public boolean isPostYodaEvent;
  /**
   * With Gson's reflective mapping, each boolean flag here stays false when its key is missing
   * from the JSON.
   */
  @SerializedName("ignoreKrn")
  public boolean ignoreKrn;
  @SerializedName("ignoreGlobal")
  public boolean ignoreGlobal;

  @SerializedName("isSticky")
  public boolean isSticky;
}
