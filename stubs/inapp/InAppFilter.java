// Stand-in for the in-app notification SDK's filter hook: whether a notification may be shown.
package inapp;

import com.kwai.inapplib.model.InAppNotification;

public interface InAppFilter {
    boolean filter(InAppNotification notification);
}
