/*
 * Progress levels of an NSR render, in order, so a larger reported ordinal means the render got
 * further.
 */
package com.kuaishou.krn.log.model;

public enum NsrState {
  NOT_NSR,
  NSR,
  FIRST_SCREEN,
  BIND_SUCCESS,
}
