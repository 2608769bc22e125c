/*
 * Gson-serializable bridge reply for a bottom sheet: a result code defaulting to 0, an optional
 * error message under "error_msg", and a string value.
 */
package com.kwai.feature.bridges.common.beans;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsBottomSheetResult implements Serializable {
  public static final long serialVersionUID = 2587795552360685764L;

  @SerializedName("result")
  public int mResult = 0;

  @SerializedName("error_msg")
  @Nullable
  public String mErrorMsg;

  @SerializedName("value")
  public String mValue;

  /**
   * The no-argument form leaves the result at 0 and both strings null.
   */
  public JsBottomSheetResult(){}

  public JsBottomSheetResult(int result, @Nullable String errorMsg, String value) {
    this.mResult = result;
    this.mErrorMsg = errorMsg;
    this.mValue = value;
  }

}
