/*
 * Integer role codes for brand accounts: 1 is the main account, 2 a sub account.
 */
package com.kuaishou.biz_profile.setting.associatedaccount.bean;

public @interface BrandSellerType {

  int BrandMainAccount = 1;// 品牌主账户
  int BrandSubAccount = 2;// 品牌子账户
}
