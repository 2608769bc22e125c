/*
 * Renders a text string into an Android bitmap under a mutable TextFormat and hands each new
 * bitmap to a subclass through textTextureBitMapChange. The constructor picks the drawing path.
 * When an application context is available, it uses a StrokeTextView that is measured and captured
 * through its drawing cache; otherwise it uses a TextPaint and a StaticLayout drawn onto a Canvas.
 * Every setter that changes a value sets mShouldGenTexture, and rendering happens lazily in
 * refreshTextureIfNeed, which getWidth, getHeight and subclass getters call. Typefaces loaded from
 * font file paths are shared through a static cache of soft references.
 */
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

@Keep
public class CGETextTextureInterface {

    /**
     * Mutable formatting values. The instance passed in is kept, not copied, so the setters below
     * write into the caller's object.
     */
    @Keep
    public static class TextFormat {
        public TextFormat(float textSize, String textColor, String textFont, boolean fakeBoldText, String strokeColor, float strokeWidth, int alignment, int presetWidth, int presetHeight, int layout, float lineSpacing, float lineHeightMultiple, float letterSpacing) {
            this.textSize = textSize;
            this.textColor = textColor;
            this.textFont = textFont;
            this.fakeBoldText = fakeBoldText;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
            this.alignment = alignment;
            this.presetWidth = presetWidth;
            this.presetHeight = presetHeight;
            this.layout = layout;
            this.lineSpacing = lineSpacing;
            this.lineHeightMultiple = lineHeightMultiple;
            this.letterSpacing = letterSpacing;
        }

        public float textSize;
        public String textColor;
        public String textFont;
        public boolean fakeBoldText;
        public String strokeColor;
        public float strokeWidth;
        public int alignment;
        public int presetWidth;
        public int presetHeight;
        public int layout;
        public float lineSpacing;
        public float lineHeightMultiple;
        public float letterSpacing;
    }

    public String mText;
    public CGENativeLibrary.StrokeTextView mTextView;
    public Bitmap mBitmap;



    /**
     * Size of the last rendered bitmap. Subclasses set it in textTextureBitMapChange, and it is
     * current only after refreshTextureIfNeed.
     */
    public int mTextureWidth;
    public int mTextureHeight;

    /**
     * Dirty flag: true when the text or format changed since the last render.
     */
    public boolean mShouldGenTexture;

    public TextFormat mTextFormat;

    public TextPaint mPaint;
    public Canvas mCanvas;

    /**
     * Alignment of lines within the text block, values 0 to 2; any other value leaves the gravity
     * or paint alignment unchanged.
     */
    public static final int CGETextAlignment_Left = 0;
    public static final int CGETextAlignment_Right = 1;
    public static final int CGETextAlignment_Center = 2;

    /**
     * Bit flags that place the text block inside a larger preset texture, used only by the Canvas
     * path. Right wins over CenterHorizontal and Bottom over CenterVertical, while Left and Top
     * mean no offset.
     */
    public static final int CGETextLayout_Left = 1;
    public static final int CGETextLayout_Right = CGETextLayout_Left << 1;
    public static final int CGETextLayout_Top = CGETextLayout_Left << 2;
    public static final int CGETextLayout_Bottom = CGETextLayout_Left << 3;
    public static final int CGETextLayout_CenterHorizontal = CGETextLayout_Left << 4;
    public static final int CGETextLayout_CenterVertical = CGETextLayout_Left << 5;

    public CGETextTextureInterface(byte[] text, TextFormat format) {
        setText(text);
        setFormat(format);

        // Forces a render on first access, whatever setText and setFormat left in the flag.
        mShouldGenTexture = true;

        // The view path needs a context; without one the Canvas path is prepared instead, and
        // genTextTexture uses whichever was created.
        if (CGENativeLibrary.getApplicationContext() != null) {
            mTextView = new CGENativeLibrary.StrokeTextView(CGENativeLibrary.getApplicationContext());
            mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mCanvas = new Canvas();
        }
    }

    public void release() {

    }

