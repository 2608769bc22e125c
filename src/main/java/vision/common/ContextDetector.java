package vision.common;

import android.content.Context;
import android.util.Log;

/**
 * Writes each vision event to the log, under the options' name, while the options' level allows
 * it; keeps the application context the detector runs in.
 */
public final class ContextDetector implements VisionListener {
  public final Context context;
  public final VisionOptions options;

  public ContextDetector(Context context, VisionOptions options) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    this.options = options;
  }

  @Override
  public void onEvent(VisionEvent event) {
    if (options.getLevel() > 0) {
      Log.d(options.getName(), String.valueOf(event));
    }
  }
}
