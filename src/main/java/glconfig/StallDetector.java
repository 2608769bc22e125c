package glconfig;

import com.kwai.robust.PatchProxy;

/**
 * Counts ticks and records how many ticks occurred once more than
 * {@link #THRESHOLD_MS} has passed since the first counted tick.
 */
public class StallDetector {

  public volatile long startTimeMs;
  public volatile boolean running;
  public volatile int tickCount = 0;
  /**
   * Stays -1 until the first window passes THRESHOLD_MS.
   */
  public volatile int stallCount = -1;

  public static final int THRESHOLD_MS = 1000;

  public void tick(){
    if (PatchProxy.applyVoid(null ,this, StallDetector.class, "1")){
      return;
    }
    if (running) {
      if (startTimeMs <= 0) {
        startTimeMs = System.currentTimeMillis();
      }

      // The tick that sets startTimeMs usually sees 0 elapsed and is not counted. Ticks at 0, 400,
      // 900 and 1100 ms give stallCount 3.
      int elapseMs = (int) (System.currentTimeMillis() - startTimeMs);
      if (startTimeMs > 0 && elapseMs > 0) {
        tickCount++;
        if (elapseMs > THRESHOLD_MS) {
          stallCount = tickCount;
          reset();
        }
      }
    } else {
      // While not running, every tick clears the window.
      reset();
    }
  }

  public final void reset() {
    startTimeMs = 0;
    tickCount = 0;
  }

  public void start() {
    this.running = true;
  }
}
