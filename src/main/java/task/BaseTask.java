package task;

import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One step of a login flow: it starts with a state (its input), does its work in
 * {@link #startLogin()}, and ends with {@link #finish()} after setting a result, or by being
 * cancelled. A step may hand over to the next one with {@link #startTask}.
 */
public abstract class BaseTask<S extends BaseTask.BaseTaskState, R extends BaseTask.TaskErrorResult> {

    /** Input of a step. */
    public static class BaseTaskState {
        /** Key of the flow the step belongs to. */
        public String chainKey;
    }

    /** Result of a step; error is null on success. */
    public static class TaskErrorResult {
        public Throwable error;
    }

    /** Told when a step finished, with its result (which may carry an error). */
    public interface OnFinishListener {
        void onFinished(BaseTask<?, ?> task, @Nullable TaskErrorResult result);
    }

    private final S state;
    private R result;
    private BaseTask<?, ?> nextTask;
    private volatile boolean canceled;
    private volatile boolean finished;
    private final CopyOnWriteArrayList<OnFinishListener> listeners = new CopyOnWriteArrayList<>();

    public BaseTask() {
        this(null);
    }

    public BaseTask(S state) {
        this.state = state;
    }

    /** Does the step's work; must end in finish() or cancel(). */
    public abstract void startLogin();

    /** A new, empty result of this step. */
    public abstract R createResult();

    public S getState() {
        return state;
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    @Nullable
    public R getResult() {
        return result;
    }

    public void setResult(R result) {
        this.result = result;
    }

    @Nullable
    public BaseTask getNextTask() {
        return nextTask;
    }

    public void setNextTask(@Nullable BaseTask next) {
        this.nextTask = next;
        if (next != null && next.state != null && state != null) {
            next.state.chainKey = state.chainKey;
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Runs the step unless it was cancelled before. */
    public void start() {
        if (canceled || finished) {
            return;
        }
        startLogin();
    }

    /** Hands the flow to the next step and starts it. */
    public void startTask(BaseTask next) {
        setNextTask(next);
        if (next != null) {
            next.start();
        }
    }

    /** Ends the step with a cancellation error as its result. */
    public void cancel(String reason) {
        if (finished) {
            return;
        }
        canceled = true;
        R cancelled = createResult();
        cancelled.error = new CancellationException(reason);
        setResult(cancelled);
        finish();
    }

    /** Marks the step done and tells the listeners; later calls do nothing. */
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        for (OnFinishListener listener : listeners) {
            listener.onFinished(this, result);
        }
    }
}
