/*
 * Contract for emitting either a tagged stat event or a ClientStat.StatPackage, each with sampling
 * flags.
 */
package app.monitor.timing;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;

public interface StatCallback {
  void onEvent(String tag, boolean logToMonitor, boolean shouldSample);
  void onStatPackage(ClientStat.StatPackage statPackage, boolean shouldSample, boolean report5Min);
}
