/*
 * Exposes a native date or time picker to the bridge and answers two capability queries.
 * showDatePicker maps the fields of a DatePickerInfo onto a TimePickerViewWrap, then shows it with
 * or without a selectable range. Its listener later completes the callback with an error on
 * cancel, or with success carrying the chosen time in milliseconds. isAvailable reads a config
 * switch, and isAppInstalled checks a package through the Application stored by
 * BridgeModuleProvider.
 */
package app.bridge2;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.view.TimePickerViewWrap;
import com.kwai.feature.bridges.common.beans.DatePickerInfo;
import com.kwai.feature.bridges.common.beans.DatePickerResult;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import app.bridge3.DatePickerBridgeNames;
import app.bridge3.DatePickerModule;
import app.bridge4.ResultCallback;
import app.config.ConfigSwitch;
import app.ui.util.DialogUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerBridge implements DatePickerModule {

    @Override
    public void showDatePicker(Activity activity, DatePickerInfo datePickerInfo,
                               final ResultCallback<DatePickerResult> callback) {
        if (PatchProxy.applyVoidThreeRefs(activity, datePickerInfo, callback, this, DatePickerBridge.class, "3")) {
            return;
        }

        // Missing info is reported as error code 100 with no message, before any view is built.
        if (datePickerInfo == null) {
            callback.onError(100, null, null);
            return;
        }

        TimePickerViewWrap mTimePickerView = new TimePickerViewWrap();
        // Only the exact strings "dark" and "light" select theme 2 or 1; anything else, including
        // null, keeps the picker's default theme.
        if ("dark".equals(datePickerInfo.mStyle)) {
            mTimePickerView.setThemeId(2);
        } else if ("light".equals(datePickerInfo.mStyle)) {
            mTimePickerView.setThemeId(1);
        }

        mTimePickerView.setTitle(datePickerInfo.mTitle);

        // A timestamp of 0 means no preselection, so the picker starts at its own default date.
        if (datePickerInfo.mDefaultTimestamp != 0L) {
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(datePickerInfo.mDefaultTimestamp);
            mTimePickerView.setSelectedDate(selectedDate);
        }
        // Default YMD
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // The six flags choose which columns appear. mTimeType 2 switches to hours and minutes,
        // and every other value keeps year, month and day.
        if (datePickerInfo.mTimeType == 2) {
            // HM
            type = new boolean[]{false, false, false, true, true, false};
        }
        mTimePickerView.setType(type);

        mTimePickerView.setClickListener(new TimePickerViewWrap.OnTimePickerClickListener() {
            @Override
            public void onCancel() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Cancel is reported as error code 0, not as a success with an empty value.
                callback.onError(0, "user canceled", null);
            }

            @Override
            public void onSelected(Date date, View v) {
                if (PatchProxy.applyVoidTwoRefs(date, v, this, getClass(), "2")) {
                    return;
                }
                // The selected Date is returned as epoch milliseconds.
                callback.onSuccess(new DatePickerResult(date.getTime()));
            }
        });
        mTimePickerView.setCenterLabel(false);
        mTimePickerView.setDoneEnabled(true);

        if (datePickerInfo.mForceDialogTop) {
            mTimePickerView.setContainer(DialogUtils.getTopDialogParam());
        }

        if (datePickerInfo.mUseDialogStyle) {
            mTimePickerView.setCancelable(true);
        }

        // Zero in both bounds means no range. If only one bound is nonzero, the other still
        // becomes a Calendar at timestamp 0, so start 0 with end 1000 gives a range from the epoch
        // to one second after it.
        if (datePickerInfo.mStartTimestamp == 0 && datePickerInfo.mEndTimestamp == 0) {
            // No time range
            mTimePickerView.show(activity);
        } else {

            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(datePickerInfo.mStartTimestamp);
            Calendar endDate = Calendar.getInstance();
            endDate.setTimeInMillis(datePickerInfo.mEndTimestamp);
            mTimePickerView.show(activity, activity.getWindow(), startDate, endDate);
        }
    }

    @Override
    public boolean isAvailable() {
        Object value = PatchProxy.apply(null, this, DatePickerBridge.class, "1");
        if (value != PatchProxyResult.class) {
            return (Boolean) value;
        }
        return ConfigSwitch.isDatePickerEnabled();
    }

    @Override
    public boolean isAppInstalled(String pkg) {
        Object value = PatchProxy.applyOneRefs(pkg, this, DatePickerBridge.class, "2");
        if (value != PatchProxyResult.class) {
            return (Boolean) value;
        }
        // Uses the Application held by BridgeModuleProvider rather than any caller context.
        return SystemUtil.isAppInstalled(BridgeModuleProvider.appContext, pkg);
    }

    @Override
    public String getBridgeName() {
        return DatePickerBridgeNames.getBridgeName(this);
    }
}
