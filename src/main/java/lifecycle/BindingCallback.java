/*
 * Callback that receives the lifecycle callbacks object a binding was made for.
 */
package lifecycle;

/**
 * 功能描述：
 * BindingCallback 生命周期绑定回调
 */
public interface BindingCallback<T extends LifecycleCallbacks2> {

    void accept(T lifecycleProvider);
}
