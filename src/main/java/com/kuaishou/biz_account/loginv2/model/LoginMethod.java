/*
 * Holds integer codes for login methods: the 1x values are main-account logins and the 2x values
 * are sub-account logins, all implicitly public static final constants.
 */
package com.kuaishou.biz_account.loginv2.model;

public @interface LoginMethod {
  /**
   * 快手主登录-快手授权
   */
  int KWAI_MAIN_AUTH = 10;
  /**
   * 快手主登录-一键登录
   */
  int KWAI_MAIN_PHONE = 11;
  /**
   * 快手主登录-密码登录
   */
  int KWAI_MAIN_PASSWORD = 12;
  /**
   * 子账号登录-验证码登录
   */
  int KWAI_SUB_PHONE = 21;
  /**
   * 子账号登录-密码登录
   */
  int KWAI_SUB_PASSWORD= 22;

}
