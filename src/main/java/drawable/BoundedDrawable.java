package drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import javax.annotation.concurrent.ThreadSafe;

/** Interface for drawables that have a bounds rect associated with them. */
@ThreadSafe
public interface BoundedDrawable {

  /**
   * Gets the hierarchy's bounds.
   *
   * @return the bounds rect
   */
  Rect getBounds();

  /**
   * Gets the top level drawable in the hierarchy.
   */
  Drawable getDrawable();
}
