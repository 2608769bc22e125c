/*
 * Named carries 1 and Indexed 2 in index, one distinct bit each.
 */
package com.eclipsesource.v8.debug.mirror;

public enum ObjectMirror$PropertyKind {
  Named(1 << 0),
  Indexed(1 << 1);

  public int index;
  ObjectMirror$PropertyKind(int index) {
    this.index = index;
  }

}
