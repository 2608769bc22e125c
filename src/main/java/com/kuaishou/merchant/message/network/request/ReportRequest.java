/*
 * Gson report payload carrying reportType, a reportParam list of ReportMsg entries, buyerId and a
 * sendSysMessage flag; unset fields keep Java defaults, so sendSysMessage is false and the list
 * null unless assigned.
 */
package com.kuaishou.merchant.message.network.request;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.message.chat.base.data.ReportMsg;

import java.io.Serializable;
import java.util.List;

public class ReportRequest implements Serializable {

  public static final long serialVersionUID = -5646006621507547132L;
  @SerializedName("reportType")
  public int mReportType;
  @SerializedName("reportParam")
  public List<ReportMsg> mReportMsgs;

  @SerializedName("buyerId")
  public String mBuyerId;

  @SerializedName("sendSysMessage")
  public boolean mSendSysMessage;

}
