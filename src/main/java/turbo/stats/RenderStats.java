package turbo.stats;

/** Time (ms) the renderer spent so far creating views, running deferred tasks and idle tasks. */
public final class RenderStats {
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
}
