package turbo.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Time (ms) the renderer spent so far creating views, running deferred tasks and idle tasks; the
 * costs of the last render (parse, create, update, layout, measure, draw) and the element counts of
 * each parsed bundle.
 */
public final class RenderStats {
    private static final Map<String, Map<String, Integer>> sNodeCountMap = new ConcurrentHashMap<>();
    private static volatile int sNodeCount;
    private static volatile float sParseCost;
    private static volatile float sCreateCost;
    private static volatile long sUpdateStartTime;
    private static volatile float sUpdateCost;
    private static volatile float sLayoutCost;
    private static volatile float sRenderCost;
    private static volatile float sMeasureCost;
    private static volatile float sDrawCost;
    private static volatile int sUpdateCount;
    private static volatile float sViewCreateCost;
    private static volatile float sDeferredTaskCost;
    private static volatile float sIdleTaskCost;

    private RenderStats() {
    }

    public static float getViewCreateCost() {
        return sViewCreateCost;
    }

    public static void setViewCreateCost(float cost) {
        sViewCreateCost = cost;
    }

    public static float getDeferredTaskCost() {
        return sDeferredTaskCost;
    }

    public static void setDeferredTaskCost(float cost) {
        sDeferredTaskCost = cost;
    }

    public static float getIdleTaskCost() {
        return sIdleTaskCost;
    }

    public static void setIdleTaskCost(float cost) {
        sIdleTaskCost = cost;
    }

    /** Starts counting again from zero. */
    public static void reset() {
        sViewCreateCost = 0f;
        sDeferredTaskCost = 0f;
        sIdleTaskCost = 0f;
    }

    /** Element counts (view, image, text) by bundle id, recorded when a bundle is parsed. */
    public static Map<String, Map<String, Integer>> getNodeCountMap() {
        return sNodeCountMap;
    }

    public static void setNodeCount(int count) {
        sNodeCount = count;
    }

    public static void setParseMillis(float cost) {
        sParseCost = cost;
    }

    public static void setCreateCost(float cost) {
        sCreateCost = cost;
    }

    /** System.nanoTime() when the current update started. */
    public static long getUpdateStartTime() {
        return sUpdateStartTime;
    }

    public static void setUpdateStartTime(long time) {
        sUpdateStartTime = time;
    }

    public static void setUpdateCost(float cost) {
        sUpdateCost = cost;
    }

    public static void setLayoutCost(float cost) {
        sLayoutCost = cost;
    }

    public static float getRenderCost() {
        return sRenderCost;
    }

    public static void setRenderCost(float cost) {
        sRenderCost = cost;
    }

    public static void setMeasureCost(float cost) {
        sMeasureCost = cost;
    }

    public static void setDrawCost(float cost) {
        sDrawCost = cost;
    }

    public static int getUpdateCount() {
        return sUpdateCount;
    }

    public static void setUpdateCount(int count) {
        sUpdateCount = count;
    }
}
