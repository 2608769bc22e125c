/*
 * Wraps the checkResult array of ResourcePermission entries; ResourcePermissionChecker reads it
 * through CommonResponse.mData and drops the reply when this list is null or empty.
 */
package com.kuaishou.merchant.message.network.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.message.permission.ResourcePermission;

import java.io.Serializable;
import java.util.List;

public class ResourcePermissionResponse implements Serializable {

  public static final long serialVersionUID = 4463392538681057220L;

  @SerializedName("checkResult")
  public List<ResourcePermission> mCheckResult;
}
