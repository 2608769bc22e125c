// Log upload SDK's store (outside code): the database the log records are kept in until they are
// uploaded; the database itself is Room's.
package com.kuaishou.android.vader.persistent;

import androidx.room.RoomDatabase;

public abstract class LogRecordDatabase extends RoomDatabase {
}
