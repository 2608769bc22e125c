/*
 * Result a runtime load emits: whether the JS runtime already existed (STARTED) or had to be
 * created (NOT_START).
 */
package com.kuaishou.krn.load;

public enum JsRuntimeState {
  NOT_START,
  STARTED,
}
