package threading;

import android.os.Process;

/** Runnable that runs its target at the default Android thread priority. */
public final class PriorityRunnable implements Runnable {
  public final Runnable target;

  /**
   * The priority argument is ignored; run always sets priority 0.
   */
  public PriorityRunnable(Runnable runnable, int priority) {
    this.target = runnable;
  }

  @Override
  public final void run() {
    Process.setThreadPriority(0);
    this.target.run();
  }

}
