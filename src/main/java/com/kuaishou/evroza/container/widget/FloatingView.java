/*
 * Abstract round floating button. The constructor styles it as a circular filled text view with
 * bold white centered text and self click handling, taking its text and view id from the subclass.
 * attachTo adds it at a 50dp square size into a given parent, a DialogFragment's dialog, or the
 * activity content. For the dialog and activity it first removes an earlier view found with the
 * same id. Subclasses supply the margins and the click behavior.
 */
package com.kuaishou.evroza.container.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import density.DensityUtils;

public abstract class FloatingView extends AppCompatTextView implements View.OnClickListener {

  public abstract String getFloatingText();

  public abstract int getFloatingId();

  /**
   * getFloatingText and getFloatingId are called from this constructor, so subclass overrides run
   * before the subclass's own fields are assigned and must not depend on them.
   */
  public FloatingView(Context context) {
    super(context);
    OvalShape ovalShape = new OvalShape();
    ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
    shapeDrawable.getPaint().setColor(Color.parseColor("#66FF0000"));
    shapeDrawable.getPaint().setAntiAlias(true);
    shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
    setBackgroundDrawable(shapeDrawable);
    setOnClickListener(this);
    setText(getFloatingText());
    setTextColor(Color.WHITE);
    setTypeface(Typeface.DEFAULT_BOLD);
    setTextSize(14.0f);
    setGravity(Gravity.CENTER);
    setId(getFloatingId());
  }

  /**
   * Margins default to 0 and are applied only in the dialog and activity branches of attachTo.
   */
  public int getRightMargin(Context context) {
    return 0;
  }

  public int getTopMargin(Context context) {
    return 0;
  }

  public final void attachTo(Fragment fragment, ViewGroup attachTo) {
    if (fragment == null || fragment.getActivity() == null) {
      return;
    }
    // 50dp converted to pixels for the activity's density gives both the width and the height.
    int floaterSize = DensityUtils.dp2px(fragment.getActivity(), 50);
    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
        floaterSize, floaterSize);
    lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    lp.rightMargin = getRightMargin(fragment.getActivity());
    lp.topMargin = getTopMargin(fragment.getActivity());
    try {
      if (attachTo != null) {
        // With an explicit parent, plain layout params are used. The gravity and margins built
        // above are not applied, and no existing view with the id is removed.
        attachTo.addView(this, new ViewGroup.LayoutParams(floaterSize, floaterSize));
      } else if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        View old = dialog.findViewById(getFloatingId());
        if (old != null && old.getParent() instanceof ViewGroup) {
          ((ViewGroup) old.getParent()).removeView(old);
        }
        dialog.addContentView(this, lp);
      } else {
        View old = fragment.getActivity().findViewById(getFloatingId());
        if (old != null && old.getParent() instanceof ViewGroup) {
          ((ViewGroup) old.getParent()).removeView(old);
        }
        fragment.getActivity().addContentView(this, lp);
      }
    } catch (Exception e) {
      // A failure while adding is only printed, and the view stays detached.
      e.printStackTrace();
    }
  }
}
