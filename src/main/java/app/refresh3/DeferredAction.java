/*
 * A Runnable with idle, running and done states. startWithCallback calls run only from idle, and
 * marks the action running first. A subclass calls finish to fire the stored callback and mark the
 * action done. A start after done fires the callback again instead of running again, and reset
 * returns the action to idle.
 */
package app.refresh3;

import com.kwai.robust.PatchProxy;

public abstract class DeferredAction implements Runnable {
	public final static byte STATE_IDLE = 0;
	public final static byte STATE_RUNNING = 1;
	public final static byte STATE_DONE = 2;

	public byte state = STATE_IDLE;
	public Runnable callback;

	public void reset() {
		state = STATE_IDLE;
	}

	public void finish() {
      if (PatchProxy.applyVoid(null, this,
              DeferredAction.class, "3")) {
         return;
      }
		if (callback != null) {
			callback.run();
		}
		// The state is set to done only after the callback returns. So when finish is reached from
		// running, a callback that calls start sees running and is ignored.
		state = STATE_DONE;
	}

	public void setCallback(Runnable callback) {
		this.callback = callback;
	}

	public void start() {
      if (PatchProxy.applyVoid(null, this,
              DeferredAction.class, "1")) {
         return;
      }

		startWithCallback(null);
	}

	public void startWithCallback(Runnable callback) {
      if (PatchProxy.applyVoidOneRefs(callback, this,
              DeferredAction.class, "2")) {
         return;
      }
		if (callback != null) {
			this.callback = callback;
		}

		switch (state) {
			case STATE_IDLE:
				state = STATE_RUNNING;
				run();
				break;
			case STATE_DONE:
				finish();
				break;
			case STATE_RUNNING:
				// ignore this round
		}
	}
}
