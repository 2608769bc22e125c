/*
 * Response carrying an int result, an error_msg string and a NotificationConfig of three boolean
 * switches keyed merchantCsMessage, csMessage and eShopNotify.
 */
package com.kuaishou.merchant.message.notification.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationConfigResponse implements Serializable {

  public static final long serialVersionUID = 2497004280970519009L;

  @SerializedName("result")
  public int result;
  @SerializedName("data")
  public NotificationConfig mData;

  @SerializedName("error_msg")
  public String mErrorMsg;

  public class NotificationConfig implements Serializable {

    public static final long serialVersionUID = 8310205314293945709L;

    /**
     * Parameters come in eShopNotify, csMessage, merchantCsMessage order, unlike the field
     * declarations below, so pass arguments by parameter order; as an inner class it needs an
     * enclosing instance, e.g. response.new NotificationConfig(true, false, true).
     */
    public NotificationConfig(boolean eShopNotify, boolean csMessage,
        boolean merchantCsMessage) {
      mEShopNotify = eShopNotify;
      mCsMessage = csMessage;
      mMerchantCsMessage = merchantCsMessage;
    }

    @SerializedName("merchantCsMessage")
    public boolean mMerchantCsMessage;
    @SerializedName("csMessage")
    public boolean mCsMessage;

    @SerializedName("eShopNotify")
    public boolean mEShopNotify;
  }
}
