package feedback;

import androidx.lifecycle.MutableLiveData;

import io.CountHolder;

/**
 * Number of feedback replies the user has not read; screens observe it to show a badge. The same
 * live data as {@link CountHolder#count}.
 */
public class UnreadCountHolder extends CountHolder {

    public final MutableLiveData<Integer> unreadCount = count;
}
