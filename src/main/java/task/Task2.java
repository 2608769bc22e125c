/*
 * Unit of work whose run may throw any Throwable and which reports completion through isDone.
 */
package task;

public interface Task2 {
    void run() throws Throwable;
    boolean isDone();
}
