package app.patch;

/**
 * 提供器
 */
public interface Provider2<T> {

    /**
     * 提供具体对象
     */
    T get();
}
