/*
 * A password entry layout that holds an edit text, a container and a row of text views for each
 * character. It also keeps the display mode and the length setting. The password is read from the
 * edit text and trimmed. setInputType and setPasswordType apply their settings to the edit text
 * and to each character view.
 */
package com.kwai.library.widget.edittext;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingPasswordEdit extends RelativeLayout {

  public EditText editText;
  public LinearLayout container;
  public Context context;
  /**
   * Uses the PasswordType values. The default of 0 is INVISIBLE.
   */
  public int passwordType = 0;
  public int passwordLength = 4;
  public TextView[] textViews;
  /**
   * Called with the text when entry is finished, and with the current text on each change.
   */
  public OnTextFinishListener onTextFinishListener;

  /**
   * Visible only in source: these constants are plain ints, and setPasswordType accepts any int.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface PasswordType {
    int INVISIBLE = 0; // text invisible
    int SHOW_PLACE_HOLDER = 1; // place holder
    int SHOW_CLEAR_TEXT = 2; // text visible
  }

  public SettingPasswordEdit(Context context) {
    this(context, null);
  }

  public SettingPasswordEdit(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SettingPasswordEdit(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  public String getPassword() {
    Object result = PatchProxy.apply(null, this, SettingPasswordEdit.class, "5");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    if(editText != null) {
      // Leading and trailing whitespace is removed. With no edit text the result is "".
      return editText.getText().toString().trim();
    }
    return "";
  }

  public EditText getEditText() {
    return editText;
  }

  public void setInputType(int inputType) {
    if (PatchProxy.isSupport(SettingPasswordEdit.class)
        && PatchProxy.applyVoidOneRefs(inputType,
        this, SettingPasswordEdit.class, "4")) {
      return;
    }

    // Expects editText and textViews to be set before it is called. The same type goes to the edit
    // text and to every character view.
    editText.setInputType(inputType);
    for (int i = 0, j = textViews.length; i < j; i++) {
      textViews[i].setInputType(inputType);
    }
  }

  public void setPasswordType(int passwordType) {
    if (PatchProxy.isSupport(SettingPasswordEdit.class)
        && PatchProxy.applyVoidOneRefs(passwordType,
        this, SettingPasswordEdit.class, "2")) {
      return;
    }

    // The type is stored before the null check, so a value set before the views exist is still
    // kept in the field.
    this.passwordType = passwordType;
    if (textViews == null) {
      return;
    }
    for (TextView text : textViews) {
      // Only 1 (placeholder masking) and 2 (clear text) change the views. For 0 or any other
      // value, each view keeps its current transformation.
      switch (this.passwordType) {
        case 1:
          text.setTransformationMethod(
              PasswordTransformationMethod.getInstance());
          break;
        case 2:
          text.setTransformationMethod(
              HideReturnsTransformationMethod.getInstance());
          break;
      }
    }
  }

  public void setOnTextFinishListener(
      OnTextFinishListener onTextFinishListener) {
    this.onTextFinishListener = onTextFinishListener;
  }

  public interface OnTextFinishListener {
    void onFinish(String text);
    void onTextChange(String text);
  }


}
