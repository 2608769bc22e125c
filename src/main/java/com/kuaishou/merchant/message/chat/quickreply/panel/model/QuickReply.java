/*
 * Holds one quick reply phrase as parsed from JSON by Gson and as passed around through Java
 * serialization. Two replies are equal when both id and content match, and the hash uses only the
 * id. Equal replies therefore always share a hash.
 */
package com.kuaishou.merchant.message.chat.quickreply.panel.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

import objects.ObjectUtils;

public class QuickReply implements Serializable {
  /**
   * A fixed version keeps serialized replies readable as long as the fields stay compatible.
   */
  public static final long serialVersionUID = 5541184185759904643L;
  @SerializedName("id")
  public String mId;

  @SerializedName("seq")
  public int mSeq;

  @SerializedName("content")
  public String mContent;

  @SerializedName("clickRnUrl")
  public String mClickRnUrl;

  @SerializedName("extra")
  public QuickReplyExtra mExtra;

  @SerializedName("groupId")
  public String mGroupId;

  @Override
  public int hashCode() {
    Object result = PatchProxy.apply(null, this, QuickReply.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // Two replies with the same id but different content hash alike yet compare unequal, which
    // hash-based collections allow.
    return ObjectUtils.hash(mId);
  }

  @Override
  public boolean equals(@Nullable Object object) {
    Object result = PatchProxy.applyOneRefs(object, this, QuickReply.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    boolean z = true;
    if (this == object) {
      return true;
    }
    // The class test keeps any subclass instance from being equal to a plain QuickReply.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    QuickReply quickReply = (QuickReply) object;
    // Sequence, click URL, extra and group id are ignored, so two replies that differ only in
    // those compare equal.
    if (!(ObjectUtils.equal(mId, quickReply.mId) && TextUtils.equals(mContent, quickReply.mContent)))  {
      z = false;
    }
    return z;
  }
}
