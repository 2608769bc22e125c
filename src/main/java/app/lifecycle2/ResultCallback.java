/*
 * Reports a Task2's start, its end, and failures with a code.
 */
package app.lifecycle2;

import task.Task2;

public interface ResultCallback {
    public void onBegin(Task2 holder);
    public void reportError(int code, Throwable err);
    public void onEnd(Task2 holder);
}
