/*
 * Declares storage for ClientLog.ReportEvent records: inserting, loading, counting, marking
 * uploaded, trimming and deleting them, with single events addressed by long ids.
 */
package app.logdb;

import com.kuaishou.client.log.packages.nano.ClientLog;

public interface ReportEventStore {
    long countEventsSince(long since);

    void clear();

    void insertAll(ClientLog.ReportEvent[] reportEvents);

    ClientLog.ReportEvent[] loadEvents(int maxEvents);

    long insertEvent(ClientLog.ReportEvent reportEvent, int eventOrder);

    void trimOldest();

    void markUploaded(ClientLog.ReportEvent[] reportEvents, int dbId);

    void deleteEvent(long eventId);

    int countPending(long threshold);

    ClientLog.ReportEvent getEvent(long eventId);

    void updateStat(long eventId);
}
