/*
 * Serializable method-call record that Gson maps by the SerializedName keys, carrying the method
 * name, raw data, callback id, page and fragment identifiers, a token and two boolean flags.
 */
package com.kuaishou.render.engine.communication.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <name, String>
 * <data, String>: 原始数据
 * <callbackId, String>:回调id
 * <pageId, String>: 页面指纹
 * <token, String>
 * <isPageMethod, boolean>: 是否页面方法
 *
 */
public class SPBMethodBean implements Serializable {
  @SerializedName("callbackId")
  public String callbackId;

  @SerializedName("name")
  public String name;

  @SerializedName("data")
  public String data;

  @SerializedName("pageId")
  public String pageId;

  @SerializedName("token")
  public String token;

  @SerializedName("isPageMethod")
  public boolean isPageMethod;
  /**
   * The class comment above omits customPageId, fragmentId and ignoreGlobal, although Gson maps
   * them just like the listed fields.
   */
  @SerializedName("customPageId")
  public String customPageId;
  @SerializedName("fragmentId")
  public String fragmentId;
  /**
   * Like isPageMethod, this primitive stays false when the JSON leaves out its key.
   */
  @SerializedName("ignoreGlobal")
  public boolean ignoreGlobal;
}
