/*
 * A FrameLayout that signals each completed draw of its children by emitting true on an optional
 * RxJava subject, so observers can react to the view having drawn. Any throwable raised while
 * drawing or emitting is logged instead of propagating.
 */
package com.kuaishou.evroza.container.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import draw.DispatchDrawHost;

import io.reactivex.subjects.Subject;

import app.bowl.log.SuperBowlLog;

public class FrameRootNodeView extends FrameLayout implements DispatchDrawHost {
  /**
   * Null until setDispatchDrawSubject is called. While null, draws emit nothing.
   */
  public Subject<Boolean> dispatchDrawSubject;

  public FrameRootNodeView(@NonNull Context context) {
    super(context);
  }

  public FrameRootNodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Passing 0 as the style attribute means no default style is taken from the theme.
    super(context, attrs, 0);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    try {
      super.dispatchDraw(canvas);
      if (dispatchDrawSubject != null) {
        // The emission happens only after super returns normally, so a failed draw does not notify
        // observers.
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
