/*
 * Generic envelope pairing an int result code with a typed data payload, so different payload
 * types share one wrapper under the result and data keys.
 */
package com.kuaishou.merchant.message.network.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommonResponse<T> implements Serializable {

  public static final long serialVersionUID = -5186670855283001648L;

  @SerializedName("result")
  public int result;
  @SerializedName("data")
  public T mData;
}
