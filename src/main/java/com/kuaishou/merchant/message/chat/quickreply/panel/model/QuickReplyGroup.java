/*
 * Holds one reply group from JSON by Gson: its id, the name shown as its tab title, and its
 * replies, which are read from the fastReply key.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuickReplyGroup implements Serializable {
  public static final long serialVersionUID = -5376060340657145706L;
  @SerializedName("groupId")
  public String mGroupId;

  @SerializedName("groupName")
  public String mGroupName;

  @SerializedName("fastReply")
  public List<QuickReply> mQuickReplies;
}
