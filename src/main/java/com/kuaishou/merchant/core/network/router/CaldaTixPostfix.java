/*
 * Holds the shared host suffix constants as fields of an annotation type.
 */
package com.kuaishou.merchant.core.network.router;

/**
 * 该接口类用于声明全局维护的路由后缀信息
 */
public @interface CaldaTixPostfix {
  String ROUTER_CN = ".cn";
  String ROUTER_COM = ".com";
  String ROUTER_MOCK_HOST = ".mock-host.com";
}
