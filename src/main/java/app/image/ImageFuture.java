/*
 * Turns the callback-based image load into a blocking Future. onDrawable stores the drawable, sets
 * done and wakes every waiter under the object's monitor, and both get overloads end in
 * awaitResult, which waits on that same monitor. A null drawable still completes the future, and
 * cancel and isCancelled always return false.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@API(level = APIAccessLevel.PUBLIC)
public class ImageFuture implements Future<Drawable>, ImageCallback {
  public boolean done = false;
  public Drawable drawable;

  /**
   *
   * @return a Future which gives you the Drawable result
   */
  public static ImageFuture create() {
    // Each method that consults PatchProxy returns the proxy's object instead of its own result
    // whenever that object is not PatchProxyResult.class.
    Object result = PatchProxy.apply(null, null, ImageFuture.class, "1");
    if (result != PatchProxyResult.class) {
      return (ImageFuture) result;
    }
    return new ImageFuture();
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  @Override
  public synchronized boolean isDone() {
    return done;
  }

  @Override
  @Nullable
  public Drawable get() throws InterruptedException, ExecutionException {
    Object result = PatchProxy.apply(null, this, ImageFuture.class, "2");
    if (result != PatchProxyResult.class) {
      return (Drawable) result;
    }
    try {
      // A null limit means no deadline, so a TimeoutException here is unexpected and is rethrown
      // as an AssertionError.
      return awaitResult(null);
    } catch (TimeoutException e) {
      throw new AssertionError(e);
    }
  }

  @Nullable
  @Override
  public Drawable get(long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    if (PatchProxy.isSupport(ImageFuture.class)) {
      Object result = PatchProxy.applyTwoRefs(timeout, unit, this, ImageFuture.class, "3");
      if (result != PatchProxyResult.class) {
        return (Drawable) result;
      }
    }
    // The conversion truncates to whole milliseconds: 2 SECONDS becomes 2000, but 500 MICROSECONDS
    // becomes 0, and awaitResult does not wait for zero, so it throws at once if the future is not
    // done.
    return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
  }

  public final synchronized Drawable awaitResult(Long ms)
      throws InterruptedException, ExecutionException, TimeoutException {
    Object result = PatchProxy.applyOneRefs(ms, this, ImageFuture.class, "4");
    if (result != PatchProxyResult.class) {
      return (Drawable) result;
    }
    if (done) {
      return drawable;
    }

    // Object.wait(0) waits until notified, a positive limit waits at most that long, and zero or a
    // negative limit does not wait; the wait happens once, and if done is still false afterwards a
    // TimeoutException follows.
    if (ms == null) {
      wait(0);
    } else if (ms > 0) {
      wait(ms);
    }
    if (!done) {
      throw new TimeoutException();
    }

    return drawable;
  }

  @Override
  public void onBitmap(Bitmap bitmap) {
    CallbackNotifier.notifyBitmap(this, bitmap);
  }

  @Override
  public void onDrawable(@Nullable Drawable drawable) {
    synchronized (this) {
      if (PatchProxy.applyVoidOneRefs(drawable, this, ImageFuture.class, "5")) {
        return;
      }
      // done and drawable are set while holding the monitor that awaitResult waits on, so a woken
      // waiter sees both values.
      done = true;
      this.drawable = drawable;
      notifyAll();
    }
  }

  @Override
  public void onProgress(float progress) {}
}
