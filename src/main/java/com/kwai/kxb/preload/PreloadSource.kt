package com.kwai.kxb.preload

/**
 * logValue is the string written to logs; LOOP logs as "Looper".
 */
enum class PreloadSource(val logValue: String) {
  COLD_START("ColdStart"), // 冷启动
  BACKGROUND("Background"), // APP 退后台
  FOREGROUND("Foreground"), // APP 回前台
  LOOP("Looper"),     // 轮询
  PUSH("Push"),      // 推送
  FOUR_TAB("FourTab"),
  NETWORK_CONNECT("NetworkConnect"), // 网络发生变化

  TEST("Test"); // 测试
}
