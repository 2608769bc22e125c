package drawable;

import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/** Interface for drawables hierarchies that can be manipulated. */
@ThreadSafe
public interface ManagedDrawable extends BoundedDrawable {

  /** Resets to the initial state. */
  void reset();

  /** Sets the image in the hierarchy. */
  void setImage(Drawable drawable, float progress, boolean immediate);

  /** Sets the final image. */
  void setFinalImage(Drawable drawable);

  /** Sets the failure state. */
  void setFailure(final Throwable throwable);

  /** Sets the progress. */
  void setProgress(float progress, boolean immediate);

  /** Sets the error state of the hierarchy. */
  void setError(Throwable throwable);
}
