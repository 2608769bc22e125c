// In-app notification SDK's callback (outside code): told of each step of a notice's life.
package inappcallback;

import com.kwai.inapplib.model.InAppEvent;

public interface InAppEventHandler {
    void onEvent(InAppEvent event);
}
