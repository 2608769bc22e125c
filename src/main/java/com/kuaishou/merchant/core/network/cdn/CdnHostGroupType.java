/*
 * Defines two CDN host environment groups, each holding a fixed string name that callers read
 * through the field or the getter.
 */
package com.kuaishou.merchant.core.network.cdn;

import org.jetbrains.annotations.NotNull;

/**
 * CDN 环境组
 */
public enum CdnHostGroupType {
  /* CDN 商家版环境 */
  MERCHANT("merchant"),
  /* CDN 电商APP环境 */
  ESHOP_APP("idc_eshop_app") ;

  public final @NotNull String typeName;

  CdnHostGroupType(String typeName) {
    this.typeName = typeName;
  }

  public final @NotNull String getTypeName() {
    return typeName;
  }
}
