package bubble;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Tip bubble of the message tab. The bubble text comes from the back end; this build has none,
 * so a fetch publishes an empty bubble (nothing to show).
 */
public class MessageBubbleService extends ViewModel {

    /** Text of the bubble to show over the message tab; empty for none. */
    public final MutableLiveData<String> bubbleText = new MutableLiveData<>("");

    /** Fetches the bubble for the activity's message tab. */
    public void fetchBubble(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        bubbleText.setValue("");
    }
}
