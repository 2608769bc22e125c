/*
 * Lets the user paint a selection mask with a finger on a transparent SurfaceView drawn above the
 * window. Touch events drive startStroke, continueStroke and endStroke, which build a Path and
 * redraw through drawFrame, showing the live stroke over a grey tint. endStroke commits the path
 * into two lazily created bitmaps: maskBitmap, opaque where selected, and overlayBitmap, the tint
 * with the selection cleared. PENCIL adds to the selection, ERASER removes from it, and PREVIEW
 * draws imageBitmap cut to the mask and ignores touches. Nothing is drawn until surfaceChanged
 * supplies the holder and target rectangle.
 */
package com.kwai.library.widget.deprecated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class FingerClipView extends SurfaceView implements SurfaceHolder.Callback {

  public static final int PAINT_FLAGS = 7;

  /**
   * Minimum movement along either axis before continueStroke adds a segment; smaller moves leave
   * the path unchanged but still redraw.
   */
  public static final float TOUCH_TOLERANCE = 4;

  /**
   * Semi-transparent grey (alpha 170 of 255) covering everything not yet selected, both live and
   * in overlayBitmap.
   */
  public static final int MASK_COLOR = Color.argb(170, 0x33, 0x33, 0x33);

  public Bitmap imageBitmap;
  /**
   * Black where PENCIL strokes were committed, transparent elsewhere; null until the first
   * endStroke.
   */
  public Bitmap maskBitmap;
  public Bitmap overlayBitmap;

  /**
   * Set to the full surface size in surfaceChanged; every bitmap is scaled into it when drawn.
   */
  public Rect clipRect;

  public enum EditMode {
    PENCIL,
    ERASER,
    PREVIEW,
  }

  public EditMode mode = EditMode.PENCIL;

  public Canvas maskCanvas;
  public Canvas overlayCanvas;
  public Path path;
  public Paint eraserPaint;
  public Paint pencilPaint;
  public Paint maskPaint;
  public Paint maskEraserPaint;
  public Paint previewPaint;
  public static final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

  public float lastX, lastY;

  public SurfaceHolder surfaceHolder;

  public FingerClipView(Context context) {
    super(context);
    initPaints();
  }

  public FingerClipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public FingerClipView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  public final void initPaints() {
    // Returns early when PatchProxy reports it handled the call; the same guard opens most methods
    // here.
    if (PatchProxy.applyVoid(null, this, FingerClipView.class, "1")) {
      return;
    }

    eraserPaint = new Paint(Paint.DITHER_FLAG);
    eraserPaint.setAntiAlias(true);
    eraserPaint.setColor(Color.TRANSPARENT);
    eraserPaint.setStyle(Paint.Style.STROKE);
    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
    eraserPaint.setStrokeWidth(24);
    // CLEAR zeroes pixels under the stroke: on the surface and overlay it removes the tint, and
    // maskEraserPaint, a copy of this paint, removes mask pixels.
    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    eraserPaint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));

    pencilPaint = new Paint(eraserPaint);
    pencilPaint.setColor(Color.BLACK);
    pencilPaint.setXfermode(null);

    maskPaint = new Paint(eraserPaint);
    maskPaint.setColor(MASK_COLOR);
    // SRC replaces pixels with the tint instead of blending, so an ERASER stroke restores the
    // exact tint rather than stacking it darker.
    maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

    maskEraserPaint = new Paint(eraserPaint);

    previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    // DST_IN keeps image pixels wherever the mask is opaque and clears them where the mask is
    // transparent.
    previewPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    setZOrderOnTop(true);
    SurfaceHolder holder = getHolder();
    holder.setFormat(PixelFormat.TRANSPARENT);
    holder.addCallback(this);
    path = new Path();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // doing nothing
  }

  @Override
  public synchronized void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    if (PatchProxy.isSupport(FingerClipView.class) && PatchProxy.applyVoidFourRefs(holder, format, width, height, this, FingerClipView.class, "11")) {
      return;
    }

    surfaceHolder = holder;
    clipRect = new Rect(0, 0, width, height);
    drawFrame();
  }

  @Override
  public synchronized void surfaceDestroyed(SurfaceHolder holder) {
    surfaceHolder = null;
  }

  public final synchronized void drawFrame() {
    if (PatchProxy.applyVoid(null, this, FingerClipView.class, "7")) {
      return;
    }

    // Null before surfaceChanged and after surfaceDestroyed, so drawing is skipped then.
    if (surfaceHolder == null) {
      return;
    }
    final Canvas canvas = surfaceHolder.lockCanvas();
    // Each frame starts fully transparent so nothing from earlier frames remains.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    if (mode == EditMode.PENCIL || mode == EditMode.ERASER) {
      // Before the first committed stroke no overlay exists, so the whole surface shows the plain
      // tint.
      if (overlayBitmap == null) {
        canvas.drawColor(MASK_COLOR);
      } else {
        canvas.drawBitmap(overlayBitmap, null, clipRect, bitmapPaint);
      }
    } else if (mode == EditMode.PREVIEW) {
      if (imageBitmap != null) {
        canvas.drawBitmap(imageBitmap, null, clipRect, bitmapPaint);
      }
      if (maskBitmap != null) {
        canvas.drawBitmap(maskBitmap, null, clipRect, previewPaint);
      }
    }

    // The live stroke uses the same paints endStroke later uses on the overlay, so lifting the
    // finger changes nothing visible.
    if (!path.isEmpty()) {
      if (mode == EditMode.PENCIL) {
        canvas.drawPath(path, eraserPaint);
      } else if (mode == EditMode.ERASER) {
        canvas.drawPath(path, maskPaint);
      }
    }

    surfaceHolder.unlockCanvasAndPost(canvas);
  }

  public final void continueStroke(float x, float y) {
    if (PatchProxy.isSupport(FingerClipView.class) && PatchProxy.applyVoidTwoRefs(x, y, this, FingerClipView.class, "3")) {
      return;
    }

    float dx = Math.abs(x - lastX);
    float dy = Math.abs(y - lastY);
    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
      // Curves toward the midpoint with the previous point as control; from (10,10) to (15,11), dx
      // is 5, so it ends at (12.5,10.5).
      path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
      lastX = x;
      lastY = y;
    }
    drawFrame();
  }

  public final void startStroke(float x, float y) {
    if (PatchProxy.isSupport(FingerClipView.class) && PatchProxy.applyVoidTwoRefs(x, y, this, FingerClipView.class, "2")) {
      return;
    }

    path.reset();
    path.moveTo(x, y);
    // These tiny segments make the path non-empty, so a tap without movement still draws a round
    // dot on screen and in the mask.
    path.lineTo(x + 1, y + 1);
    path.lineTo(x - 1, y - 1);
    path.lineTo(x, y);
    lastX = x;
    lastY = y;
    drawFrame();
  }

  public final void endStroke() {
    if (PatchProxy.applyVoid(null, this, FingerClipView.class, "4")) {
      return;
    }

    // quadTo only reaches midpoints, so this extends the stroke to the last accepted point.
    path.lineTo(lastX, lastY);
    // Both bitmaps are created once, sized to the view when the first stroke ends.
    if (maskBitmap == null) {
      maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      maskCanvas = new Canvas(maskBitmap);
      maskCanvas.drawColor(Color.TRANSPARENT);

      overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      overlayCanvas = new Canvas(overlayBitmap);
      overlayCanvas.drawColor(MASK_COLOR);
    }
    if (mode == EditMode.PENCIL) {
      maskCanvas.drawPath(path, pencilPaint);
      overlayCanvas.drawPath(path, eraserPaint);
    } else if (mode == EditMode.ERASER) {
      maskCanvas.drawPath(path, maskEraserPaint);
      overlayCanvas.drawPath(path, maskPaint);
    }
    // Clearing the path stops drawFrame from drawing the committed stroke a second time.
    path.reset();
    drawFrame();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Object _result = PatchProxy.applyOneRefs(event, this, FingerClipView.class, "8");
    if (_result != PatchProxyResult.class) {
      return (Boolean) _result;
    }

    if (mode == EditMode.PREVIEW) {
      // Preview touches go to default handling, so no stroke starts.
      return super.onTouchEvent(event);
    }

    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startStroke(x, y);
        break;
      case MotionEvent.ACTION_MOVE:
        continueStroke(x, y);
        break;
      case MotionEvent.ACTION_UP:
        endStroke();
        break;
    }
    // Returning true keeps the gesture's MOVE and UP events coming to this view.
    return true;
  }

  public void setMode(EditMode mode) {
    if (PatchProxy.applyVoidOneRefs(mode, this, FingerClipView.class, "9")) {
      return;
    }

    this.mode = mode;
    drawFrame();
  }

  public EditMode getMode() {
    return mode;
  }

  public Bitmap getMask() {
    Object _result = PatchProxy.apply(null, this, FingerClipView.class, "10");
    if (_result != PatchProxyResult.class) {
      return (Bitmap) _result;
    }

    // A copy is returned, so changes to it don't reach the mask; null if no stroke has ended yet.
    return maskBitmap != null ? maskBitmap.copy(maskBitmap.getConfig(), maskBitmap.isMutable()) : null;
  }
}
