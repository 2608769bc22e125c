/*
 * Gson request body written as a bizResourceId array; the constructor keeps a reference to the
 * given list, so later changes to that list appear in the JSON.
 */
package com.kuaishou.merchant.message.permission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResourcePermissionRequest implements Serializable {

  public static final long serialVersionUID = 802220164352585719L;

  @SerializedName("bizResourceId")
  public List<String> mBizResourceId;

  public ResourcePermissionRequest(List<String> bizResourceId) {
    mBizResourceId = bizResourceId;
  }
}