    public int getWidth() {
        refreshTextureIfNeed();
        return mTextureWidth;
    }

    public int getHeight() {
        refreshTextureIfNeed();
        return mTextureHeight;
    }

    /**
     * Decodes the bytes as UTF-8. A null result or empty text becomes a single space, so measuring
     * and layout always have one character. Identical text leaves the dirty flag as it was.
     */
    public void setText(byte[] textBytes) {
        String text = null;
        try {
            text = new String(textBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (text == null || text.length() == 0) {
            mText = " ";
            mShouldGenTexture = true;
        } else {
            if (text.equals(mText)) {
                return;
            }

            mText = text;
            mShouldGenTexture = true;
        }
    }

    public void setTextFont(String textFont) {
        // An empty font means the default typeface, and both rendering paths skip loading it.
        if (textFont == null || textFont.length() == 0) {
            textFont = "";
        }

        if (textFont.equals(mTextFormat.textFont)) {
            return;
        }

        mTextFormat.textFont = textFont;
        mShouldGenTexture = true;
    }

    public void setTextColor(String textColor) {
        // A missing colour defaults to white.
        if (textColor == null || textColor.length() == 0) {
            textColor = "#FFFFFF";
        }

        if (textColor.equals(mTextFormat.textColor)) {
            return;
        }

        mTextFormat.textColor = textColor;
        mShouldGenTexture = true;

    }

    public void setStrokeColor(String strokeColor) {
        if (strokeColor == null || strokeColor.length() == 0) {
            strokeColor = "#FFFFFF";
        }

        if (strokeColor.equals(mTextFormat.strokeColor)) {
            return;
        }

        mTextFormat.strokeColor = strokeColor;
        mShouldGenTexture = true;
    }


    public void setTextSize(float s) {
        // Non-positive sizes are ignored, and changes under 0.001 px do not force a render, e.g.
        // 24.0 to 24.0005.
        if (s <= 0) {
            return;
        }

        if (Math.abs(mTextFormat.textSize - s) < 0.001) {
            return;
        }

        mTextFormat.textSize = s;
        mShouldGenTexture = true;
    }

    public void setLineSpacing(float lineSpacing) {
        if (mTextFormat.lineSpacing == lineSpacing) {
            return;
        }

        mTextFormat.lineSpacing = lineSpacing;
        mShouldGenTexture = true;
    }

    public void setLineHeightMultiple(float lineHeightMultiple) {
        if (mTextFormat.lineHeightMultiple == lineHeightMultiple) {
            return;
        }

        mTextFormat.lineHeightMultiple = lineHeightMultiple;
        mShouldGenTexture = true;
    }

    public void setLetterSpacing(float letterSpacing) {
        if (mTextFormat.letterSpacing == letterSpacing) {
            return;
        }

        mTextFormat.letterSpacing = letterSpacing;
        mShouldGenTexture = true;
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        if (mTextFormat.fakeBoldText == fakeBoldText) {
            return;
        }

        mTextFormat.fakeBoldText = fakeBoldText;
        mShouldGenTexture = true;
    }

    public void setStrokeWidth(float r) {
        // Zero is accepted and turns the stroke off on the Canvas path; negative values are
        // ignored.
        if (r < 0) {
            return;
        }

        if (Math.abs(mTextFormat.strokeWidth - r) < 0.001) {
            return;
        }

        mTextFormat.strokeWidth = r;
        mShouldGenTexture = true;
    }

    public void setPresetWidth(int presetWidth) {
        if (mTextFormat.presetWidth == presetWidth) {
            return;
        }

        mTextFormat.presetWidth = presetWidth;
        mShouldGenTexture = true;
    }

    public void setPresetHeight(int presetHeight) {
        if (mTextFormat.presetHeight == presetHeight) {
            return;
        }

        mTextFormat.presetHeight = presetHeight;
        mShouldGenTexture = true;
    }

    public void setLayout(int layout) {
        // Values below 1 become Left, so 0 or a negative value means no offset.
        if (layout < CGETextLayout_Left) {
            layout = CGETextLayout_Left;
        }

        if (mTextFormat.layout == layout) {
            return;
        }

        mTextFormat.layout = layout;
        mShouldGenTexture = true;
    }

    public void setAlignment(int alignment) {
        if (alignment < CGETextAlignment_Left) {
            alignment = CGETextAlignment_Left;
        }

        if (mTextFormat.alignment == alignment) {
            return;
        }

        mTextFormat.alignment = alignment;
        mShouldGenTexture = true;
    }

    /**
     * Stores the given object before calling the setters, so each setter compares the format with
     * itself. Equal values return early and only the normalisations take effect, such as a null
     * colour becoming #FFFFFF, layout 0 becoming 1 or a negative alignment becoming 0.
     */
    public final void setFormat(TextFormat format) {
        mTextFormat = format;
        setTextSize(format.textSize);
        setTextColor(format.textColor);
        setTextFont(format.textFont);
        setFakeBoldText(format.fakeBoldText);
        setStrokeWidth(format.strokeWidth);
        setStrokeColor(format.strokeColor);
        setAlignment(format.alignment);
        setPresetWidth(format.presetWidth);
        setPresetHeight(format.presetHeight);
        setLayout(format.layout);
        setLineSpacing(format.lineSpacing);
        setLineHeightMultiple(format.lineHeightMultiple);
        setLetterSpacing(format.letterSpacing);
    }

    public void textTextureBitMapChange() {

    }

    /**
     * Keyed by font file path and shared by every instance. Soft references let the collector drop
     * a typeface under memory pressure, after which it is reloaded from the file.
     */
    public static Map<String, SoftReference<Typeface>> sTypefaceCache = new HashMap<>();

    /**
     * Configures the text view from the format and measures it at its natural size. It then pads
     * the view so glyph ink outside the font metrics is kept, lays it out and captures its drawing
     * cache as the bitmap.
     */
    public final void cgeTextureFromTextUsingTextView() {

        // Both preset sizes must be positive to fix the view size; a single one only overrides the
        // captured size further down.
        if (mTextFormat.presetWidth > 0 && mTextFormat.presetHeight > 0) {
            mTextView.setWidth(mTextFormat.presetWidth);
            mTextView.setHeight(mTextFormat.presetHeight);
        }

        mTextView.setText(mText);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mTextView.setTextColor(Color.parseColor(mTextFormat.textColor));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextFormat.textSize);

        switch (mTextFormat.alignment) {
            case CGETextAlignment_Right:
                mTextView.setGravity(Gravity.RIGHT);
                break;

            case CGETextAlignment_Center:
                mTextView.setGravity(Gravity.CENTER);
                break;

            case CGETextAlignment_Left:
                mTextView.setGravity(Gravity.LEFT);
                break;

            default:
                break;
        }

        mTextView.setStroke(mTextFormat.strokeWidth, mTextFormat.strokeColor);
        mTextView.setFakeBoldText(mTextFormat.fakeBoldText);

        if (!TextUtils.isEmpty(mTextFormat.textFont)) {

            Typeface typeface = null;
            // On a cache miss or a collected reference, the font file is loaded. If loading fails,
            // the typeface stays null and the view uses the default.
            SoftReference<Typeface> ref = sTypefaceCache.get(mTextFormat.textFont);
            if (ref != null) {
                typeface = ref.get();
            }

            if (typeface == null) {
                try {
                    typeface = Typeface.createFromFile(mTextFormat.textFont);
                    if (typeface != null) {
                        sTypefaceCache.put(mTextFormat.textFont, new SoftReference<>(typeface));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mTextView.setTypeface(typeface);
        }

        float lineSpacingAdd = 0;
        float lineSpacingMulti = 1;
        // A non-zero lineSpacing wins as extra pixels with multiplier 1; otherwise
        // lineHeightMultiple is the multiplier. For example, lineSpacing 0 with multiple 1.5 gives
        // add 0 and multiplier 1.5.
        if (mTextFormat.lineSpacing != 0) {
            lineSpacingAdd = mTextFormat.lineSpacing;
            lineSpacingMulti = 1;
        } else {
            lineSpacingAdd = 0;
            lineSpacingMulti = mTextFormat.lineHeightMultiple;
        }

        mTextView.setLineSpacing(lineSpacingAdd, lineSpacingMulti);
        // Android letter spacing is measured in ems, so the pixel value is divided by the text
        // size: 6 px at size 24 gives 0.25. The setter exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float letterSpacing = 0;
            if (mTextFormat.textSize > 0) {
                letterSpacing = mTextFormat.letterSpacing / mTextFormat.textSize;
            }
            mTextView.setLetterSpacing(letterSpacing);
        }

        // UNSPECIFIED measure specs let the view take its natural size.
        mTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Rect textRect = new Rect();
        mTextView.getPaint().getTextBounds(mText, 0, mText.length(), textRect);

        // fontMetrics.top is negative. When the glyph ink rises above it, the difference is
        // positive and becomes top padding (e.g. top -28 and ink top -31 give 3); otherwise the
        // padding is 0.
        int topPadding = Math.max((int) mTextView.getPaint().getFontMetrics().top - textRect.top, 0);
        // Zero or negative: the distance by which the ink starts left of the drawing origin.
        int leftPadding = Math.min(textRect.left, 0);
        mTextView.setPadding(leftPadding, topPadding, 0, 0);

        int width;

        // For several characters the width grows by twice the left overhang, since leftPadding is
        // never positive. A single character takes the larger of the measured width and its ink
        // width.
        if (mText.length() > 1) {
            width = mTextView.getMeasuredWidth() - 2 * leftPadding;
        } else {
            width = Math.max(mTextView.getMeasuredWidth(), textRect.width());
        }

        int height = mTextView.getMeasuredHeight() + topPadding;
        if (mTextFormat.presetWidth > 0) {
            width = mTextFormat.presetWidth;
        }

        if (mTextFormat.presetHeight > 0) {
            height = mTextFormat.presetHeight;
        }

        // layout takes right and bottom coordinates; the bottom edge is offset by topPadding so
        // the padded text keeps its full height.
        mTextView.layout(leftPadding, topPadding, width, topPadding + height);

        mTextView.setDrawingCacheEnabled(true);

        mTextView.buildDrawingCache();

        Bitmap bitmap = mTextView.getDrawingCache();

        // The hook runs while the drawing cache still exists, so a subclass must copy or upload
        // the pixels inside it. If no bitmap is produced, the previous bitmap and size stay as
        // they were.
        if (bitmap != null && !bitmap.isRecycled()) {
            mBitmap = bitmap;
            this.textTextureBitMapChange();

            mTextView.setDrawingCacheEnabled(false);
            mTextView.destroyDrawingCache();
        }
    }

    /**
     * Draws the text with a StaticLayout onto a reused bitmap, applying the layout offsets and
     * alignment by translating the canvas.
     */
    public final void cgeTextureFromTextUsingCanvas() {
        mPaint.setColor(Color.parseColor(mTextFormat.textColor));
        mPaint.setTextSize(mTextFormat.textSize);
        mPaint.setFakeBoldText(mTextFormat.fakeBoldText);

        // With a stroke, the paint switches to stroke style and the stroke colour, so this path
        // draws only outlines.
        if (mTextFormat.strokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor(mTextFormat.strokeColor));
            mPaint.setStrokeWidth(mTextFormat.strokeWidth);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
        }


        switch (mTextFormat.alignment) {
            case CGETextAlignment_Right:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                break;

            case CGETextAlignment_Center:
                mPaint.setTextAlign(Paint.Align.CENTER);
                break;

            case CGETextAlignment_Left:
                mPaint.setTextAlign(Paint.Align.LEFT);
                break;

            default:
                break;
        }


        if (!TextUtils.isEmpty(mTextFormat.textFont)) {

            Typeface typeface = null;
            SoftReference<Typeface> ref = sTypefaceCache.get(mTextFormat.textFont);
            if (ref != null) {
                typeface = ref.get();
            }

            if (typeface == null) {
                try {
                    typeface = Typeface.createFromFile(mTextFormat.textFont);
                    if (typeface != null) {
                        sTypefaceCache.put(mTextFormat.textFont, new SoftReference<>(typeface));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mPaint.setTypeface(typeface);
        }

        float lineSpacingAdd = 0;
        float lineSpacingMulti = 1;
        if (mTextFormat.lineSpacing != 0) {
            lineSpacingAdd = mTextFormat.lineSpacing;
            lineSpacingMulti = 1;
        } else {
            lineSpacingAdd = 0;
            lineSpacingMulti = mTextFormat.lineHeightMultiple;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            float letterSpacing = 0;
            if (mTextFormat.textSize > 0) {
                letterSpacing = mTextFormat.letterSpacing / mTextFormat.textSize;
            }
            mPaint.setLetterSpacing(letterSpacing);
        }

        // Lines wrap at the preset width, or at 2048 px when none is set.
        Layout layout = new StaticLayout(mText, mPaint, mTextFormat.presetWidth > 0 ? mTextFormat.presetWidth : 2048, Layout.Alignment.ALIGN_NORMAL, lineSpacingMulti, lineSpacingAdd, true);

        // Width and height start at 1 so the bitmap is never zero-sized, which createBitmap
        // rejects.
        float textWidth = 1;

        for (int i = 0; i < layout.getLineCount(); ++i) {
            textWidth = Math.max(textWidth, layout.getLineWidth(i));
        }

        float textHeight = Math.max(1, layout.getHeight());


        float textureWidth = mTextFormat.presetWidth > 0 ? mTextFormat.presetWidth : textWidth;
        float textureHeight = mTextFormat.presetHeight > 0 ? mTextFormat.presetHeight : textHeight;


        float dx = 0;
        float dy = 0;


        // Offsets place the text block inside a larger preset texture; e.g. a texture 200 wide and
        // text 120 wide with CenterHorizontal give dx 40.
        if ((mTextFormat.layout & CGETextLayout_Right) > 0) {
            dx = textureWidth - textWidth;
        } else if ((mTextFormat.layout & CGETextLayout_CenterHorizontal) > 0) {
            dx = textureWidth / 2.0f - textWidth / 2.0f;
        }

        if ((mTextFormat.layout & CGETextLayout_Bottom) > 0) {
            dy = textureHeight - textHeight;
        } else if ((mTextFormat.layout & CGETextLayout_CenterVertical) > 0) {
            dy = textureHeight / 2.0f - textHeight / 2.0f;
        }


        // Right and centre alignments shift dx by the full or half text width, so the centre
        // example above goes from 40 to 100.
        switch (mTextFormat.alignment) {
            case CGETextAlignment_Right:
                dx += textWidth;
                break;

            case CGETextAlignment_Center:
                dx += textWidth / 2.0f;
                break;

            default:
                break;
        }

        int w = Math.round(textureWidth);
        int h = Math.round(textureHeight);

        // The bitmap and its canvas binding are reused while the rounded size stays the same.
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas.setBitmap(mBitmap);
        }


        // Clearing to transparent on every render keeps old text from showing through.
        mBitmap.eraseColor(Color.TRANSPARENT);

        // Save and restore keep the translation from accumulating across renders.
        mCanvas.save();
        mCanvas.translate(dx, dy);
        layout.draw(mCanvas);
        mCanvas.restore();
        this.textTextureBitMapChange();
    }

    /**
     * The flag is cleared only after genTextTexture returns, so a render that throws is retried on
     * the next call.
     */
    public void refreshTextureIfNeed() {
        if (!mShouldGenTexture) {
            return;
        }

        genTextTexture();
        mShouldGenTexture = false;
    }

    public final void genTextTexture() {
        // mTextView is non-null only when a context was available in the constructor.
        if (mTextView != null) {
            cgeTextureFromTextUsingTextView();
        } else {
            cgeTextureFromTextUsingCanvas();
        }
    }
}
