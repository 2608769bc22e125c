/*
 * Static helpers that wrap a SurfaceTexture in a Surface and release a Surface, printing and
 * swallowing any exception.
 */
package render.egl;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceUtil {

  public static final String TAG = "SurfaceUtil";

  /**
   * Returns null if construction throws, so callers must check the result.
   */
  public static Surface createSurface(SurfaceTexture surfaceTexture) {
    Surface surface = null;
    try {
      surface = new Surface(surfaceTexture);
      new StringBuilder().append("create ").append(surface);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    return surface;
  }

  /**
   * A null surface is a no-op.
   */
  public static void releaseSurface(Surface surface) {
    try {
      if (surface != null) {
        surface.release();
        new StringBuilder().append("release ").append(surface);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
