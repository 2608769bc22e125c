package app.util;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 包含 CompositeDisposable 的容器。
 */
public class DisposableHolder {
    /**
     * 持有的 CompositeDisposable。
     */
    public CompositeDisposable disposables;
}
