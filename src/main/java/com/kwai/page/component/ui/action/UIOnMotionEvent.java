/*
 * Invokable handler that takes a MotionEvent and returns a boolean result.
 */
package com.kwai.page.component.ui.action;

import android.view.MotionEvent;

import action.Invokable;

public interface UIOnMotionEvent extends Invokable {
  boolean invoke(MotionEvent event);
}
