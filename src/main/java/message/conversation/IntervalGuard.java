/*
 * Throttles an action to once per 3000 ms: callers check isIntervalElapsed and call
 * recordTimestamp when they go ahead.
 */
package message.conversation;

import android.os.SystemClock;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 调用频率限制工具
 */
public class IntervalGuard {
  // 节流间隔时间（毫秒）
  public static final long THROTTLE_INTERVAL_MS = 3000;

  // 记录最后一次调用的时间戳，用于计算时间间隔
  public long lastTimestamp;

  /**
   * 检查是否已经超过了指定的时间间隔
   * @return 如果已经超过了时间间隔则返回true，否则返回false
   */
  public boolean isIntervalElapsed() {
    Object apply = PatchProxy.apply(null, this, IntervalGuard.class, "1");
    if (apply != PatchProxyResult.class) {
      return (Boolean) apply;
    }
    // elapsedRealtime counts from boot and ignores wall-clock changes; while lastTimestamp is
    // still 0 the check passes once the device has been up 3 s.
    return SystemClock.elapsedRealtime() - lastTimestamp >= THROTTLE_INTERVAL_MS;
  }

  /**
   * 记录当前时间戳
   */
  public void recordTimestamp() {
    if (PatchProxy.applyVoid(null, this, IntervalGuard.class, "2")) {
      return;
    }
    lastTimestamp = SystemClock.elapsedRealtime();
  }
}
