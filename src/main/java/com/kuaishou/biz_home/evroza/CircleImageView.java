/*
 * Draws the view's picture as a circle, centered and cropped to fill it. Around it there can be a
 * gradient ring, and a darkened bottom segment can carry a text label. Each image setter stores a
 * bitmap in sourceBitmap and calls updateShader. That method builds the paints, derives the radii
 * and inner rectangle from the current size and border width, then calls updateShaderMatrix to
 * scale and center the bitmap; onDraw only paints with this state. Most methods first offer the
 * call to PatchProxy and return early if it handles it.
 */
package com.kuaishou.biz_home.evroza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

public class CircleImageView extends KwaiImageView {

    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public static final int DEFAULT_BORDER_WIDTH = 2;
    public static final int NO_BORDER = 0;
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    /**
     * Inner rectangle, inset by borderWidth on every side; the bitmap is scaled into it and its
     * smaller half-side gives fillRadius.
     */
    public final RectF imageRect = new RectF();
    /**
     * Whole view rectangle, also used as the oval for the flag arc; it stays empty until
     * updateShader runs with a non-null bitmap.
     */
    public final RectF viewBounds = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final Paint imagePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public Bitmap sourceBitmap;
    public BitmapShader bitmapShader;
    public int bitmapWidth;
    public int bitmapHeight;
    public float fillRadius;
    public float borderRadius;
    /**
     * ready becomes true in init; pendingSetup records an updateShader call made before that, so
     * init can replay it.
     */
    public boolean ready;
    public boolean pendingSetup;
    public int borderColor = DEFAULT_BORDER_COLOR;
    /**
     * Border width in pixels; at 0 onDraw skips the ring and the image circle fills the view.
     */
    public int borderWidth = 0;
    public final Paint flagArcPaint = new Paint();
    public final TextPaint flagTextPaint = new TextPaint();
    public boolean showFlag = false;
    public Rect textBounds = new Rect();
    public String flagText;
    public Shader gradientShader = null;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is. Other drawables are rendered into a new
     * bitmap. Returns null for null input, for a drawable without a usable size, or when memory
     * runs out.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // Any result other than PatchProxyResult.class replaces this method's own result.
        Object patchResult = PatchProxy.applyOneRefs(drawable, this, CircleImageView.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return (Bitmap) patchResult;
        }
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            // A ColorDrawable reports no intrinsic size, and a 2x2 bitmap is enough to hold its
            // single color.
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                // A width or height of zero or less, such as -1 from a drawable without intrinsic
                // size, makes createBitmap throw IllegalArgumentException, caught below.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

    public final void init() {
        if (PatchProxy.applyVoid(null, this, CircleImageView.class, "1")) return;
        // Goes to the superclass directly, because this class's setScaleType only validates and
        // does not forward.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        ready = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public final void updateShader() {
        if (PatchProxy.applyVoid(null, this, CircleImageView.class, "13")) return;
        // A call made before init only leaves a request behind.
        if (!ready) {
            pendingSetup = true;
            return;
        }

        if (null == sourceBitmap) {
            return;
        }

        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = sourceBitmap.getHeight();
        bitmapWidth = sourceBitmap.getWidth();
        viewBounds.set(0, 0, getWidth(), getHeight());
        // Example: in a 100x100 view with a 4px border, borderRadius is 48. The stroke is centered
        // on that radius, so it spans 46 to 50 and its outer edge meets the view edge.
        borderRadius = Math.min(
                (viewBounds.height() - borderWidth) / 2.0f,
                (viewBounds.width() - borderWidth) / 2.0f
        );
        // With the same numbers imageRect spans 4 to 96, so fillRadius is 46 and the image circle
        // ends where the stroke begins.
        imageRect.set(borderWidth, borderWidth, viewBounds.width() - borderWidth, viewBounds.height() - borderWidth);
        fillRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);
        flagArcPaint.setColor(0x66000000);
        flagArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        flagTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        flagTextPaint.setTextAlign(Paint.Align.CENTER);
        flagTextPaint.setColor(Color.WHITE);
        // 18dp converted to pixels
        flagTextPaint.setTextSize(18.0f * getResources().getDisplayMetrics().density);
        // The ring is painted with this sweep gradient from white to light blue, centered on the
        // view.
        gradientShader = new SweepGradient(getWidth() / 2, getHeight() / 2,
                new int[]{
                        Color.rgb(255, 255, 255),
                        Color.rgb(1, 209, 255)
                },
                null);
        borderPaint.setShader(gradientShader);

