/*
 * Gson model for a location request: the callback name, a message read from guide_msg, and a flag
 * read from showMultiTimeDialog.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsLocationRequestParams implements Serializable {

  @SerializedName("showMultiTimeDialog") public boolean mShowMultiTimeDialog;

  @SerializedName("guide_msg") public String mRequestMsg;

  @SerializedName("callback") public String mCallback;

  public static final long serialVersionUID = -6640283043827359387L;
}
