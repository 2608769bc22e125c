package unread;

import androidx.lifecycle.MutableLiveData;

/** Number of feedback replies the user has not read; screens observe it to show a badge. */
public class UnreadCountHolder {

    public final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
}
