package view.scroll;

import android.os.SystemClock;

/**
 * 时间限流工具
 * 用于控制事件触发频率，避免短时间内重复触发相同事件
 */
public class ScrollThrottle {

    // 最小时间间隔（毫秒）
    public static final int THROTTLE_MS = 10;

    // 上一次触发事件的时间戳（毫秒）
    public long lastTime = -THROTTLE_MS - 1;
    // 上一次滚动事件的X坐标（用于判断位置是否变化）
    public int lastX = Integer.MIN_VALUE;
    // 上一次滚动事件的Y坐标（用于判断位置是否变化）
    public int lastY = Integer.MIN_VALUE;

    /**
     * 事件调度判断方法
     * @param x 当前事件的X坐标（如滚动后的X坐标）
     * @param y 当前事件的Y坐标（如滚动后的Y坐标）
     * @return true: 可以触发事件；false: 应该跳过此次事件
     */
    public boolean shouldDispatch(int x, int y) {
        // 1. 获取当前系统启动时间（不含深度睡眠时间）
        long now = SystemClock.uptimeMillis();
        // 2. 判断是否需要触发事件的条件：
        // 条件1: 距离上次触发已超过限流时间间隔
        // 条件2: 或者位置发生了变化（即使时间间隔很短也要触发）
        boolean shouldDispatch = now - lastTime > THROTTLE_MS || lastX != x || lastY != y;
        // 3. 更新最后一次触发的时间和坐标
        lastTime = now;
        // State is recorded even when dispatch is skipped. Same-position calls at 100, 108 and 116
        // ms are therefore all skipped after the first, because each gap is 8 ms.
        lastX = x;
        lastY = y;
        return shouldDispatch;
    }
}
