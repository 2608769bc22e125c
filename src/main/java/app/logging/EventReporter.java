/*
 * Receives a batch of client log events with a timeout and flags.
 */
package app.logging;

import com.kuaishou.client.log.packages.nano.ClientLog;

public interface EventReporter {
  void report(ClientLog.BatchReportEvent batchEvent, long timeoutMs, int eventFlags);
}
