/*
 * Static screen and view helpers for the player UI: pixel conversion, screen width, content view
 * and lifecycle owner lookup, text drawing on bitmaps, and view removal. Density and screen width
 * are cached in public static fields after the first successful lookup, so later calls ignore the
 * context passed in. Every method except removeFromParent first asks PatchProxy; any result other
 * than the PatchProxyResult.class marker (or true for void methods) replaces the normal body.
 */
package com.kwai.framework.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.playersurface.PlayerUiProvider;
import threads.ThreadUtils;

public final class ScreenUtils {
    
    /**
     * Floor width in pixels: it is returned when no context is given, and smaller measured widths
     * never replace it.
     */
    public static int defaultScreenWidth = 1080;
    /**
     * Null until getScreenWidth's first call with a context; once set, it is returned on every
     * later call, and nothing here resets it.
     */
    public static Integer cachedScreenWidth = null;
    /**
     * Set by dpToPx the first time the app context is available; while it is null and the context
     * is missing, density 1 is used without being cached.
     */
    public static Float cachedDensity= null;


    /**
     * Draws onto the given bitmap in place and returns that same bitmap, so the bitmap must be
     * mutable for the Canvas.
     */
    public static Bitmap drawTextOnBitmap(Resources resources, Bitmap bitmap, @NonNull String text) {
        Object patchResult = PatchProxy.applyThreeRefs(resources, bitmap, text, null, ScreenUtils.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (Bitmap) patchResult;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 24sp is converted with the resources' display metrics, e.g. 24 × scaledDensity 3 = 72px.
        float scaledSizeInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, resources.getDisplayMetrics());
        paint.setTextSize(scaledSizeInPixels);
        paint.setColor(resources.getColor(android.R.color.black));
        paint.setShadowLayer(2f, 0f, 1f, Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int x = bitmap.getWidth() / 2;
        // y is the baseline, so the text sits just above the vertical center; x is the horizontal
        // center because of Align.CENTER.
        int y = bitmap.getHeight() / 2;
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }


    public static int dpToPx(float dp) {
        if (PatchProxy.isSupport(ScreenUtils.class)) {
            Object patchResult = PatchProxy.applyOneRefs(dp, null, ScreenUtils.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return ((Number) patchResult).intValue();
            }
        }
        final Context context = PlayerUiProvider.appContext;
        float density = cachedDensity != null ? cachedDensity : context != null
                ? (cachedDensity = context.getResources().getDisplayMetrics().density)
                : 1;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 16dp at
        // density 2.75 gives 44 + 0.5 = 44.5, which truncates to 44.
        return (int) (dp * density + 0.5f);
    }


    @UiThread
    public static View getContentView(@NonNull Window window) {
        Object patchResult = PatchProxy.applyOneRefs(window, null, ScreenUtils.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (View) patchResult;
        }
        // Off the main thread this returns null instead of touching the view tree, despite the
        // @UiThread annotation.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        return window.getDecorView().findViewById(android.R.id.content);
    }

    @UiThread
    @Nullable
    public static LifecycleOwner findLifecycleOwner(Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, null, ScreenUtils.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (LifecycleOwner) patchResult;
        }
        // Walks the ContextWrapper chain through getBaseContext and returns the first
        // LifecycleOwner; a context that is not a ContextWrapper ends the walk with null, even if
        // it is itself a LifecycleOwner.
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }


    public static int getScreenWidth(Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, null, ScreenUtils.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        if (cachedScreenWidth != null) {
            return cachedScreenWidth;
        }
        if (context == null) {
            return defaultScreenWidth;
        }
        // The default is cached before searching, so if nothing wider is found, 1080 stays cached
        // and later calls skip the lookup.
        cachedScreenWidth = defaultScreenWidth;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                View contentView = getContentView(window);
                int realWidth;
                // Only a content view wider than the default counts; an unmeasured view reports 0
                // and falls through, and off the main thread getContentView is null. Example: a
                // 1440px content view caches and returns 1440.
                if (contentView != null && (realWidth = contentView.getWidth()) > defaultScreenWidth) {
                    cachedScreenWidth = realWidth;
                    return cachedScreenWidth;
                }
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached once the wrapper chain ends and uses the innermost base context's metrics; e.g.
        // widthPixels 720 leaves 1080 cached and returned.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        if (screenWidth > defaultScreenWidth) {
            cachedScreenWidth = screenWidth;
        }
        return cachedScreenWidth;
    }


    /**
     * Removes the view from its parent now unless it is in layout, and once more in a posted runnable.
     */
    public static void removeViewSafely(@NonNull View view) {
        if (PatchProxy.applyVoidOneRefs(view, null, ScreenUtils.class, "1")) {
            return;
        }

        // Immediate removal is skipped while the view is in a layout pass; the posted runnable
        // removes it afterwards instead.
        if (!view.isInLayout()) {
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }

        // Posted even when the view was already removed above; in that case removeFromParent finds
        // no ViewGroup parent and does nothing.
        Runnable runnable = () -> removeFromParent(view);
        ThreadUtils.post(runnable);
    }

  /**
   * Uses removeViewInLayout while the parent has a layout request pending, which removes the view
   * without requesting another layout; otherwise it uses a normal removeView.
   */
  public static void removeFromParent(View view) {
    ViewParent viewParent = view.getParent();
    if (viewParent instanceof ViewGroup) {
      if (viewParent.isLayoutRequested()) {
        ((ViewGroup) viewParent).removeViewInLayout(view);
      } else {
        ((ViewGroup) viewParent).removeView(view);
      }
    }
  }
}
