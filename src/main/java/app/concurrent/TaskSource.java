/*
 * Completes the task it creates and hands out through getTask. Each trySet method forwards to the
 * task and returns its boolean unchanged, while cancel, setError and setResult throw
 * IllegalStateException when that boolean is false.
 */
package app.concurrent;

public class TaskSource<TResult> {

    /**
     * 任务
     */
    public final bolts.b_2<TResult> task;

    /**
     * Every TaskSource owns exactly one new task, so getTask always returns the same instance.
     */
    public TaskSource() {
        task = new bolts.b_2<>();
    }

    public bolts.b_2<TResult> getTask() {
        return task;
    }

    /**
     * 取消
     */
    public void cancel() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    /**
     * 设置异常结果
     */
    public void setError(Exception e) {
        if (!trySetError(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    /**
     * 设置结果
     */
    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * 尝试取消
     */
    public boolean trySetCancelled() {
        return task.u();
    }

    /**
     * 设置异常结果
     */
    public boolean trySetError(Exception e) {
        return task.v(e);
    }

    /**
     * 尝试设置结果
     */
    public boolean trySetResult(TResult result) {
        return task.w(result);
    }
}
