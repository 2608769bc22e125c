/*
 * Pairs a notice text with a list of spans, each giving a start index, a length and a target id
 * for a run of that text. The constructor replaces a null list with an immutable empty list and a
 * null text with "" (logging the null text), so neither getter returns null.
 */
package com.kwai.imsdk.internal.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import logging.Logger2;

public class MultiformatNotice {

  @NonNull
  public String mText;

  /**
   * 关联多态id
   */
  @NonNull
  public List<MultiformatMeta> mMetaList;

  public MultiformatNotice(@NonNull String text, @Nullable List<MultiformatMeta> multiformatMetaList) {
    this.mMetaList = multiformatMetaList;
    this.mText = text;

    if (mMetaList == null) {
      this.mMetaList = Collections.emptyList();
    }

    if (text == null) {
      this.mText = "";
      Logger2.d("MessageUtils", "multiformatNotice text=null");
    }
  }


  @NonNull
  public List<MultiformatMeta> getMetaList() {
    return mMetaList;
  }

  @NonNull
  public String getText() {
    return mText;
  }

  public static class MultiformatMeta {

    /**
     * 多态id
     */
    public final String mTargetId;

    /**
     * 文字起始位置
     */
    public final int mStartIndex;

    /**
     * 文字长度
     */
    public final int mLength;

    /**
     * Nothing here checks that startIndex and length fall inside the owning notice's text, so
     * callers that slice mText with them must bound-check first.
     */
    public MultiformatMeta(int startIndex, int length, String targetId) {
      this.mTargetId = targetId;
      this.mStartIndex = startIndex;
      this.mLength = length;
    }

    public int getLength() {
      return mLength;
    }

    public int getStartIndex() {
      return mStartIndex;
    }

    public String getTargetId() {
      return mTargetId;
    }
  }
}
