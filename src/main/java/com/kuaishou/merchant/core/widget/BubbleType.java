/*
 * Two bubble positions, top and bottom, each declared with an integer.
 */
package com.kuaishou.merchant.core.widget;

public enum BubbleType {
  TOP(0),BOTTOM(1);

  BubbleType(int value) {}
}
