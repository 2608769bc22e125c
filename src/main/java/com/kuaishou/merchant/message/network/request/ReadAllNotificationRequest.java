/*
 * Gson request body with receiverSubject and appKey keys; unless overwritten, these go out as 1
 * and a fixed string.
 */
package com.kuaishou.merchant.message.network.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReadAllNotificationRequest implements Serializable {

  public static final long serialVersionUID = 4658218042182968886L;

  @SerializedName("receiverSubject")
  public long mReceiverSubject = 1;
  @SerializedName("appKey")
  public String mAppKey = "APP_KEY_PLACEHOLDER";
}
