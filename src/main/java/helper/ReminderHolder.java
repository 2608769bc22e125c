package helper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The reminders of a chat (messages that mention the user), by message seq, oldest first; the
 * chat jumps to them one by one.
 */
public class ReminderHolder {

    private final List<Long> reminderSeqs = new ArrayList<>();

    @NonNull
    public synchronized List<Long> getReminders() {
        return new ArrayList<>(reminderSeqs);
    }

    public synchronized void clear() {
        reminderSeqs.clear();
    }
}
