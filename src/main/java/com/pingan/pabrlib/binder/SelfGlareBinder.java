/*
 * Reacts to three event-bus events: glare background changes, color-detection exceptions and
 * environment-light confirmation. Each handler posts its work onto the glare background view. The
 * constructor supplies the view, the activity and the presenter. showStrongLightTip and
 * showEnvLightTip take the message text to display, and the strong-light tip also takes a retry
 * flag.
 */
package com.pingan.pabrlib.binder;

import android.app.Activity;
import android.view.View;

import com.pingan.pabrlib.event.ChangeSelfGlareBackgroundEvent;
import com.pingan.pabrlib.event.ColorDetectExceptionEvent;
import com.pingan.pabrlib.event.EnvLightConfirmEvent;
import com.pingan.pabrlib.eventbus.Subscribe;
import com.pingan.pabrlib.eventbus.ThreadMode;
import com.pingan.pabrlib.presenter.FaceDetectPresenter;
import com.pingan.pabrlib.view.AlertDialog;

public class SelfGlareBinder implements Binder {
  /**
   * Final and possibly null. Every handler checks it and drops the event when it is null, because
   * posting needs a view.
   */
  public final View glareBg;
  public Activity activity;
  public FaceDetectPresenter presenter;
  public AlertDialog alertDialog;

  public SelfGlareBinder(Activity activity, FaceDetectPresenter presenter, View view) {
    this.glareBg = view;
    this.presenter = presenter;
    this.activity = activity;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ChangeSelfGlareBackgroundEvent event) {
    if (glareBg != null) {
      // View.post queues the Runnable on the UI thread, so the work runs after this handler has
      // returned.
      glareBg.post(new Runnable() {
        @Override
        public native void run();
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final ColorDetectExceptionEvent event) {
    if (glareBg != null) {
      glareBg.post(new Runnable() {
        @Override
        public native void run();
      });
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final EnvLightConfirmEvent event) {
    if (glareBg != null) {
      glareBg.post(new Runnable() {
        @Override
        public native void run();
      });
    }
  }

  public final native void showStrongLightTip(boolean isRetry, String msg);

  public final native void showEnvLightTip(String msg);

  @Override
  public native void bind();

  @Override
  public native void unbind();
}
