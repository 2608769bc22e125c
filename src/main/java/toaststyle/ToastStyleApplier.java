/*
 * Restyles a built KSToast from a style resource. apply acts only when styleRes is non-zero and
 * the toast uses SPEAK_LAYOUT. It reads a background color, a text color, a speak-text flag and an
 * icon from the style. It then changes only what the style actually sets and, on the builder, only
 * what has not already been set.
 */
package toaststyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.robust.PatchProxy;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import resource.DimenRes2;
import resource.PopupIds;
import resource.ToastLayouts;

import style.DialogInitializer;

/**
 * 为 Toast 指定自定义样式。
 */
@API(level = APIAccessLevel.PUBLIC)
public class ToastStyleApplier implements DialogInitializer<KSToast> {
  @StyleRes
  public int styleRes;

  public ToastStyleApplier(int styleRes) {
    this.styleRes = styleRes;
  }

  @Override
  public void apply(@NonNull KSToast dialog) {
    // When PatchProxy handles the call, no styling is applied.
    if (PatchProxy.applyVoidOneRefs(dialog, this, ToastStyleApplier.class, "1")) {
      return;
    }
    KSToast.ToastBuilder builder = dialog.getBuilder();
    View toastView = dialog.getContentView();
    Context context = toastView.getContext();

    if (styleRes != 0) {
      if (builder.getLayoutRes() == ToastLayouts.SPEAK_LAYOUT) {
        // The TypedArray must be recycled once read, as done below. A color read as 0 means the
        // style left it unset, and that color is skipped later.
        TypedArray attrs = context.obtainStyledAttributes(this.styleRes, DimenRes2.TOAST_STYLE_ATTRS);
        int backgroundColor = attrs.getColor(DimenRes2.BACKGROUND_COLOR, 0);
        int textColor = attrs.getColor(DimenRes2.TEXT_COLOR, 0);
        // When the style has no speakText, the builder's current value is used as the default, so
        // applying it changes nothing.
        boolean speakText = attrs.getBoolean(DimenRes2.SPEAK_TEXT, builder.isSpeakText());
        Drawable icon = attrs.getDrawable(DimenRes2.ICON);
        attrs.recycle();

        Drawable bg = toastView.getBackground();
        if (backgroundColor != 0 && bg instanceof GradientDrawable) {
          // GradientDrawable.getColor exists only from API 24, so only there can an equal color be
          // detected and skipped. Older versions always recolor.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            boolean changed = ((GradientDrawable) bg).getColor().getDefaultColor() != backgroundColor;
            if (changed) {
              // mutate gives this view its own drawable state, so recoloring does not alter other
              // views that share the same drawable from resources.
              GradientDrawable newBg = (GradientDrawable) bg.mutate();
              newBg.setColor(backgroundColor);
              toastView.setBackground(newBg);
            }
          } else {
            GradientDrawable newBg = (GradientDrawable) bg.mutate();
            newBg.setColor(backgroundColor);
            toastView.setBackground(newBg);
          }
        }
        TextView toastText = toastView.findViewById(PopupIds.TOAST_TEXT_ID);
        if (toastText != null && textColor != 0) {
          toastText.setTextColor(textColor);
        }
        // An icon or speak-text value already set on the builder is kept, and the style only fills
        // in what is missing.
        if (builder.getIcon() == null && icon != null) {
          builder.setIcon(icon);
        }
        if (!builder.isSpeakTextSet()) {
          builder.setSpeakText(speakText);
        }
      }
    }
  }
}
