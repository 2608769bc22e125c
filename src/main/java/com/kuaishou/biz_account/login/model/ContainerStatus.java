/*
 * Enumerates two container states, each pairing a status key with the text shown while that
 * container loads; both values are fixed at construction and read through getters.
 */
package com.kuaishou.biz_account.login.model;

import org.jetbrains.annotations.NotNull;

public enum ContainerStatus {
  OLDCONTAINER("oldContainer", "旧版首页切换中"),
  NEWCONTAINER("newContainer", "新版首页加载中");

  @NotNull
  public final String status;
  @NotNull
  public final String loadingText;

  ContainerStatus(String status, String loadingText) {
    this.status = status;
    this.loadingText = loadingText;
  }

  @NotNull
  public final String getLoadingText() {
    return loadingText;
  }
  @NotNull
  public final String getStatus() {
    return status;
  }
}
