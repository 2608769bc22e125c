/*
 * Checks two printer paths. In the first, bridge modules are registered and a page calls the
 * printer bridge while fine location is denied. The permission check must list that permission as
 * needed, and a Bluetooth scan through the same callback must come back with a discovery result
 * whose status is not 1. The second test checks that a black bitmap rasterized in the mode the
 * test calls Bayer sets every dot.
 */
package bridge2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;
import app.dalrevan.DalreVanBridgeContext;
import app.printer.BitmapRasterizer;
import app.printer2.CheckPrinterPermission;
import app.printer2.PrinterDiscoveryResult;

import bridge4.BridgeInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kwai.bridge.BridgeCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 105: a page's printer bridge calls report the missing Bluetooth permissions and hold the scan until they are given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterBridgeTest {

    @Test
    public void printerBridgeReportsMissingPermissionsAndHoldsTheScan() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's bridge init registers the bridge modules
        BridgeInitializer.init();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Denying fine location is what must make it show up among the needed permissions.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Object[] reply = new Object[1];
        // One callback serves both calls, so each reply overwrites the slot; on error it holds the
        // message, not the result.
        ResultCallback<Object> answer = new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { reply[0] = result; }
            @Override public void onError(int code, String message, Bundle extra) { reply[0] = message; }
        };
        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "merchant", "checkPermission", "{\"type\":\"bluetooth\"}", answer);
        shadowOf(Looper.getMainLooper()).idle();
        // An error reply would leave a String here and this cast would fail, so the check also
        // requires a successful reply.
        CheckPrinterPermission permissions = (CheckPrinterPermission) reply[0];
        // Permission names are reported in lower case with underscores, as access_fine_location.
        assertTrue(permissions.getNeedPermissions().stream().anyMatch(p -> p.getPermissionName().equals("access_fine_location")));

        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "merchant", "scanBlueTooth", "{\"scan\":true}", answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PrinterDiscoveryResult.class, reply[0].getClass());
        // The scan must come back with a status other than 1 while the permission is still
        // missing.
        assertTrue(((PrinterDiscoveryResult) reply[0]).getBluetoothStatus() != 1);
    }

    @Test
    public void aBlackImageRasterizedInBayerModePrintsEveryDot() {
        Bitmap black = Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        BitmapRasterizer rasterizer = new BitmapRasterizer();
        // Mode 2 is the one this test's name calls Bayer.
        rasterizer.mode = 2;

        // An 8-pixel row packs into one byte, so 2 rows give 2 bytes, and all-black pixels set
        // every bit: 0xFF, 0xFF.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF}, rasterizer.rasterize(black, 0));
    }
}
