/*
 * An app-compat edit text that guards against failures and, when allowed, shrinks its hint to fit
 * the available width. The plain hint string is captured at construction time. On layout, or when
 * setHintText is called, that string is measured against the width inside the compound padding.
 * The hint is then replaced with a copy carrying an absolute text size. getText never returns
 * null, and any Throwable raised during touch dispatch is printed and turns into an unhandled
 * touch.
 */
package com.kwai.library.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.layout.TextAutoSizer;

import app.res.misc.Styleable;

public class SafeEditText extends AppCompatEditText {
  /**
   * When false, onLayout leaves the hint as it is. Its default is true, both here and for the
   * style attribute.
   */
  public boolean allowAutoAdjustHintSize = true;
  /**
   * The plain hint string is kept separately, because the hint shown on screen is replaced by a
   * sized, spanned copy.
   */
  public String hintText = "";
  /**
   * Set to true until a resize succeeds, so that the first layout with a usable size resizes even
   * if the bounds did not change.
   */
  public boolean needsHintResize = true;
  public TextAutoSizer autoSizer;

  public SafeEditText(Context context) {
    super(context);
    readAttributes(context, null);
    captureHint();
  }

  public SafeEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    captureHint();
  }

  public SafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    captureHint();
  }

  public final void readAttributes(Context context, AttributeSet attrs) {
    if(PatchProxy.applyVoidTwoRefs(context, attrs,
        this, SafeEditText.class, "1")) {
      return;
    }

    // A null AttributeSet is accepted, so the default of true applies for the single-argument
    // constructor.
    TypedArray attributes = context.obtainStyledAttributes(attrs,
        Styleable.safeEditText);
    allowAutoAdjustHintSize = attributes.getBoolean(Styleable.safeEditTextAllowAutoAdjustHintSize,
        true);
    attributes.recycle();
  }

  public final void captureHint() {
    if(PatchProxy.applyVoid(null, this, SafeEditText.class, "2")) {
      return;
    }

    // Remember the original hint text so it can be resized later
    if(getHint() != null) {
      hintText = getHint().toString();
    }
  }

  public boolean isAllowAutoAdjustHintSize() {
    return allowAutoAdjustHintSize;
  }

  public void setAllowAutoAdjustHintSize(boolean allowAutoAdjustHintSize) {
    this.allowAutoAdjustHintSize = allowAutoAdjustHintSize;
  }

  public void setHintText(String hintText) {
    if(PatchProxy.applyVoidOneRefs(hintText, this, SafeEditText.class, "3")) {
      return;
    }

    // The size is computed from the current bounds. Before the first layout these are zero, so
    // nothing is resized until onLayout runs.
    this.hintText = hintText;
    adjustHintSize(getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(),
        getHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop());
  }

  @Override
  public Editable getText() {
    Object result = PatchProxy.apply(null, this, SafeEditText.class, "4");
    if(result != PatchProxyResult.class) {
      return (Editable) result;
    }
    Editable text = super.getText();
    // Replaces a null result with an empty builder, so callers can call length() or toString()
    // without checking.
    if (text == null) {
      text = new SpannableStringBuilder("");
    }
    return text;
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
    Object result = PatchProxy.applyOneRefs(event, this, SafeEditText.class, "5");
    if(result != PatchProxyResult.class) {
      return (boolean) result;
    }
    // Any Throwable thrown during dispatch, including Errors, is printed and reported as a touch
    // that was not handled.
    try {
      return super.dispatchTouchEvent(event);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if(PatchProxy.isSupport(SafeEditText.class)) {
      // A true PatchProxy result skips both the resize and super.onLayout.
      if(PatchProxy.applyVoid(new Object[]{changed, left, top, right, bottom},
          this, SafeEditText.class, "6")) {
        return;
      }
    }
    // The resize runs before super.onLayout. It only runs when the bounds changed or no successful
    // resize has happened yet, so a stable layout does not resize again.
    if (isAllowAutoAdjustHintSize() && !TextUtils.isEmpty(hintText)
        && (changed || needsHintResize)) {
      // The space available for the hint is the new bounds minus the compound padding. For
      // example, right - left = 300 with padding of 20 on each side leaves a width of 260.
      adjustHintSize(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
          bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop());
    }
    super.onLayout(changed, left, top, right, bottom);
  }

  public void adjustHintSize(int width, int height) {
    if (PatchProxy.isSupport(SafeEditText.class)
        && PatchProxy.applyVoidTwoRefs(width, height, this,
        SafeEditText.class, "7")) {
      return;
    }
    if (autoSizer == null) {
      autoSizer = new TextAutoSizer();
    }
    // Nothing happens for an empty hint or a non-positive size, and needsHintResize then stays
    // true so that a later layout tries again.
    if (!TextUtils.isEmpty(hintText) && height > 0 && width > 0) {
      float fitSize = autoSizer.findMaxSizeForWidth(getPaint(), width, hintText);
      SpannableString sb = new SpannableString(hintText);
      // Passing false as the second argument means fitSize is taken as pixels, not dips. The span
      // covers the whole hint.
      sb.setSpan(new AbsoluteSizeSpan((int) fitSize, false), 0,
          sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      setHint(new SpannedString(sb));
      needsHintResize = false;
    }
  }
}
