package com.kwai.imsdk.internal.event;

import java.util.Collections;
import java.util.List;

/**
 * Posted on the event bus after rows of one table changed: which table of which database, the
 * kind of change (insert, update or delete) and the rows concerned.
 */
public class DatabaseChangedEvent<T> extends BizEvent {
    private final String mTableName;
    private final String mDatabaseName;
    private int mOperationType;
    private List<T> mChangedDataList = Collections.emptyList();

    public DatabaseChangedEvent(String tableName, String databaseName) {
        mTableName = tableName;
        mDatabaseName = databaseName;
    }

    public String getTableName() {
        return mTableName;
    }

    public String getDatabaseName() {
        return mDatabaseName;
    }

    public int getOperationType() {
        return mOperationType;
    }

    public List<T> getChangedDataList() {
        return mChangedDataList;
    }

    public DatabaseChangedEvent<T> setChangedDataList(int operationType, List<T> changedDataList) {
        mOperationType = operationType;
        mChangedDataList = changedDataList != null ? changedDataList : Collections.<T>emptyList();
        return this;
    }
}
