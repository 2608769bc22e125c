/*
 * Three-way debug override: force off, force on, or follow the switch.
 */
package com.kwai.kop.debug.storage

enum class KopDebugControl(val desc: String) {
  OFF("强制关闭"),
  ON("强制开启"),
  SWITCH("跟随Switch");
}
