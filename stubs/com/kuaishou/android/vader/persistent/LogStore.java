// Log upload SDK's store (outside code): keeps the log records in their database and tells the
// event sink what the store does. Nothing is stored through it here.
package com.kuaishou.android.vader.persistent;

import vader.VaderLogger;

public class LogStore {
    private final VaderLogger logger;
    private final LogRecordDatabase database;

    public LogStore(VaderLogger logger, LogRecordDatabase database) {
        this.logger = logger;
        this.database = database;
    }
}
