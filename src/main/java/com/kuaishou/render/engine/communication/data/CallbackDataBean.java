/*
 * Serializable pair of a callback id and its string payload, which Gson maps by the JSON keys
 * given in each SerializedName.
 */
package com.kuaishou.render.engine.communication.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CallbackDataBean implements Serializable {
  @SerializedName("callbackId")
  public String callbackId;

  @SerializedName("data")
  public String data;
}
