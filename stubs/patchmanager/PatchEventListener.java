// Stand-in for the hot-patch manager's event hook: receives each patch event with the running patch id.
package patchmanager;

import androidx.annotation.NonNull;

import com.kwai.robust2.patchmanager.event.Event;

public interface PatchEventListener {
    void onEvent(Event event, @NonNull String patchId, Object... args);
}
