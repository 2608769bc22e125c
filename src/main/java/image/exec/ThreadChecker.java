/*
 * Ties an object to the first thread that calls checkThread. While ImageManager has thread checks
 * enabled, a call from any other thread throws IllegalStateException, with a message saying the
 * work may run only on the named owner thread.
 */
package image.exec;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.velbeno.image.ImageManager;

import java.util.concurrent.locks.ReentrantLock;

public class ThreadChecker {
    public final ReentrantLock lock = new ReentrantLock();
    @Nullable
    public Thread ownerThread = null;

    public void checkThread() {
        if (!PatchProxy.applyVoid(null, this, ThreadChecker.class, "1")) {
            this.lock.lock();
            try {
                // The owner is recorded even while checks are disabled, so enabling checks later
                // enforces whichever thread called first.
                if (this.ownerThread == null) {
                    this.ownerThread = Thread.currentThread();
                }
                if (ImageManager.isThreadCheckEnabled() && Thread.currentThread() != this.ownerThread) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("只能在 ");
                    sb.append(this.ownerThread.getName());
                    sb.append(" 线程执行！");
                    throw new IllegalStateException(sb.toString());
                }
            } finally {
                this.lock.unlock();
            }
        }
    }
}