        updateShaderMatrix();
        invalidate();
    }

    public final void updateShaderMatrix() {
        if (PatchProxy.applyVoid(null, this, CircleImageView.class, "14")) return;
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so the scale and translation below do not stack on an earlier call.
        shaderMatrix.set(null);

        // Cross-multiplying avoids a division. The larger rect-to-bitmap ratio sets the scale, so
        // the bitmap covers the rect and is centered and cropped on the other axis. Example:
        // 100x200 into 96x96 gives scale 0.96 and dy -48.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The bitmap is scaled first, then shifted by an offset rounded to whole pixels and moved
        // past the border by borderWidth.
        shaderMatrix.postTranslate(
                (int) (dx + 0.5f) + borderWidth,
                (int) (dy + 0.5f) + borderWidth
        );

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Return the constant {@link CircleImageView#DEFAULT_SCALE_TYPE}.
     *
     * @return Always {@link CircleImageView#DEFAULT_SCALE_TYPE}.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.applyVoidOneRefs(canvas, this, CircleImageView.class, "4")) return;
        // Without a drawable nothing is drawn, not even the ring or the flag.
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, fillRadius, imagePaint);

        if (borderWidth != 0) {
            canvas.save();
            // Rotating 20 degrees about the center turns the sweep gradient, moving the point
            // where white meets light blue. save and restore keep the rotation off the flag.
            canvas.rotate(20.0f, getWidth() / 2, getHeight() / 2);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            canvas.restore();
        }
        if (showFlag && flagText != null) {
            // With useCenter false and the paint's default fill style, this fills the segment
            // between its chord and the arc from 40 to 140 degrees, measured clockwise from three
            // o'clock: the bottom of the circle.
            canvas.drawArc(viewBounds, 40, 100.0f, false, flagArcPaint);
            flagTextPaint.getTextBounds(flagText, 0, flagText.length(), textBounds);
            // 0.8726646304130554 rad is about 50 degrees
            canvas.drawText(flagText,
                    (getWidth() / 2),
                    (float) ((3.0 + Math.cos(0.8726646304130554)) * getHeight() / 4.0 + (textBounds.height() / 3)),
                    flagTextPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidFourRefs(w, h, oldw, oldh, this, CircleImageView.class, "5")) return;
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii, inner rectangle and gradient center all depend on the size, so they are
        // rebuilt.
        updateShader();
    }

    /**
     * Adjusting view bounds is not supported; passing true throws an {@link IllegalArgumentException}.
     *
     * @param adjustViewBounds adjust view bounds
     */
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidOneRefs(adjustViewBounds, this, CircleImageView.class, "3")) return;
        // false is accepted but not passed on to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    /**
     * Set the color of the border surrounding the avatar. If the color is the same, the method
     * won't have effect and return.
     *
     * @param borderColor the color of the border
     */
    public void setBorderColor(int borderColor) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidOneRefs(borderColor, this, CircleImageView.class, "6")) return;
        if (borderColor == this.borderColor) {
            return;
        }

        // Only the paint changes, since no geometry depends on the color.
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Set the width of the border surrounding the avatar, in pixels. If the width is the same, the
     * method won't have effect and return.
     *
     * @param borderWidth the width of the border
     */
    public void setBorderWidth(int borderWidth) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidOneRefs(borderWidth, this, CircleImageView.class, "7")) return;
        if (borderWidth == this.borderWidth) {
            return;
        }
        // The width changes the radii and the inner rectangle, so the shader is rebuilt.
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Controls the scale type of the avatar. Setting it to the value other than
     * {@link ScaleType#CENTER_CROP} will throw an {@link IllegalArgumentException}
     *
     * @param scaleType The desired scaling mode.
     */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        if (PatchProxy.applyVoidOneRefs(scaleType, this, CircleImageView.class, "2")) return;
        // CENTER_CROP passes but is not forwarded; init has already set it on the superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (PatchProxy.applyVoidOneRefs(bm, this, CircleImageView.class, "8")) return;
        super.setImageBitmap(bm);
        sourceBitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, CircleImageView.class, "9")) return;
        super.setImageDrawable(drawable);
        // Null when the drawable cannot become a bitmap; updateShader then returns without
        // touching the paints.
        sourceBitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidOneRefs(resId, this, CircleImageView.class, "10")) return;
        super.setImageResource(resId);
        // Read back through getDrawable, because the superclass turns the resource into the
        // drawable.
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        if (PatchProxy.applyVoidOneRefs(uri, this, CircleImageView.class, "11")) return;
        super.setImageURI(uri);
        sourceBitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    public void setShowFlag(boolean flag) {
        if (PatchProxy.isSupport(CircleImageView.class)
                && PatchProxy.applyVoidOneRefs(flag, this, CircleImageView.class, "15")) return;
        // The flag shows only while this is true and flagText is non-null.
        showFlag = flag;
        invalidate();
    }

    public void setFlagText(String text) {
        if (PatchProxy.applyVoidOneRefs(text, this, CircleImageView.class, "16")) return;
        flagText = text;
        invalidate();
    }
}
