/*
 * Carries a router result: a status code, CODE_SUCCESS (1) or CODE_ERROR (2), plus a map of named
 * values.
 */
package com.kuaishou.merchant.api.router;

import androidx.annotation.IntDef;

import java.util.Map;

public class RouterResponse {

  @IntDef({Code.CODE_SUCCESS,Code.CODE_ERROR})
  public @interface Code {

    int CODE_SUCCESS = 0x01;

    int CODE_ERROR = 0x02;

  }

  public @Code int statusCode;
  public Map<String, Object> data;

}
