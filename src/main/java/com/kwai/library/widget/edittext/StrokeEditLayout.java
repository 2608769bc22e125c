/*
 * Layers an outlined-text view under a transparent single-line edit text inside a frame, so the
 * user types into the edit text while the view beneath shows the same text with a colored outline.
 * The constructor reads hint, stroke and text settings from XML attributes, then builds both
 * children. Each change to the edit text reaches onTextChanged, which passes the string through an
 * optional TextPreHandler, mirrors the result (or the hint when empty) into the outlined view, and
 * writes it back to the edit text if the handler changed it. The inner view's onDraw paints the
 * text twice, outline first, then fill.
 */
package com.kwai.library.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.reflect.ReflectUtils;
import app.res.misc.DimenResIds;
import app.res.misc.DrawableResIds;
import app.res.misc.Styleable;

import display.ScreenUtils;

import java.lang.reflect.Field;

/**
 * Shows a stroked text view underneath a transparent edit text, so that the typed text
 * is drawn with an outline.
 */
public class StrokeEditLayout extends FrameLayout implements TextWatcher {

    /**
     * Bottom child, added first so the edit text lies above it; recreated on each initViews call.
     */
    public InnerStrokeTextView strokeTextView;

    public SafeEditText editText;

    /**
     * Optional hook; when null, typed text is mirrored unchanged.
     */
    public TextPreHandler textPreHandler;

    /**
     * Shown by the outlined view whenever the handled text is null or empty; the constructor
     * replaces it with the XML value, which TypedArray.getText gives as null when the attribute is
     * absent.
     */
    public CharSequence hint = "";

    public int strokeSize = 2;

    public int strokeColor = 0;

    public int textColor = Color.WHITE;

    /**
     * Pixels, not sp; both children apply it with COMPLEX_UNIT_PX.
     */
    public float textSize = 14.0f;

    public StrokeEditLayout(Context context) {
        this(context, null);
    }

