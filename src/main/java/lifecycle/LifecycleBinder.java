package lifecycle;

/**
 * LifecycleBinder 生命周期绑定类
 */
public interface LifecycleBinder {
    /**
     * Binds the consumer to the given callback.
     */
    <T extends LifecycleCallbacks2> void bind(T callback, BindingCallback<T> consumer);

    /**
     * 移除以callback为key的绑定
     *
     * @param callback 生命周期回调
     */
    void unbind(LifecycleCallbacks2 callback);

}
