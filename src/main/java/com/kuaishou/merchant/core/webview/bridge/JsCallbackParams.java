/*
 * Gson model holding only the callback field of a bridge call's JSON.
 */
package com.kuaishou.merchant.core.webview.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsCallbackParams implements Serializable {
  @SerializedName("callback") public String mCallback;
}
