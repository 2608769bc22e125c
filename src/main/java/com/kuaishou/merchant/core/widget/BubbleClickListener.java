/*
 * Callback with one method, run when a bubble is clicked.
 */
package com.kuaishou.merchant.core.widget;

public interface BubbleClickListener {

  void clickBubble();
}
