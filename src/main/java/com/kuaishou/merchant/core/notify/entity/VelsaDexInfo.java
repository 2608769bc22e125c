/*
 * Describes a notification payload that Gson reads from JSON: a cache expiry, two count limits and
 * a list of messages, each holding the text, button and display flags a tip bar uses. Each
 * @SerializedName pins a field to its JSON key, so renaming a Java field does not change the keys
 * that are read. Both classes are Serializable with fixed serialVersionUID values.
 */
package com.kuaishou.merchant.core.notify.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VelsaDexInfo implements Serializable {

  /**
   * A fixed serialVersionUID keeps Java serialization of this class stable across builds, as long
   * as field changes stay compatible.
   */
  public static final long serialVersionUID = 8323102018669272657L;

  /**
   * 缓存时间
   */
  @SerializedName("cacheExpireTime")
  public long cacheExpireTime;

  @SerializedName("windowLimit")
  public int windowLimit;

  @SerializedName("tipBarLimit")
  public int tipBarLimit;

  /**
   * Holds the messages themselves, one bean per message.
   */
  @SerializedName("messageList")
  public List<MessageListBean> messageList;

  /**
   * One message. MerchantTipBarView reads windowType, tipBarDesc, allowClose, buttonUrl,
   * buttonText, messageIdStr and pageName from it to draw and report the bar.
   */
  public static class MessageListBean implements Serializable {
    public static final long serialVersionUID = 7494069170855701677L;

    @SerializedName("messageId")
    public String messageId;

    @SerializedName("userId")
    public String userId;

    /**
     * 消息id(String)
     */
    @SerializedName("messageIdStr")
    public String messageIdStr;

     /**
     * 创建时间
     */
    @SerializedName("createTime")
    public long createTime;

    /**
     * 消息标题
     */
    @SerializedName("title")
    public String title;

    /**
     * 消息内容
     */
    @SerializedName("content")
    public String content;

    /**
     * 是否支持手动关闭消息
     */
    @SerializedName("allowClose")
    public boolean allowClose;

    @SerializedName("batchJobId")
    public long batchJobId;

    @SerializedName("notifyType")
    public int notifyType;

    @SerializedName("templateCode")
    public String templateCode;

    /**
     * 消息级别
     */
    @SerializedName("messageLevel")
    public String messageLevel;

    /**
     * 最小展示多长时间(单位：s)
     */
    @SerializedName("minReadSeconds")
    public int minReadSeconds;

    @SerializedName("hasHandleButton")
    public boolean hasHandleButton;

    @SerializedName("readRule")
    public int readRule;

    /**
     * The value 10 selects the tip-bar text colour, icon, badge and background in
     * MerchantTipBarView, and any other value selects the default set. For example, 10 gives
     * tipBarTextColor and 3 gives defaultTextColor.
     */
    @SerializedName("windowType")
    public int windowType;

    /**
     * 二级标签名称
     */
    @SerializedName("secondLabelName")
    public String secondLabelName;

    @SerializedName("jobResource")
    public int jobResource;

    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * 是否是强制阅读(true:是，false不是)
     */
    @SerializedName("compulsoryRead")
    public boolean compulsoryRead;

    /**
     * 按钮链接
     */
    @SerializedName("buttonUrl")
    public String buttonUrl;

    /**
     * 按钮文字
     */
    @SerializedName("buttonText")
    public String buttonText;

    /**
     * tipBar摘要信息
     */
    @SerializedName("tipBarDesc")
    public String tipBarDesc;

    /**
     * Sent to MessageReporter together with messageIdStr when the tip bar's close or action button
     * is clicked.
     */
    @SerializedName("pageName")
    public String pageName;

    @SerializedName("pages")
    public List<String> pages;
  }
}
