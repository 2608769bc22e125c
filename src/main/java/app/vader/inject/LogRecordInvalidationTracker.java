/*
 * Room InvalidationTracker for the given tables whose asynchronous version refresh does nothing.
 */
package app.vader.inject;

import android.annotation.SuppressLint;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

public class LogRecordInvalidationTracker extends InvalidationTracker {
    /**
     * The InvalidationTracker constructor is restricted Room API, which is why the lint check is
     * suppressed.
     */
    @SuppressLint({"RestrictedApi"})
    public LogRecordInvalidationTracker(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
    }

    // No-op: version refresh is not triggered.
    @Override
    public void refreshVersionsAsync() {
    }
}
