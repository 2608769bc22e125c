package app.config2;

/**
 * 观察者辅助类
 */
public final class ObserverHelper {

    /**
     * 空实现
     */
    public static void attach(ConfigObserver observer, String sourceKey) {
    }
}
