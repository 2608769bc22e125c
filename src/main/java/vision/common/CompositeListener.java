/*
 * Forwards each VisionEvent to every entry of listeners in insertion order. The constructor adds a
 * ContextDetector only when options.isEnabled() is true; otherwise the list stays empty and events
 * go nowhere.
 */
package vision.common;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeListener implements VisionListener {
  @VisibleForTesting
  public final List<VisionListener> listeners = new ArrayList<>();

  public CompositeListener(Context context, VisionOptions options) {
    if (options.isEnabled()) {
      listeners.add(new ContextDetector(context, options));
    }
  }

  @Override
  public final void onEvent(VisionEvent event) {
    Iterator<VisionListener> iterator = listeners.iterator();

    while(iterator.hasNext()) {
      VisionListener listener = iterator.next();
      // An exception thrown by a listener here ends the loop, so listeners later in the list miss
      // that event.
      listener.onEvent(event);
    }

  }
}
