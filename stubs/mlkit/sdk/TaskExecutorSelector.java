// Outside code (ML Kit's SDK runtime): picks the executor ML tasks run on, resolving it when first needed.
package mlkit.sdk;

import inject.Provider;

public final class TaskExecutorSelector {
    private final Provider<TaskExecutor> executorProvider;

    public TaskExecutorSelector(Provider<TaskExecutor> executorProvider) {
        this.executorProvider = executorProvider;
    }

    public TaskExecutor getExecutor() {
        return executorProvider.get();
    }
}
