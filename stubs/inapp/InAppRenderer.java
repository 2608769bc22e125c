// Stand-in for the in-app notification SDK's view hook: builds the view shown for a notification.
package inapp;

import android.view.View;

import com.kwai.inapplib.model.InAppNotification;

public interface InAppRenderer {
    View render(InAppNotification notification);
}
