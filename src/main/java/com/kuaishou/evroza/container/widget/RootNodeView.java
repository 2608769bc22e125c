/*
 * A LinearLayout, vertical by default, that emits true on an optional subject after each
 * successful draw of its children. Errors from drawing or emitting are logged rather than thrown.
 */
package com.kuaishou.evroza.container.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import draw.DispatchDrawHost;

import io.reactivex.subjects.Subject;

import app.bowl.log.SuperBowlLog;

public class RootNodeView extends LinearLayout implements DispatchDrawHost {
  /**
   * Assigned through setDispatchDrawSubject. While it is null, draw passes are not reported.
   */
  public Subject<Boolean> dispatchDrawSubject;

  public RootNodeView(@NonNull Context context) {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * orientation takes LinearLayout.HORIZONTAL or LinearLayout.VERTICAL.
   */
  public RootNodeView(@NonNull Context context, int orientation) {
    super(context);
    setOrientation(orientation);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    try {
      super.dispatchDraw(canvas);
      // If super.dispatchDraw throws, this emission is skipped and the error is only logged.
      if (dispatchDrawSubject != null) {
        dispatchDrawSubject.onNext(true);
      }
    } catch (Throwable e) {
      SuperBowlLog.errorWithThrowable("rootNodeView dispatchDraw error", e);
    }
  }

  @Override
  public void setDispatchDrawSubject(Subject<Boolean> dispatchDrawSubject) {
    this.dispatchDrawSubject = dispatchDrawSubject;
  }
}
