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

    public synchronized void addReminder(long seq) {
        if (!reminderSeqs.contains(seq)) {
            reminderSeqs.add(seq);
            Collections.sort(reminderSeqs);
        }
    }

    public synchronized void removeReminder(long seq) {
        reminderSeqs.remove(seq);
    }

    /** The oldest reminder seq, or -1 when there is none. */
    public synchronized long peekReminder() {
        return reminderSeqs.isEmpty() ? -1 : reminderSeqs.get(0);
    }

    public synchronized boolean hasReminder() {
        return !reminderSeqs.isEmpty();
    }

    @NonNull
    public synchronized List<Long> getReminders() {
        return new ArrayList<>(reminderSeqs);
    }

    public synchronized void clear() {
        reminderSeqs.clear();
    }
}
