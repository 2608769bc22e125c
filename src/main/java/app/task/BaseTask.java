/*
 * Base for login-flow steps chained through previous and next fields, all sharing one chainKey
 * held in their input. setNext or bindTo copies this task's key onto another task, and start runs
 * execute on BackgroundExecutor. A step ends in notifyResult, called directly or through fail: a
 * next task is passed to LoginManager to run, while the last task publishes itself on the
 * PublishSubject LoginManager keeps for the key. Several methods first let PatchProxy act and
 * return early when it does.
 */
package app.task;

import android.text.TextUtils;

import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.thread.BackgroundExecutor;
import app.util.StartTimeLogger;

import com.kuaishou.biz_account.login.LoginManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

public abstract class BaseTask<T extends BaseTask.TaskParams, K extends BaseTask.TaskOutput> {

    public static class TaskParams {
        public String chainKey;
    }

    public static class TaskOutput {
        public Throwable error;
    }

    public T input;

    public K output;

    //前一个任务
    public BaseTask previous;
    //后一个任务
    public BaseTask next;
    //标记该任务是否已经执行
    public boolean finished;

    public BaseTask() {
    }

    /**
     * A task made with the no-argument constructor has a null input, and getChainKey, setNext and
     * bindTo all read through an input, so they throw NullPointerException until one is set.
     */
    public BaseTask(T inputParams) {
        input = inputParams;
    }

    public T getInput() {
        return input;
    }

    public T getInputData() {
        return input;
    }

    public K getOutput() {
        return output;
    }

    public void setOutput(K output) {
        this.output = output;
    }

    public BaseTask getPrevious() {
        return previous;
    }

    public BaseTask getNext() {
        return next;
    }

    public void setNext(BaseTask next) {
        if (PatchProxy.applyVoidOneRefs(next, this, BaseTask.class, "1")) {
            return;
        }
        this.next = next;
        // The key is copied at link time, so this task's chainKey must be set before linking, and
        // a later change here does not reach the next task.
        if (next != null) {
            next.previous = this;
            next.getInput().chainKey = getChainKey();
        }
    }

    public final void bindTo(BaseTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BaseTask.class, "5")) {
            return;
        }
        task.getInput().chainKey = getChainKey();
        // Hands the task to LoginManager.attachTask under this chain's key; no previous or next
        // link is set.
        LoginManager.getInstance().attachTask(getChainKey(), task);
    }

    public String getTaskName() {
        Object result = PatchProxy.apply(null, this, BaseTask.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getClass().getSimpleName();
    }

    public abstract void execute();

    public abstract K createOutput();

    public void complete() {
        // Only marks the task as done and does not call notifyResult, so the chain advances only
        // when that is also called.
        finished = true;
    }

    public boolean isCompleted() {
        return finished;
    }

    public void fail(String message) {
        if (PatchProxy.applyVoidOneRefs(message, this, BaseTask.class, "7")) {
            return;
        }
        //此处只对异常进行了了处理，没有泛化处理比如设置其他 Output 结果
        K output = createOutput();
        output.error = new Throwable(message);
        setOutput(output);
        notifyResult();
    }

    public final void start() {
        if (PatchProxy.applyVoid(null, this, BaseTask.class, "3")) {
            return;
        }
        // An empty key is fatal in debug builds; in release builds it is only logged and the task
        // still runs.
        if (TextUtils.isEmpty(getChainKey())) {
            if (MerchantAppConfig.isDebugBuild()) {
                throw new IllegalStateException("chainKey can not be null");
            } else {
                ShopCodebaseLog.warn(getTaskName(), "chainKey can not be null");
            }
        }
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                StartTimeLogger.instance.logStartTime(getTaskName() + " begin ");
                // The timing logs cover only the synchronous part of execute, so work it hands off
                // elsewhere is not measured.
                execute();
                StartTimeLogger.instance.logStartTime(getTaskName() + " end ");
            }
        });
    }

    public final String getChainKey() {
        Object result = PatchProxy.apply(null, this, BaseTask.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return getInput().chainKey;
    }

    public final void notifyResult() {
        if (PatchProxy.applyVoid(null, this, BaseTask.class, "6")) {
            return;
        }
        // With a next task, the chain continues through LoginManager and nothing is published;
        // only the last task publishes.
        if (getNext() != null) {
            LoginManager.getInstance().executeTask(getNext());
            //用例流程继续执行
        } else {
            //用例执行流程完成
            if (getOutput() == null) {
                //必须要有一个output,否则这个task没用
                if (MerchantAppConfig.isDebugBuild()) {
                    throw new IllegalStateException("no outputData found !");
                }
            }
            ShopCodebaseLog.info("MerchantRobust_baseTask", "patch success");
            PublishSubject<BaseTask> publishSubject = LoginManager.getInstance().getPublishSubject(getChainKey());
            // When LoginManager has no subject for the key, the result reaches no subscriber and
            // is only logged.
            if (publishSubject != null) {
                publishSubject.onNext(this);
            } else {
                ShopCodebaseLog.errorFormatted("BaseTask_", "subject not found, chainKey: " + getChainKey());
                ShopErrorLog.logMessage(getTaskName(), "subject not found!");
            }
        }
    }

    /** Login steps name the next task this way; the same link as {@link #setNext}. */
    public void setNextTask(BaseTask next) {
        setNext(next);
    }

    public BaseTask getNextTask() {
        return getNext();
    }

    /** Login steps hand over their result this way before notifyResult; it sets the output. */
    public void onResult(K result) {
        setOutput(result);
    }
}
