// Stand-in for the telemetry runtime's store lock: runs a piece of work while the event store is held.
package synchronization;

public interface SynchronizationGuard {

    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
