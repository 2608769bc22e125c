/*
 * Debug choices for the bundle manager type, each with a display label.
 */
package com.kwai.kop.debug.storage

enum class KopDebugBundleManagerControl(val desc: String) {
  BY_SWITCH("线上开关指定"),
  KXB("KXB"),
  KSK("KSK");
}
