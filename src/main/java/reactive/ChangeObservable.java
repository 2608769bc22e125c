package reactive;

import io.reactivex.Observable;

/**
 * 该接口表示"一个数据源"的具备"观察其变化"的能力
 */
public interface ChangeObservable<T> {
    /**
     * 通知"自身"的变化
     *
     * @param what 哪个数据源发生了变化，就传递这个数据源
     */
    void notifyChanged(T what);
    /**
     * 通知"自身"的变化
     */
    void notifyChanged();

    /**
     * 暴露为数据流的"源头"
     *
     * @return 一个数据流的"源头"（被观察的事件源头）
     */
    Observable<T> observable();
}