    public StrokeEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.StrokeEditLayout);

        hint = a.getText(Styleable.StrokeEditLayout_hint);
        // Each attribute falls back to the field's current value, except stroke size, which
        // defaults to a dimension resource, and text size, which defaults to 14 passed through
        // ScreenUtils.toPixels.
        strokeSize = a.getDimensionPixelSize(Styleable.StrokeEditLayout_strokeSize,
                getResources().getDimensionPixelSize(DimenResIds.dimenId));
        strokeColor = a.getColor(Styleable.StrokeEditLayout_strokeColor, strokeColor);
        textColor = a.getColor(Styleable.StrokeEditLayout_textColor, textColor);
        textSize = a.getDimensionPixelSize(Styleable.StrokeEditLayout_textSize,
                ScreenUtils.toPixels(getContext(), textSize));

        // Recycle only after every read; the array must not be used afterwards.
        a.recycle();

        // Runs after the fields hold the XML values, since initViews reads them.
        initViews(context);
    }

    public final void initViews(Context context) {
        // When the PatchProxy call returns true the method returns at once without building views.
        if (PatchProxy.applyVoidOneRefs(context, this, StrokeEditLayout.class, "1")) {
            return;
        }
        // Clears any earlier pair so repeated calls leave exactly two children.
        removeAllViews();

        strokeTextView = new InnerStrokeTextView(context);

        strokeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        strokeTextView.setGravity(Gravity.CENTER);
        strokeTextView.setPadding(2, 0, 0, 0);
        strokeTextView.setSingleLine();
        strokeTextView.setText(hint);
        strokeTextView.setStrokeColor(strokeColor);
        strokeTextView.setStrokeSize(strokeSize);
        strokeTextView.setTextColor(textColor);
        strokeTextView.setHintTextColor(textColor);

        // -1, -1 is MATCH_PARENT for width and height, so both children cover the whole frame and
        // overlap exactly.
        addView(strokeTextView, -1, -1);

        editText = new SafeEditText(context);

        // The edit text only takes input and shows the cursor; its text is invisible.
        editText.setBackgroundDrawable(null);
        editText.addTextChangedListener(this);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setHintTextColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setGravity(strokeTextView.getGravity());
        editText.setSingleLine();
        editText.setHint(hint);
        // Sets TextView's private cursor-drawable field by reflection, because the cursor is the
        // only visible part of the transparent edit text.
        ReflectUtils.setFieldValue(editText, "mCursorDrawableRes", DrawableResIds.drawableId);

        // Align the stroked text with the text of the edit text above it.
        strokeTextView.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), editText.getPaddingRight(),
                editText.getPaddingBottom());
        strokeTextView.setLineSpacing(editText.getLineSpacingExtra(), editText.getLineSpacingMultiplier());

        // Added last so it sits on top and receives touches and focus.
        addView(editText, -1, -1);
    }
    
    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        Object patch = PatchProxy.apply(null, this, StrokeEditLayout.class, "3");
        if (patch != PatchProxyResult.class) {
            return (String) patch;
        }
        // Reads the edit text, which holds the handled text after onTextChanged writes it back,
        // rather than the outlined view, which may be showing the hint.
        return editText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(StrokeEditLayout.class) && PatchProxy.applyVoidFourRefs(s, start, before, count, this, StrokeEditLayout.class, "2")) {
            return;
        }    
        // Null stays null here so the handler can receive it.
        String str = s == null ? null : s.toString();
        if (textPreHandler != null) {
            str = textPreHandler.handleText(strokeTextView, str);
        }
        strokeTextView.setText(str == null || str.length() == 0 ? hint : str);

        // Write the handled text back to the edit text, keeping the cursor in range.
        if (str == null && editText.getText() != null) {
            editText.setText(null);
        } else if (str != null && !str.equals(editText.getText().toString())) {
            int selectionStart = editText.getSelectionStart();
            editText.setText(str);
            // Clamps the cursor: with the cursor at 5 and a handler that trims the text to 3
            // characters, the selection becomes 3.
            editText.setSelection(selectionStart > editText.length() ? editText.length() : selectionStart);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setText(CharSequence text) {
        if (PatchProxy.applyVoidOneRefs(text, this, StrokeEditLayout.class, "4")) {
            return;
        }
        editText.setText(text);
        // Moves the cursor to the end; skipped for null or empty text.
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    public void setTextPreHandler(TextPreHandler textPreHandler) {
        this.textPreHandler = textPreHandler;
    }

    /**
     * Receives the outlined view and the raw text and returns the text to display and keep;
     * returning null clears the edit text.
     */
    public interface TextPreHandler {
        String handleText(TextView textView, String text);
    }

    public static class InnerStrokeTextView extends TextView {

        public int strokeColor = 0;

        public int strokeSize = 2;

        public InnerStrokeTextView(Context context) {
            super(context);
        }

        public InnerStrokeTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InnerStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (PatchProxy.applyVoidOneRefs(canvas, this, InnerStrokeTextView.class, "1")) {
                return;
            }
            // First pass draws the outline in the stroke color, second pass the fill in the text color.
            int textColor = getCurrentTextColor();
            setCurrentColor(strokeColor);
            getPaint().setStrokeMiter(10);
            getPaint().setStrokeJoin(Paint.Join.ROUND);
            getPaint().setStrokeWidth(strokeSize);
            // FILL_AND_STROKE with width strokeSize widens each glyph by half the width on every
            // side; the fill pass then covers the glyph body, so with strokeSize 2 about one pixel
            // of stroke color remains as an outline.
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);

            setCurrentColor(textColor);
            getPaint().setStyle(Paint.Style.FILL);
            // Resets width and fake bold so the fill pass draws plain glyphs.
            getPaint().setStrokeWidth(0);
            getPaint().setFakeBoldText(false);
            super.onDraw(canvas);
        }

        /** Sets the drawing color without going through setTextColor, which would invalidate the view. */
        public final void setCurrentColor(int color) {
            if (PatchProxy.isSupport(InnerStrokeTextView.class) && PatchProxy.applyVoidOneRefs(color, this, InnerStrokeTextView.class, "2")) {
                return;
            }
            try {
                // TextView.onDraw sets the paint color from this field, so writing it directly
                // changes the color used by the next super.onDraw call.
                final Field currentTextColor = TextView.class.getDeclaredField("mCurTextColor");
                currentTextColor.setAccessible(true);
                currentTextColor.set(this, color);
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback when reflection fails; applies the color through the public API
                // instead.
                this.setTextColor(color);
            }
        }

        public void setStrokeColor(int strokeColor) {
            // Takes effect on the next draw; nothing here invalidates the view.
            this.strokeColor = strokeColor;
        }

        public void setStrokeSize(int strokeSize) {
            this.strokeSize = strokeSize;
        }
    }
}
