/*
 * Declares the date picker bridge module's calls, with showDatePicker answering through its
 * callback. getName defaults to getBridgeName, so an implementation only has to supply its name
 * once.
 */
package app.bridge3;

import android.app.Activity;

import com.kwai.feature.bridges.common.beans.DatePickerInfo;
import com.kwai.feature.bridges.common.beans.DatePickerResult;

import com.kwai.bridge.annotation.Param;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

/** Bridge module that lets a page pick a date with a native picker. */
public interface DatePickerModule extends BridgeModule {
    void showDatePicker(Activity activity, @Param DatePickerInfo datePickerInfo, ResultCallback<DatePickerResult> callback);

    boolean isAvailable();

    boolean isAppInstalled(String pkg);

    String getBridgeName();

    @Override
    default String getName() {
        return getBridgeName();
    }
}
