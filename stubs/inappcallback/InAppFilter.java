// In-app notification SDK's callback (outside code): decides whether a notice may be shown.
package inappcallback;

import com.kwai.inapplib.model.InAppNotification;

public interface InAppFilter {
    boolean accept(InAppNotification notification);
}
