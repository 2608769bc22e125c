/*
 * Drives a datePicker bridge call end to end under Robolectric. The app and its storage are set up
 * and the bridge modules registered before any call. One bare FragmentActivity then serves as the
 * page for two calls that share one callback. After each call the main looper is idled so the
 * picker is shown, a button of the picker is clicked, and the looper is idled again so the answer
 * reaches the callback. The first call ends with submit and expects a DatePickerResult; the second
 * ends with cancel and expects the error text.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.MerchantStorageInit;
import app.bridge4.ResultCallback;
import app.dalrevan.DalreVanBridgeContext;
import bridge4.BridgeInitializer;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.bridge.BridgeCenter;
import com.kwai.feature.bridges.common.beans.DatePickerResult;

import res.ViewIds;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 54 (date picker): a page's datePicker.showDatePicker shows the picker with its title; done answers the chosen date, cancel says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerBridgeTest {

    @Test
    public void pageGetsTheDateOrTheCancel() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // what MerchantApplication.attachBaseContext sets up first
        MerchantStorageInit.init(app, "7.8.10.541", 541);
        // Registers the bridge modules here, before the first callBridge looks up the datePicker
        // module.
        BridgeInitializer.init();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-slot array lets the anonymous callback store the answer, because a local it
        // captures must be effectively final. Each call overwrites slot 0, so the last assert sees
        // only the cancel's answer.
        Object[] reply = new Object[1];
        ResultCallback<Object> answer = new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { reply[0] = result; }
            // Errors are flattened to "code message", so the cancel case is checked as one string
            // rather than by its separate fields.
            @Override public void onError(int code, String message, Bundle extra) { reply[0] = code + " " + message; }
        };
        // The default lies between start and end. No wheel is moved before submit, so the picked
        // date stays the default and its timestamp is what the first assert expects.
        String params = "{\"title\":\"选择日期\",\"defaultTimestamp\":1700000000000,"
            + "\"startTimestamp\":1600000000000,\"endTimestamp\":1800000000000}";

        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "datePicker", "showDatePicker", params, answer);
        // idleFor runs main-looper tasks scheduled up to one second ahead, so the picker's views
        // exist before they are looked up by id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("选择日期", ((TextView) page.findViewById(ViewIds.titleView)).getText().toString());
        page.findViewById(ViewIds.submitButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1700000000000L, ((DatePickerResult) reply[0]).mTimestamp);

        // A fresh bridge context on the same page opens a second picker, and this one is closed
        // with cancel.
        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "datePicker", "showDatePicker", params, answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.findViewById(ViewIds.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0 user canceled", reply[0]);
    }
}
