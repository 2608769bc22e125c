/*
 * Serializes accept on a wrapped Subject2: the first caller delivers directly, callers arriving
 * meanwhile park values in a SizeBoundedBuffer, and the emitting thread drains those in emitLoop
 * before clearing emitting. Subscribing and hasObservers go straight to the wrapped subject.
 */
package app.buffer;

import io.reactivex.Observer;

public final class SerializedSubject<T> extends Subject2<T> {

    public final Subject2<T> actual;

    public boolean emitting;
    public SizeBoundedBuffer<T> queue;

    public SerializedSubject(Subject2<T> actual) {
        this.actual = actual;
    }

    @Override
    public void accept(T value) {
        synchronized (this) {
            if (emitting) {
                SizeBoundedBuffer<T> q = queue;
                if (q == null) {
                    // Room for 4 values per chunk; later values chain further chunks, so the
                    // buffer never refuses an add.
                    q = new SizeBoundedBuffer<>(4);
                    queue = q;
                }
                q.add(value);
                return;
            }
            emitting = true;
        }

        actual.accept(value);
        emitLoop();
    }

    public final void emitLoop() {
        for (; ; ) {
            SizeBoundedBuffer<T> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Detaching the buffer under the lock lets other threads start a fresh one while
                // this batch replays outside the lock; emitting is cleared only when no buffer is
                // left, so no queued value is stranded.
                queue = null;
            }

            q.forEach(actual);
        }
    }

    @Override
    public boolean hasObservers() {
        return actual.hasObservers();
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        actual.subscribe(observer);
    }
}
