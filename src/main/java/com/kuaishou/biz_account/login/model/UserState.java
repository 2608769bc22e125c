/*
 * Lists four merchant account states, each pairing an integer code (100, 110, 200 or 210) with a
 * fixed description; both are set once in the constructor and read through getters.
 */
package com.kuaishou.biz_account.login.model;

import org.jetbrains.annotations.NotNull;

public enum UserState {
  /**
   * 小微商家-极速入驻中
   */
  XIAO_WEI_DOING_FAST_SETTLE(100, "小微商家-极速入驻中"),

  /**
   * 小微商家-待营业
   */
  XIAO_WEI_WAIT_FOR_BUSINESS(110, "小微商家-待营业"),

  /**
   * 小微商家-试营业
   */
  XIAO_WEI_TRIAL_BUSINESS(200, "小微商家-试营业"),

  /**
   * 小微商家-营业中
   */
  XIAO_WEI_DOING_BUSINESS(210, "小微商家-营业中"),
  /**
   * The lone semicolon ends the constant list so fields and the constructor can follow; add new
   * constants above it.
   */
  ;

  public final int code;
  @NotNull
  public final String desc;

  UserState(int code, String desc) {
    this.code = code;
    this.desc = desc;
  }

  public final int getCode() {
    return code;
  }

  @NotNull
  public final String getDesc() {
    return desc;
  }
}
