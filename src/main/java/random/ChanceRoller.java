/*
 * Returns true with roughly the given probability, drawing a fresh uniform double on each call.
 */
package random;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Random;

public class ChanceRoller {
    public static boolean roll(double chance) {
        if (PatchProxy.isSupport(ChanceRoller.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Double.valueOf(chance), null, ChanceRoller.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Boolean) applyOneRefs).booleanValue();
            }
        }
        // nextDouble lies in [0, 1), so a chance of 0.25 is true about a quarter of the time, a
        // chance of 1 or more is always true, and a negative chance never is.
        return new Random().nextDouble() <= chance;
    }
}
