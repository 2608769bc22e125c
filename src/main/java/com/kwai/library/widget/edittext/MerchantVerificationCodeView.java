/*
 * Shows a row of single-character boxes for entering a verification code, and reports the joined
 * text once the last box is filled. The boxes are built in a posted task after construction, when
 * getWidth() is available for the spacing. Each typed character fires afterTextChanged, which
 * moves focus to the first empty box and checks for completion. A DEL press, whether it comes from
 * a hardware key or from the soft keyboard wrapper, clears the last non-empty box. A paste in any
 * box spreads the clipboard text over the boxes. A visible cursor marks a box as still open, and
 * fillCode depends on that marker.
 */
package com.kwai.library.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ResourceUriUtil;
import util.ScreenUtils;

import java.lang.reflect.Field;

import app.resource2.ResourceUtils;

import app.res.misc.DrawableResIds;
import app.res.misc.Styleable;

/**
 * 验证码输入 Layout，每个字符对应一个输入框
 */
public class MerchantVerificationCodeView extends LinearLayout
    implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
  /**
   * Default text size in pixels, because it is passed as the default of getDimensionPixelSize,
   * which returns a default unchanged.
   */
  public static final int DEFAULT_TEXT_SIZE = 16;
  public static final int DEFAULT_BOX_COUNT = 4;
  public static final int DEFAULT_BOX_WIDTH = 120;
  /**
   * Minimum gap in milliseconds between two box clears, so that one DEL press delivered twice
   * clears only one box.
   */
  public static final int DELETE_INTERVAL_MS = 100;
  public Context context;
  public int textColor;
  public int boxCount;
  public int boxWidth;
  public int boxBackgroundRes;
  public int cursorDrawableRes;
  public int boxSpacing;
  public float textSize;
  public VCInputType inputType;
  public OnCodeFinishListener codeFinishListener;
  /**
   * Time of the last clear, in System.currentTimeMillis() units. Zero lets the first DEL press
   * always clear.
   */
  public long lastDeleteTime = 0;

  public static enum VCInputType {
    NUMBER,
    NUMBERPASSWORD,
    TEXT,
    TEXTPASSWORD
  }

  public MerchantVerificationCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    readAttributes(attrs);
    // Posted so that createBoxes runs after the view has been measured and laid out; called
    // directly here, getWidth() would still be zero.
    post(new Runnable() {
      @Override
      public void run() {
        // As elsewhere in this class, a true PatchProxy result skips the method body.
        if (PatchProxy.applyVoid(null, this,
            getClass(), "1")) {
          return;
        }
        createBoxes();
      }
    });
  }

  @Override
  public void setEnabled(boolean enabled) {
    if (PatchProxy.isSupport(MerchantVerificationCodeView.class)
        && PatchProxy.applyVoidOneRefs(enabled,
        this, MerchantVerificationCodeView.class, "6")) {
      return;
    }
    super.setEnabled(enabled);
    // Passes the enabled state on to every box, so a disabled view stops input in each box.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      getChildAt(i).setEnabled(enabled);
    }
  }


  /**
   * Shared by all boxes: a paste in any box fills the whole row. Copy and cut are consumed by
   * PasteTextEditText and do nothing here.
   */
  public PasteTextEditText.PasteActionListener pasteListener =
      new PasteTextEditText.PasteActionListener() {
        @Override
        public void onCopy(String text) {

        }

        @Override
        public void onPaste(String text) {
          if (PatchProxy.applyVoidOneRefs(text,
              this, getClass(), "1")) {
            return;
          }
          fillCode(text);
        }

        @Override
        public void onCut(String text) {

        }
      };

  @SuppressLint("ResourceAsColor")
  public final void createBoxes() {
    if (PatchProxy.applyVoid(null, this,
        MerchantVerificationCodeView.class, "2")) {
      return;
    }
    // Half of the free width between boxes. For example, width 600, boxWidth 120 and boxCount 4
    // give (600 - 480) / 3 = 40, which is halved to 20. setupBox puts this value on both inner
    // sides of neighbouring boxes, so their gap is 40.
    boxSpacing = (getWidth() - (boxWidth * boxCount)) / (boxCount - 1);
    boxSpacing = boxSpacing >> 1;
    for (int i = 0; i < boxCount; i++) {
      //输入框
      final DelKeyEventEditText box = new DelKeyEventEditText(context, pasteListener);
      setupBox(box, i);
      addView(box);
      // Only the first box is given focus. The 1 ms delay lets the box attach before it requests
      // focus and opens the soft keyboard.
      if (i == 0) {
        box.setFocusable(true);
        box.postDelayed(new Runnable() {
          @Override
          public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
              return;
            }

            box.setFocusableInTouchMode(true);
            box.requestFocus();
            ScreenUtils.showSoftInput(getContext(), box, true);
          }
        }, 1);
      }
    }
  }

  /**
   * Prepares one box for the row. This sets its layout, text style, input type, cursor, and the
   * listeners that connect it back to this view.
   */
  public final void setupBox(DelKeyEventEditText box, int index) {
    if (PatchProxy.isSupport(MerchantVerificationCodeView.class) &&
        PatchProxy.applyVoidTwoRefs(box, index,
            this, MerchantVerificationCodeView.class, "3")) {
      return;
    }
    //自定义间距
    LayoutParams params =
        new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    params.weight = 1;
    // The first box has no left margin and the last box has no right margin, so the row reaches
    // both edges of this view.
    if (index != 0) {
      params.leftMargin = boxSpacing;
    }
    if (index != boxCount - 1) {
      params.rightMargin = boxSpacing;
    }
    box.setLayoutParams(params);
    box.setGravity(Gravity.CENTER);
    // The ids run from 0 to boxCount - 1, matching the box's position among the children.
    box.setId(index);
    box.setCursorVisible(true);
    box.setMaxEms(1);
    box.setTextColor(textColor);
    //to px
    box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    box.setBackground(ResourceUtils.getDrawable(boxBackgroundRes));
    box.setMaxLines(1);
    // The length filter caps each box at one character, so typing into a box that is already
    // filled adds nothing.
    box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
    switch (inputType) {
      case NUMBER:
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        break;
      case NUMBERPASSWORD:
        box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        break;
      case TEXT:
        box.setInputType(InputType.TYPE_CLASS_TEXT);
        break;
      case TEXTPASSWORD:
        box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        break;
      default:
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        break;
    }
    box.setPadding(0, 0, 0, 0);
    box.setOnKeyListener(this);
    // From Android Q the cursor drawable can be set through the public method. Before that, the
    // private TextView field is set through reflection, and any failure there is printed and
    // otherwise ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      box.setTextCursorDrawable(cursorDrawableRes);
    } else {
      try {
        Field cursorDrawable = TextView.class
            .getDeclaredField("mCursorDrawableRes");
        cursorDrawable.setAccessible(true);
        cursorDrawable.set(box, cursorDrawableRes);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The listeners are attached last, so that the setup above does not trigger afterTextChanged
    // or focus handling.
    box.addTextChangedListener(this);
    box.setOnFocusChangeListener(this);
    // The same DEL can reach onKey both through this soft key listener and through the view's own
    // key listener, which DELETE_INTERVAL_MS guards against.
    box.setSoftKeyListener(this);
  }

  /**
   * Walks the boxes in order and hides the cursor in each filled box. It then shows the cursor in
   * the first empty box and focuses it. If every box is filled, no box is focused and no cursor is
   * shown.
   */
  public final void focusFirstEmpty() {
    if (PatchProxy.applyVoid(null, this,
        MerchantVerificationCodeView.class, "7")) {
      return;
    }
    int count = this.getChildCount();
    for (int i = 0; i < count; i++) {
      try {
        final PasteTextEditText box = (PasteTextEditText) this.getChildAt(i);
        if (box.getText().length() < 1) {
          box.setCursorVisible(true);
          box.requestFocus();
          return;
        }
        box.setCursorVisible(false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public final void checkCompleted() {
    if (PatchProxy.applyVoid(null, this,
        MerchantVerificationCodeView.class, "8")) {
      return;
    }
    // Only the last box is checked, because boxes are filled in order. For a row of 4, completion
    // fires as soon as box 3 gets a character.
    if (((PasteTextEditText) getChildAt(boxCount - 1)).getText().length() > 0) {
      notifyCodeComplete();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (PatchProxy.applyVoidOneRefs(editable,
        this, MerchantVerificationCodeView.class, "4")) {
      return;
    }
    // Clearing a box with setText("") lands here with an empty editable. Returning early leaves
    // focus where clearPreviousBox put it.
    if (editable.length() == 0) {
      return;
    }
    focusFirstEmpty();
    checkCompleted();
  }

  @Override
  public boolean onKey(View view, int code, KeyEvent event) {
    if (PatchProxy.isSupport(MerchantVerificationCodeView.class)) {
      Object result = PatchProxy.applyThreeRefs(view, code, event, this,
          MerchantVerificationCodeView.class, "5");

      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }

    // Only key-down events are acted on. Returning false lets the box go on with its default DEL
    // handling.
    if (code == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
      clearPreviousBox();
    }
    return false;
  }

  /**
   * Scans from the last box back to the first and empties the first non-empty box it finds. It
   * then shows that box's cursor and focuses it. For example, with boxes "1", "2", "", "" it
   * clears box 1. No box is cleared when all boxes are empty or when less than DELETE_INTERVAL_MS
   * has passed since the last clear.
   */
  public final void clearPreviousBox() {
    if (PatchProxy.applyVoid(null, this,
        MerchantVerificationCodeView.class, "9")) {
      return;
    }
    long now = System.currentTimeMillis();
    for (int i = boxCount - 1; i >= 0; i--) {
      final PasteTextEditText box = (PasteTextEditText) getChildAt(i);
      if (box.getText().length() >= 1 &&
          now - lastDeleteTime > DELETE_INTERVAL_MS) {
        box.setText("");
        box.setCursorVisible(true);
        box.requestFocus();
        lastDeleteTime = now;
        return;
      }
    }

  }

  public final void notifyCodeComplete() {
    if (PatchProxy.applyVoid(null, this,
        MerchantVerificationCodeView.class, "10")) {
      return;
    }
    // Joins the box texts in child order. An empty box adds nothing, so the result can be shorter
    // than boxCount.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < boxCount; i++) {
      PasteTextEditText editText = (PasteTextEditText) getChildAt(i);
      sb.append(editText.getText());
    }
    if (codeFinishListener != null) {
      codeFinishListener.onComplete(sb.toString());
    }
  }

  public OnCodeFinishListener getOnCodeFinishListener() {
    return codeFinishListener;
  }

  public void setOnCodeFinishListener(OnCodeFinishListener listener) {
    this.codeFinishListener = listener;
  }

  @Override
  public void onFocusChange(View view, boolean focused) {
    if (PatchProxy.isSupport(MerchantVerificationCodeView.class) &&
        PatchProxy.applyVoidTwoRefs(view, focused,
            this, MerchantVerificationCodeView.class, "11")) {
      return;
    }
    // Any box that gains focus sends the focus on to the first empty box, so a tap on a later box
    // still starts typing in the right place.
    if (focused) {
      focusFirstEmpty();
    }
  }

  public static interface OnCodeFinishListener {
    void onComplete(String content);
  }

  /**
   * 参数获取
   */
  public final void readAttributes(AttributeSet attrs) {
    if (PatchProxy.applyVoidOneRefs(attrs,
        this, MerchantVerificationCodeView.class, "1")) {
      return;
    }
    // Reads the style attributes with defaults: 4 boxes, NUMBER input, a box width of 120 px,
    // black text, 16 px text, and the DrawableResIds default for the cursor and the background.
    TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.verificationCodeView);
    boxCount = attributes.getInteger(Styleable.verificationCodeBoxCount,
        DEFAULT_BOX_COUNT);

    int mInputType = attributes.getInt(Styleable.verificationCodeInputType,
        VCInputType.NUMBER.ordinal());
    // The attribute is read as an enum ordinal: 0 is NUMBER, 1 is NUMBERPASSWORD, 2 is TEXT and 3
    // is TEXTPASSWORD.
    inputType = VCInputType.values()[mInputType];

    boxWidth = attributes.getDimensionPixelSize(Styleable.verificationCodeBoxWidth,
        DEFAULT_BOX_WIDTH);
    textColor = attributes.getColor(Styleable.verificationCodeTextColor,
        Color.BLACK);
    textSize = attributes.getDimensionPixelSize(Styleable.verificationCodeTextSize,
        DEFAULT_TEXT_SIZE);
    cursorDrawableRes = attributes.getResourceId(Styleable.verificationCodeCursorDrawable,
        DrawableResIds.drawableId);
    boxBackgroundRes = attributes.getResourceId(Styleable.verificationCodeBoxBackground,
        DrawableResIds.drawableId);
    this.setGravity(Gravity.LEFT);
    attributes.recycle();
  }

  /**
   * @param content 将剪切板中的内容复制到输入框
   */
  public final void fillCode(String content) {
    if (PatchProxy.applyVoidOneRefs(content,
        this, MerchantVerificationCodeView.class, "13")) {
      return;
    }
    // Nothing is filled unless ResourceUriUtil.isValid accepts the trimmed text.
    content = content.trim();
    if (!ResourceUriUtil.isValid(content)) {
      return;
    }

    char[] value = content.toCharArray();
    int valueIndex = 0;
    for (int i = 0; i < boxCount; i++) {
      final PasteTextEditText box = (PasteTextEditText) getChildAt(i);
      // Boxes with a hidden cursor count as filled and are skipped, so pasted characters only go
      // into open boxes.
      if (!box.isCursorVisible()) {
        continue;
      }
      if (valueIndex < value.length) {
        if (value[valueIndex] == 0) {
          continue;
        }
        // Each setText fires afterTextChanged, which moves focus onward and may report completion.
        // For example, " 12 " becomes "12" and fills boxes 0 and 1. At box 2 no characters are
        // left, so the loop stops.
        box.setText(value[valueIndex] + "");
        box.setCursorVisible(false);
        ++valueIndex;
        continue;
      }
      break;
    }
  }
}
