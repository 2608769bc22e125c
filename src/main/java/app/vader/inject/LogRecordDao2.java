/*
 * Room DAO over the LogRecord table. It inserts and deletes records, reads sequence-id, timestamp
 * and count aggregates, and pages records by channel and sequence range; Channel parameters are
 * bound through ChannelConverter.
 */
package app.vader.inject;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.persistent.LogRecord;

import java.util.List;

import vader.ChannelConverter;

@Dao
public interface LogRecordDao2 {
    @Query("SELECT * FROM LogRecord")
    List<LogRecord> getAll();
    @Insert
    void insertRecord(LogRecord log);
    @Delete
    void deleteRecords(List<LogRecord> logs);
    @Insert
    void insertAll(List<LogRecord> logs);
    @Delete
    void deleteRecord(LogRecord logRecord);
    @Query("SELECT max(channelSeqId) FROM LogRecord WHERE channelType = :channel")
    @TypeConverters(ChannelConverter.class)
    int getMaxChannelSeqId(Channel channel);
    @Query("SELECT max(seqId) FROM LogRecord")
    int getMaxSeqId();
    @Query("SELECT max(customType) FROM LogRecord WHERE customType = :customType")
    int getMaxCustomType(String customType);
    @Query("SELECT min(seqId) from LogRecord")
    int getMinSeqId();
    @Query("SELECT max(seqId) from LogRecord")
    int getLastSeqId();
    @Query("SELECT min(clientTimestamp) from LogRecord")
    long getMinClientTimestamp();
    @Query("DELETE FROM LogRecord")
    void deleteAll();
    @Query("SELECT count(*) from LogRecord")
    int getCount();

    /**
     * There is no ORDER BY, so SQLite decides which count rows come back.
     */
    @Query("SELECT * FROM LogRecord LIMIT :count")
    List<LogRecord> getRecordsLimit(int count);

    /**
     * Matches channelSeqId in the half-open range [lb, ub), so lb=10 and ub=20 gives 10 through
     * 19, capped at maxCount rows.
     */
    @Query("SELECT * FROM LogRecord WHERE channelType = :c AND channelSeqId >= :lb AND channelSeqId < :ub LIMIT :maxCount")
    @TypeConverters(ChannelConverter.class)
    List<LogRecord> getByChannel(Channel c, int lb, int ub, int maxCount);
    /**
     * The bound is inclusive, so a record stamped exactly lowerBound is deleted; the return value
     * is the number of rows removed.
     */
    @Query("DELETE FROM LogRecord WHERE clientTimestamp <= :lowerBound")
    int deleteBefore(long lowerBound);
}
