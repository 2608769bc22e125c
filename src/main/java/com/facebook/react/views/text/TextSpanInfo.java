package com.facebook.react.views.text;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable span record. A span covers mStart to mEnd; neither constructor checks their order.
 */
public class TextSpanInfo implements Serializable {
  
  /**
   *
   * instance variable is prefix with 'm' and the first later is capital
   * for example, mType, mStart
   *
   * serializable variable can used @SerializedName("t") to rename the key
   * the key should be short
   *
   * */
  @SerializedName("t")
  public int mType;
  
  @SerializedName("ts")
  public String mTypeString;
  
  @SerializedName("s")
  public int mStart;
  @SerializedName("e")
  public int mEnd;
  
  /**
   * Neither constructor sets this, so it stays null unless assigned directly or deserialized.
   */
  @SerializedName("ex")
  public Map<String, Object> mExtra;
  
  public TextSpanInfo(int type, int start, int end) {
    // Leaves mTypeString null for callers that only have the int type.
    this(type, null, start, end);
  }
  
  public TextSpanInfo(int type, String typeString, int start,
    int end) {
    this.mType = type;
    this.mTypeString = typeString;
    this.mStart = start;
    this.mEnd = end;
  }
}
