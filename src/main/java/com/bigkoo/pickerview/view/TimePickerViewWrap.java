/*
 * Wraps a builder-made TimePickerView and reports results through an OnTimePickerClickListener.
 * The picker is built once, on the first show, from the fields set beforehand. After that, changes
 * to most fields have no effect, while selectedDate and the done button state are applied on every
 * show. A pick sets hasSelected, and the dismiss callback calls onCancel only when no pick
 * happened, then clears the flag for the next opening. The done button starts disabled (or as
 * doneEnabled says) and is enabled when the selected time changes.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import com.bigkoo.pickerview.impl.ITitleBarConfigListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.picker.PickerBuilder;
import res.DimenRes2;
import app.res.values.DrawableIds;
import app.res.values.LayoutIds;
import app.res.values.SizeResIds;
import app.res.values.StringResIds;
import res.ViewIds;
import app.resource2.ResourceUtils;
import util.DrawableUtils;

public class TimePickerViewWrap {
  public OnTimePickerClickListener clickListener;
  public int themeId = 0;
  public String title;
  public int themeResId = ResourceUtils.getColor(StringResIds.stringIdFirst);
  public TimePickerView pickerView;
  public boolean touchable;
  public boolean cancelable;
  /**
   * Wheel visibility flags; they are applied only when the array has exactly TYPE_COUNT entries.
   */
  public boolean[] types;
  public boolean centerLabel = true;
  public boolean cyclic = true;

  /**
   * Records a pick since the last dismiss, so handleDismiss can tell a confirm from a cancel.
   */
  public boolean hasSelected;
  public boolean doneEnabled;
  public Calendar selectedDate;
  public ITitleBarConfigListener titleBarConfigListener;
  public ViewGroup container;
  /**
   * Zero means no theme override is passed to the builder.
   */
  public @StyleRes
  int styleResId;
  public @DrawableRes
  int backgroundResId;
  public static final int TYPE_COUNT = 6;
  /**
   * 判断是否为中文
   */
  public static boolean isChineseLocale() {
    // Compares only the language code, so every region of Chinese counts.
    return "zh".equals(Locale.getDefault().getLanguage());
  }

  private void handleSelected(Date date, View v) {
    // The flag is set before the listener runs, so a dismiss handled afterwards sees the pick and
    // skips onCancel.
    this.hasSelected = true;
    this.clickListener.onSelected(date, v);
  }

  private void bindTitleBar(Context context, View clickView) {
    // A null or empty title falls back to the default title string.
    String titleText = TextUtils.isEmpty(title) ? context.getResources().getString(DimenRes2.defaultTitle) : title;
    TextView tvTitle = clickView.findViewById(ViewIds.titleView);
    tvTitle.setText(titleText);

    TextView tvCancel = clickView.findViewById(ViewIds.cancelButton);
    tvCancel.setOnClickListener(view -> onCancelClick(view));

    TextView tvSubmit = clickView.findViewById(ViewIds.submitButton);
    tvSubmit.setOnClickListener(view -> onDoneClick(view));
    // Runs after the default click handlers are set, so the listener can restyle the three views
    // or replace their handlers.
    if (null != titleBarConfigListener) {
      titleBarConfigListener.onConfigTitleBar(tvCancel, tvTitle, tvSubmit);
    }
    ViewGroup timePickerDiv = (ViewGroup) clickView.findViewById(ViewIds.timePickerContainer);
    // The container may be absent from the layout; when present, its background reflects
    // touchable.
    if (null != timePickerDiv) {
      if (touchable) {
        timePickerDiv.setBackgroundResource(DrawableIds.drawableIdSecond);
      } else {
        timePickerDiv.setBackgroundResource(DrawableIds.drawableIdThird);
      }
    }
  }

  private void onTimeChanged(Date date) {
    // Any change enables the done button, undoing the disabled state that show(Activity) sets.
    if (null != pickerView.findViewById(ViewIds.submitButton)) {
      pickerView.findViewById(ViewIds.submitButton).setEnabled(true);
    }
  }

  private void handleDismiss(Object o) {
    // onCancel fires only for a dismiss with no pick; the reset makes the next opening start
    // clean.
    if (!hasSelected) {
      clickListener.onCancel();
    }
    hasSelected = false;
  }

  private void onCancelClick(View view) {
    // Forwards to the picker's own click listener when one is set.
    if (null != pickerView.getClickListener()) {
      pickerView.getClickListener().onClickCancelBtn();
    }
  }

  private void onDoneClick(View view) {
    if (null != pickerView.getClickListener()) {
      pickerView.getClickListener().onClickDoneBtn();
    }
  }

  public interface OnTimePickerClickListener {
    void onSelected(Date date, View view);

    void onCancel();
  }

  public final void buildPicker(Context context, Window window, Calendar startDate, Calendar endDate) {
    Calendar rangeStartDate = startDate;
    Calendar rangeEndDate = endDate;
    // A null start becomes 1 January 1900 at 01:01, since Calendar months start at 0. Seconds and
    // milliseconds keep the current time's values.
    if (null == rangeStartDate) {
      rangeStartDate = Calendar.getInstance();
      rangeStartDate.set(1900, 0, 1, 1, 1);
    }

    // A null end means the range ends at the current time.
    if (null == rangeEndDate) {
      rangeEndDate = Calendar.getInstance();
    }

    // A configured container takes priority over the window's content view.
    ViewGroup decorView = container == null ?
        (ViewGroup) window.getDecorView().findViewById(android.R.id.content) : container;
    // The date callback routes picks to handleSelected and the layout callback binds the title
    // bar. Hour and minute labels are empty strings outside a Chinese locale, and the sixth label
    // is null.
    PickerBuilder builder = new PickerBuilder(context, (date, view) -> this.handleSelected(date, view))
        .setRangDate(rangeStartDate, rangeEndDate)
        .setLayoutRes(LayoutIds.layoutIdSecond, view -> this.bindTitleBar(context, view))
        .setLineSpacingMultiplier(context.getResources().getDimensionPixelSize(SizeResIds.sizeIdFourth))
        .setTextXOffsetLeft(DrawableUtils.getThemedColor(context, StringResIds.stringIdThird, themeId))
        .setTextXOffsetCenter(DrawableUtils.getThemedColor(context, StringResIds.stringIdThird, themeId))
        .setDividerColor(DrawableUtils.getThemedColor(context, StringResIds.stringIdSecond, themeId))
        .setCenterLabel(this.centerLabel)
        .setItemHeight(2.6f)
        .setDecorView(decorView)
        .setLabels(
            context.getString(DimenRes2.yearLabel),
            context.getString(DimenRes2.monthLabel),
            context.getString(DimenRes2.dayLabel),
            isChineseLocale() ? context.getString(DimenRes2.hourLabel) : "",
            isChineseLocale() ? context.getString(DimenRes2.minuteLabel) : "",
            null)
        .setTextXOffset(0, 0, 0, 0, 0, 0)
        .setTimeSelectChangeListener(date -> this.onTimeChanged(date))
        .setItemsVisibleCount(themeResId)
        .setTouchable(touchable)
        .setOutSideCancelable(cancelable)
        .setCyclic(cyclic)
        .setDividerType(context.getResources().getDimensionPixelSize(SizeResIds.sizeIdSecond))
        .setTextSize(context.getResources().getDimensionPixelSize(SizeResIds.sizeIdThird));

    // Arrays of any other length, or null, leave the builder's default wheel set.
    if (null != types && types.length == TYPE_COUNT) {
      builder.setType(types);
    }

    if (styleResId != 0) {
      builder.setThemeResId(styleResId);
    }

    // After this, pickerView is non-null, so neither show method builds again.
    this.pickerView = builder.setThemeId(themeId)
        .build();
    if (backgroundResId != 0) {
      pickerView.findViewById(ViewIds.backgroundView)
          .setBackgroundResource(backgroundResId);
    }

    // Each dismissal goes through handleDismiss to decide whether to report a cancel.
    this.pickerView.setOnDismissListener(o -> this.handleDismiss(o));
  }

  /**
   * Read only by show(Context, Window, Calendar, Calendar); show(Activity) always disables the
   * button.
   */
  public void setDoneEnabled(boolean doneEnabled) {
    this.doneEnabled = doneEnabled;
  }

  /**
   * Applied to the picker on every show, unlike most settings.
   */
  public TimePickerViewWrap setSelectedDate(Calendar selectedDate) {
    this.selectedDate = selectedDate;
    return this;
  }


  public void setThemeId(int themeId) {
    this.themeId = themeId;
  }

  public void setContainer(ViewGroup container) {
    this.container = container;
  }


  public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  public TimePickerViewWrap setCenterLabel(boolean centerLabel) {
    this.centerLabel = centerLabel;
    return this;
  }

  /**
   * 设置参数监听
   */
  public void setClickListener(OnTimePickerClickListener clickListener) {
    // Must be set before the picker is shown, since handleSelected and handleDismiss call it
    // directly.
    this.clickListener = clickListener;
  }

  public TimePickerViewWrap setTitle(String title) {
    this.title = title;
    return this;
  }

  public TimePickerViewWrap setType(boolean[] type) {
    this.types = type;
    return this;
  }

  public void show(Activity activity) {
    // The first call builds with the default date range; later calls reuse the picker even if
    // settings changed.
    if (null == pickerView) {
      this.buildPicker(activity, activity.getWindow(), null, null);
    }
    // The done button starts disabled here until onTimeChanged enables it.
    if (null != pickerView.findViewById(ViewIds.submitButton)) {
      pickerView.findViewById(ViewIds.submitButton).setEnabled(false);
    }
    pickerView.setDate(selectedDate);
    pickerView.show();
  }

  public void show(Context context, Window window, Calendar startDate, Calendar endDate) {
    if (null == pickerView) {
      // startDate and endDate only matter on the first call, when the picker is built.
      this.buildPicker(context, window, startDate, endDate);
    }
    if (null != pickerView.findViewById(ViewIds.submitButton)) {
      // The initial done button state comes from doneEnabled; onTimeChanged can still enable it.
      pickerView.findViewById(ViewIds.submitButton).setEnabled(this.doneEnabled);
    }
    pickerView.setDate(selectedDate);
    pickerView.show();
  }
}
