/*
 * Singleton that reaches an optional performance component by reflection and reads device
 * temperature and thermal status from it. initPerformanceSdk moves state from STATE_UNINIT to
 * STATE_READY or STATE_FAILED on its first run. Later calls only report readiness, so a failure is
 * never retried. Until the state is READY, getTemperature returns -1 and getStatus returns
 * UNKNOWN, so init must run first to get real readings. The reading and init methods first let
 * PatchProxy supply the result.
 */
package thermal;

import app.thermal.ThermalStatus;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class ThermalUtils {

    public static final String TAG = "ThermalUtils";

    public static final int STATE_UNINIT = 0;

    public static final int STATE_FAILED = -1;

    public static final int STATE_READY = 1;

    public static final ThermalUtils INSTANCE = new ThermalUtils();

    public static ThermalUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Only initPerformanceSdk changes this, and performanceSdk is assigned only on the path that
     * makes the state READY.
     */
    public int state = STATE_UNINIT;
    public ThermalStatus performanceSdk;

    public float getTemperature() {
        Object result = PatchProxy.apply(null, this, ThermalUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).floatValue();
        }
        return state == STATE_READY ? performanceSdk.getTemperature() : -1F;
    }

    public String getStatus() {
        Object result = PatchProxy.apply(null, this, ThermalUtils.class, "4");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return state == STATE_READY ? performanceSdk.getStatus() : "UNKNOWN";
    }

    public boolean initPerformanceSdk() {
        Object result = PatchProxy.apply(null, this, ThermalUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (state == STATE_UNINIT) {
            try {
                Class<?> targetClass = Class.forName("com.kwai.performance.fluency.performance.sdk.PerformanceSdk");
                Field instance = targetClass.getField("INSTANCE");

                // For a static field, Field.get ignores its argument, so this reads the class's
                // INSTANCE value and casts it to ThermalStatus.
                performanceSdk = (ThermalStatus) instance.get(targetClass);
                state = STATE_READY;
                StringBuilder sb = new StringBuilder();
                sb.append("init success! target class: ");
                sb.append(performanceSdk.getClass().getName());
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
                state = STATE_FAILED;
                StringBuilder sb = new StringBuilder();
                sb.append("init exception | ");
                sb.append(e);
            }
        }
        return state == STATE_READY;
    }

}
