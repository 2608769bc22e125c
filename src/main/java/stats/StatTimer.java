/*
 * Timer2 implementation that times a span with StatUtils.elapsedRealtime. On stop it passes
 * category, action, label and the elapsed milliseconds to StatisticsManager's asynchronous
 * database performance report.
 */
package stats;

import com.kwai.imsdk.statistics.StatisticsManager;
import com.kwai.robust.PatchProxy;

public class StatTimer implements Timer2 {

  public String category;
  public String action;
  public String label;

  public long startTime;

  public StatTimer(String category, String action, String label) {
    this.category = category;
    this.action = action;
    this.label = label;
  }

  @Override
  public void start() {
    if (PatchProxy.applyVoid(null, this, StatTimer.class, "1")) {
      return;
    }
    startTime = StatUtils.elapsedRealtime();
  }

  @Override
  public void stop() {
    if (PatchProxy.applyVoid(null, this, StatTimer.class, "2")) {
      return;
    }
    // stop never resets startTime, and without an earlier start the cost is the whole time since
    // boot.
    long cost = StatUtils.elapsedRealtime() - startTime;
    StatisticsManager.getInstance().reportDbPerformanceAsync(category, action, cost, label);
  }
}
