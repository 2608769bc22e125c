/*
 * Chat configuration response in which topNavBar fills a list of menu items and reportMessageType
 * fills a list of ReportMsgType entries.
 */
package com.kuaishou.merchant.message.network.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.message.widget.menu.MenuItem;

import java.io.Serializable;
import java.util.List;

public class MsgChatConfigResponse implements Serializable {

  public static final long serialVersionUID = 3477837530985322471L;

  @SerializedName("topNavBar")
  public List<MenuItem> mMenuItems;

  @SerializedName("reportMessageType")
  public List<ReportMsgType> mReportMsgTypes;

  /**
   * Each entry pairs a number with a display name; the JSON key contentType lands in mMsgType, so
   * raw JSON must be matched on contentType, not the field name.
   */
  public static class ReportMsgType implements Serializable {

    public static final long serialVersionUID = 6514868499968705998L;

    @SerializedName("contentType")
    public int mMsgType;
    @SerializedName("name")
    public String mName;
  }
}
