package feedbackstate;

import androidx.lifecycle.MutableLiveData;

/** Feedback state shared across screens: the number of unread replies to the seller's feedback. */
public class FeedBackViewModel {

    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
}
