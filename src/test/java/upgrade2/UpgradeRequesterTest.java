/*
 * Runs the upgrade check against the back end and expects a success answer saying no upgrade is
 * available. The listener writes into atomic references, which the test polls until either one is
 * set. It then requires no error and a false canUpgrade.
 */
package upgrade2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.kuaishou.merchantshop.ShopStart;
import com.velbeno.upgrade.network.CheckUpgradeRequestListener;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 109: the upgrade check asks the back end, which has no newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRequesterTest {

    @Test
    public void theBackEndHasNoNewerVersion() throws Exception {
        ShopStart.withConsent();
        AtomicReference<CheckUpgradeRequestListener.UpgradeResponse> answer = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new UpgradeRequester().checkUpgrade(new CheckUpgradeRequestListener() {
            @Override
            public void onSuccess(UpgradeResponse response) {
                answer.set(response);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        }, true, false);
        // Waiting on either reference lets a failure end the wait too, instead of polling only for
        // a success that may never come.
        ShopStart.runUntil(() -> answer.get() != null || error.get() != null);

        assertNull(error.get());
        // Reading canUpgrade is only reached once error was null, so answer holds the success
        // response here.
        assertFalse(answer.get().canUpgrade);
    }
}
