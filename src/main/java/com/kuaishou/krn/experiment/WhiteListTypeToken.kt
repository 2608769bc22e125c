package com.kuaishou.krn.experiment

import app.kds.KdsEnableDispatchViewUpdateOnUIWhiteList
import reflect.TypeReference

/**
 * 用于解析 UI 线程派发 View 更新白名单配置的类型
 */
class WhiteListTypeToken : TypeReference<KdsEnableDispatchViewUpdateOnUIWhiteList>()
