/*
 * Describes a seq range from minSeq to maxSeq and answers whether a given seq lies in it or sits
 * right next to either end; it also round-trips through JSON and compares by value. The getters
 * normalise the range with min and max, so a reversed pair still reads in order.
 * isConsecutiveToMax and isConsecutiveToMin read the raw fields instead. Most methods first let
 * PatchProxy supply a result and return it when it is not PatchProxyResult.class. The default
 * bounds of -1 mark the range as invalid.
 */
package com.kwai.imsdk.internal.data;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

import app.im.config.KwaiIMConfigProvider;

public class PlaceHolder implements JSONable, Cloneable {

  public static final String TAG = "PlaceHolder";

  public static final String JSON_KEY_MIN_SEQ = "minSeq";
  public static final String JSON_KEY_MAX_SEQ = "maxSeq";

  public long minSeq = -1;
  public long maxSeq = -1;

  public PlaceHolder() {
  }

  public PlaceHolder(long minSeq, long maxSeq) {
    this.minSeq = minSeq;
    this.maxSeq = maxSeq;
  }

  public PlaceHolder(String jsonString) {
    parseJSONString(jsonString);
  }

  @Override public PlaceHolder clone() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "10");
    if (result != PatchProxyResult.class) {
      return (PlaceHolder) result;
    }

    try {
      // Both fields are primitive longs, so the shallow copy from super.clone is independent of
      // the original.
      return (PlaceHolder) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    Object result = PatchProxy.applyOneRefs(o, this, PlaceHolder.class, "6");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlaceHolder that = (PlaceHolder) o;
    return minSeq == that.minSeq &&
        maxSeq == that.maxSeq;
  }

  public long getMaxSeq() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // Example: with minSeq 10 and maxSeq 4, this returns 10 and getMinSeq returns 4.
    return Math.max(minSeq, maxSeq);
  }

  public void setMaxSeq(long maxSeq) {
    this.maxSeq = maxSeq;
  }

  public long getMinSeq() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "1");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    return Math.min(minSeq, maxSeq);
  }

  public void setMinSeq(long minSeq) {
    this.minSeq = minSeq;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Folds each 64-bit long into 32 bits by xoring its high and low halves, as Long.hashCode
    // does. It then mixes the two fields with the usual 17/31 scheme, over the same fields that
    // equals compares.
    result = 31 * result + (int) (minSeq ^ (minSeq >>> 32));
    result = 31 * result + (int) (maxSeq ^ (maxSeq >>> 32));
    return result;
  }

  public boolean isValid() {
    // A default-constructed or unparsed placeholder (-1, -1) is invalid, while (0, 0) is valid and
    // also counts as empty.
    return minSeq >= 0 && maxSeq >= 0;
  }

  public boolean isEmpty() {
    return minSeq == 0 && maxSeq == 0;
  }


  public boolean isConsecutiveToMax(long seq) {
    // Zero and negative seqs are never consecutive.
    if (seq <= 0) {
      return false;
    }
    // True when seq extends the range by one at the top or lies inside it above minSeq. Example:
    // for the range 5..10, seq 11 gives true, seq 12 gives false and seq 5 gives false.
    return maxSeq >= (seq - 1) && minSeq < seq;
  }

  public boolean isConsecutiveToMin(long seq) {
    if (PatchProxy.isSupport(PlaceHolder.class)) {
      Object result = PatchProxy.applyOneRefs(seq, this, PlaceHolder.class, "8");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    if (seq <= 0) {
      return false;
    }

    // With the config flag on, the upper bound includes maxSeq itself. Example: for the range
    // 5..10, seq 4 is true either way, seq 10 is true only with the flag on, and seq 3 is never
    // true.
    if (KwaiIMConfigProvider.getInstance().isMsgCacheConsecutiveOptimizeEnabled()) {
      Logger2.i("PlaceHolder", "isConsecutiveToMin enableMsgCacheConsecutiveOptimize");
      return seq >= (minSeq - 1) && seq <= maxSeq;
    } else {
      return seq >= (minSeq - 1) && seq < maxSeq;
    }
  }

  public boolean isContains(long seq) {
    if (PatchProxy.isSupport(PlaceHolder.class)) {
      Object result = PatchProxy.applyOneRefs(seq, this, PlaceHolder.class, "7");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }

    long minPlaceHolderSeq = getMinSeq();
    long maxPlaceHolderSeq = getMaxSeq();
    // The one-below tolerance applies only when the normalised min is positive, so a negative seq
    // is never contained. Example: the range 5..10 contains 4 through 11, and the range 0..3
    // contains 0 through 4.
    if (minPlaceHolderSeq > 0) {
      return seq >= (minPlaceHolderSeq - 1) && seq <= (maxPlaceHolderSeq + 1);
    } else {
      return seq >= minPlaceHolderSeq && seq <= (maxPlaceHolderSeq + 1);
    }
  }

  @Override
  public boolean parseJSONString(String jsonStr) {
    Object result = PatchProxy.applyOneRefs(jsonStr, this, PlaceHolder.class, "5");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (TextUtils.isEmpty(jsonStr)) {
      return false;
    }

    try {
      JSONObject jsonObject = new JSONObject(jsonStr);

      // Missing keys fall back to -1, which makes the result invalid. Malformed JSON can throw
      // only at the constructor above, so it leaves both fields unchanged.
      minSeq = jsonObject.optLong(JSON_KEY_MIN_SEQ, -1L);
      maxSeq = jsonObject.optLong(JSON_KEY_MAX_SEQ, -1L);

      return true;
    } catch (JSONException e) {
      Logger2.logThrowable(e);
      return false;
    }
  }

  @Override
  public JSONObject toJSONObject() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "4");
    if (result != PatchProxyResult.class) {
      return (JSONObject) result;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put(JSON_KEY_MIN_SEQ, minSeq);
      jsonObject.put(JSON_KEY_MAX_SEQ, maxSeq);
    } catch (JSONException e) {
      Logger2.logThrowable(e);
    }
    return jsonObject;
  }

  @Override
  public String toJSONString() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "3");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return toJSONObject().toString();
  }

  @Override public String toString() {
    Object result = PatchProxy.apply(null, this, PlaceHolder.class, "9");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return "PlaceHolder{" +
        "minSeq=" + minSeq +
        ", maxSeq=" + maxSeq +
        '}';
  }
}
