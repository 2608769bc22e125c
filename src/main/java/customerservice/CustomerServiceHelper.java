package customerservice;

import android.app.Activity;

import com.kwai.imsdk.msg.KwaiMsg;

/** Customer-service steps that other screens start. */
public final class CustomerServiceHelper {
    private CustomerServiceHelper() {
    }

    /** Tells the user the staff member is offline and offers to check again for this message. */
    public static void showOfflineDialog(Activity activity, KwaiMsg message) {
        OnlineStatusHelper.showOfflineDialog(activity, message);
    }
}
