/*
 * Shows an image inline in text, loading it lazily through a drawee holder the first time the span
 * is drawn. The attach and detach callbacks forward to the holder so loading follows the window
 * lifecycle. getSize reserves the image height above the baseline and a width padded by two
 * spacing values; draw builds the request, scale type, rounding and controller once, caches the
 * resulting drawable, then paints it shifted right by the leading spacing and vertically centred
 * on the text. setTextView must be called before the first draw for the drawable's invalidations
 * to reach the view.
 */
package textspan;

import imagescale.ScaleTypeHolder;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log6.Logger2;
import pixel.PixelScale;
import app.zenvolio.PixelUtils;

import imagehierarchy.ImageData;
import imagehierarchy.MediaSourceBinder;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableMap;

import imageholder.ImageHolder;

import picture.PictureController;

import scaletypes.ScaleTypes;

import imagerequest.ImageRequest;

import span.BaseInlineImageSpan;

public class InlineImageSpan extends BaseInlineImageSpan {

  public static final String TAG = "TextInlineKwaiImageSpan";

  @Nullable
  public Drawable drawable;

  public final ImageHolder<ImageData> holder;
  public final AbstractDraweeControllerBuilder controllerBuilder;
  @Nullable
  public final Object callerContext;
  public int tintColor;
  public Uri uri;
  public ReadableMap sourceMap;
  public int width;
  public int height;
  public String imageName;
  public PixelScale pixelScale;
  public float borderRadius;
  @Nullable
  public float[] cornerRadii;
  @Nullable
  public TextView textView;

  public InlineImageSpan(Resources resources, int height, int width, int tintColor, @Nullable Uri uri, ReadableMap sourceMap,
                         AbstractDraweeControllerBuilder controllerBuilder, @Nullable Object callerContext, String imageName,
                         @NonNull PixelScale pixelScale, float borderRadius, @Nullable float[] cornerRadii) {
    this.holder = new ImageHolder<>(MediaSourceBinder.fromResources(resources).build());
    this.controllerBuilder = controllerBuilder;
    this.callerContext = callerContext;
    this.tintColor = tintColor;
    // A null URI becomes Uri.EMPTY so the request builder in draw always receives a value.
    this.uri = uri == null ? Uri.EMPTY : uri;
    this.sourceMap = sourceMap;
    // Width and height are converted to pixels once here; all later layout and bounds use these
    // pixel values.
    this.width = (int) PixelUtils.toPixel(width);
    this.height = (int) PixelUtils.toPixel(height);
    this.imageName = imageName;
    this.pixelScale = pixelScale;
    this.borderRadius = borderRadius;
    this.cornerRadii = cornerRadii;
  }

  @Nullable
  @Override
  public Drawable getDrawable() {
    return drawable;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public int getWidth() {
    // Includes the spacing on both sides, not just the image width.
    return computeWidth();
  }

  @Override
  public void onDetachedFromWindow() {
    holder.onDetach();
  }

  @Override
  public void onAttachedToWindow() {
    holder.onAttach();
  }

  @Override
  public void onStartTemporaryDetach() {
    holder.onDetach();
  }

  @Override
  public void onFinishTemporaryDetach() {
    holder.onAttach();
  }

  @Override
  public int getSize(Paint paint, CharSequence sequence, int start, int end, Paint.FontMetricsInt fm) {
    if (fm != null) {
      // Ascent equals the image height and descent is zero, so the line is tall enough for the
      // image above the baseline; a 40 px image gives ascent and top of -40.
      fm.ascent = -height;
      fm.descent = 0;

      fm.top = fm.ascent;
      fm.bottom = 0;
    }

    return computeWidth();
  }

  @Override
  public void setTextView(TextView textView) {
    this.textView = textView;
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    // If the holder yields no drawable, draw returns without painting and the whole setup is
    // retried on the next draw.
    if (drawable == null) {
      ImageRequest imageRequest = ImageRequest.fromBuilder(ImageRequestBuilder.newBuilderWithSource(uri), sourceMap);
      ScaleTypeHolder.Type type = resolveImage(imageName);
      holder.getHierarchy().setScaleType(type);

      RoundingParams roundingParams = RoundingParams.fromCornersRadius(borderRadius);
      // When a four-entry corner array is present, its undefined entries are filled with
      // borderRadius and the four values replace the uniform radius.
      if (applyCornerRadius(borderRadius)) {
        roundingParams.setCornersRadii(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3]);
      }
      holder.getHierarchy().setRoundingParams(roundingParams);

      AbstractDraweeController controller = controllerBuilder.reset()
              .setOldController(holder.getController())
              .setCallerContext(callerContext)
              .setImageRequest(imageRequest)
              .build();
      holder.setController(controller);
      // The builder is shared, so it is reset after building to keep this request from leaking
      // into the next span's controller.
      controllerBuilder.reset();
      drawable = holder.getTopLevelDrawable();
      if (drawable != null) {
        drawable.setBounds(0, 0, width, height);
        if (tintColor != 0) {
          drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
        // Lets the drawable invalidate the TextView, so it redraws once the image finishes
        // loading.
        drawable.setCallback(textView);
      } else {
        Logger2.error("ReactNative#" + TAG, "draw: getTopLevelDrawable is null");
        return;
      }
    }

    canvas.save();
    // Centres the image on the text's vertical middle; with y=100, descent 5, ascent -15 and a 40
    // px image: 100 + 5 - 20/2 - 40/2 = 75.
    int transY = y + (int) paint.descent() - ((int) (paint.descent() - paint.ascent())) / 2
            - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
    // The leading spacing, rounded up as in computeWidth, offsets the image from the span start.
    canvas.translate(x + (int) Math.ceil(pixelScale.getSpacing(4)), transY);
    drawable.draw(canvas);
    canvas.restore();
  }

  public final boolean applyCornerRadius(float borderRadius) {
    // Short-circuiting means checkWithPoint only mutates arrays of exactly four entries.
    return cornerRadii != null && cornerRadii.length == 4 && checkWithPoint(borderRadius);
  }

  /** Replaces every undefined corner radius with the border radius. */
  private boolean checkWithPoint(float borderRadius) {
    for (int i = 0; i < cornerRadii.length; i++) {
      if (PictureController.isUndefined(cornerRadii[i])) {
        cornerRadii[i] = borderRadius;
      }
    }
    // Always true, so the result of applyCornerRadius depends only on the array checks.
    return true;
  }

  public final ScaleTypeHolder.Type resolveImage(String imageName) {
    return ScaleTypes.fromName(imageName);
  }

  public final int computeWidth() {
    // Each spacing is rounded up separately; spacings of 3.2 and 2.5 with a 50 px image give 4 + 3
    // + 50 = 57.
    return (int) Math.ceil(pixelScale.getSpacing(4)) + (int) Math.ceil(pixelScale.getSpacing(5)) + width;
  }
}
