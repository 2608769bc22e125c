/*
 * Maps each of two page types to the lowercase string value that identifies it.
 */
package com.kuaishou.biz_account.login.model;

import org.jetbrains.annotations.NotNull;

public enum PageType {
  POSEIDON("poseidon"),
  COMMON("common");
  @NotNull
  public final String value;
  PageType(String value) {
    this.value = value;
  }

  @NotNull
  public final String getValue() {
    return value;
  }
}
