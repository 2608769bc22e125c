// In-app notification SDK's callback (outside code): builds the view of one notice.
package inappcallback;

import android.view.View;

import com.kwai.inapplib.model.InAppNotification;

public interface InAppRenderer {
    View createView(InAppNotification notification);
}
