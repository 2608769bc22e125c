/*
 * Checks that KopAppServiceAdapter does not report low-disk mode for an app in the background
 * while the data directory is shown as half free.
 */
package kop.bridge;

import static org.junit.Assert.assertFalse;

import android.os.Environment;

import java.util.Collections;
import java.util.Map;

import kop.api.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class KopAppServiceAdapterTest {

    @Test
    public void anAppInTheBackgroundWithRoomOnDiskIsNotInLowDiskMode() {
        // Arguments are total, free and available blocks: 1,000,000 in all with 500,000 free and
        // available, so half the disk is usable.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // Background is true; the other AppInfo values are fixed zeros, false or empty so they do
        // not vary between runs.
        AppInfo inBackground = new AppInfo() {
            @Override public boolean isFirstLaunch() { return false; }
            @Override public boolean isBackground() { return true; }
            @Override public long getAppCreateTime() { return 0; }
            @Override public long getAppLaunchFinishTime() { return 0; }
            @Override public Map<String, String> getFeatsVersion() { return Collections.emptyMap(); }
            @Override public void recordFeat(String feat) { }
        };
        assertFalse(new KopAppServiceAdapter(inBackground).isAppLowDiskMode());
    }
}
