/*
 * Gson model for a bridge call's JSON, mapping the callback name and the url fields.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsBrowserParams implements Serializable {

  public static final long serialVersionUID = 203843992188849037L;
  @SerializedName("callback")
  public String callback;
  @SerializedName("url")
  public String url;
}
