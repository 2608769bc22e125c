/*
 * Start/stop timing contract, which StatTimer implements by measuring and reporting the span
 * between the two calls.
 */
package stats;

public interface  Timer2 {
    /**
     * 启动计时器
     */
    void start();
    /**
     * 停止计时器
     */
    void stop();
}
