/*
 * Fetches weekly report data and, when it qualifies, shows it as a popup. subscribeData requests
 * the report. A success is posted to the main thread, unwrapped into a ReportDataBean and passed
 * to showDialog, and a failure goes to the error log. showDialog checks the data and the resumed
 * activity, then hands a popup controller to PopupManager; dismissing that popup runs
 * openSellerDialog. The shared INSTANCE and its main-looper Handler are the only state.
 */
package weeklyreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;

import collection.CollectionUtils2;

import com.google.gson.Gson;
import com.kuaishou.biz_home.weeklyreport.bean.ReportDataBean;
import com.kuaishou.merchant.core.model.BaseResponseAdapter;
import com.kuaishou.merchant.core.notify.PopupManager;
import com.kuaishou.merchant.core.notify.PopupNotifyOption;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import json.JsonUtils;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import network.MerchantNetworkClient;

import app.switchmap.PopupNotifyController;

import app.activity.ActivityProvider;

import app.registry.ProviderRegistry;

import app.chunk.ResultWrapper;

public class WeeklyReportManager {
    public static final String TAG = "MerchantWeeklyReportManager";

    public static WeeklyReportManager getInstance() {
        return INSTANCE;
    }

    public static final WeeklyReportManager INSTANCE = new WeeklyReportManager();
    /**
     * Bound to the main looper, so posted work runs on the thread that showDialog requires.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    private void handleResponse(ResultWrapper response) {
        // Assumes the wrapper's data is a BaseResponseAdapter whose mData is a ReportDataBean; any
        // other shape fails with a ClassCastException.
        showDialog((ReportDataBean) ((BaseResponseAdapter) response.getData()).mData);
    }

    private void postResponse(final ResultWrapper response) throws Exception {
        // Moves handling onto the main thread, whichever thread delivered the response.
        mainHandler.post(() -> handleResponse(response)
        );
    }

    public static void logError(final Throwable throwable) throws Exception {

        ShopErrorLog.logException(TAG, throwable);
    }



    @SuppressLint("CheckResult")
    public void subscribeData() {
        if (PatchProxy.applyVoid(null, this, WeeklyReportManager.class, "1")) {
            return;
        }
        // The returned subscription is not kept, which is why CheckResult is suppressed.
        MerchantNetworkClient.getApi().getWeeklyReport().subscribe
                (response -> postResponse(response),
                        throwable -> logError(throwable)
                );
    }

    @MainThread
    public final void showDialog(ReportDataBean reportData) {
        if (PatchProxy.applyVoidOneRefs(reportData, this, WeeklyReportManager.class, "2")) {
            return;
        }
        // Only showPopup values 1 and 2 go on; for example, 0 or 3 is dropped with the dialog 0
        // warning.
        if (reportData == null || (reportData.getShowPopup() != 1 && reportData.getShowPopup() != 2)) {
            ShopCodebaseLog.warn(TAG, "do not show dialog 0");
            return;
        }

        // Both modes need a popup with at least one value. Only the first value is checked:
        // TextUtils.k must be false for its title and value text, and its tips must be non-null.
        if (reportData.getPopup() == null ||
                CollectionUtils2.isEmpty(reportData.getPopup().getValues())  ||
                TextUtils.k(reportData.getPopup().getValues().get(0).getTitle()) ||
                TextUtils.k(reportData.getPopup().getValues().get(0).getValueText())  ||
                reportData.getPopup().getValues().get(0).getTips() == null) {
            ShopCodebaseLog.warn(TAG, "do not show dialog 1: " + JsonUtils.toJson(reportData));
            return;
        }

        // Mode 2 also needs TextUtils.k to be false for the first value's icon, diagnosis
        // description and diagnosis value.
        if (reportData.getShowPopup() == 2 && (
                TextUtils.k(reportData.getPopup().getValues().get(0).getIcon()) ||
                        TextUtils.k(reportData.getPopup().getValues().get(0).getDiagnosisDesc()) ||
                        TextUtils.k(reportData.getPopup().getValues().get(0).getDiagnosisValue()))){
            ShopCodebaseLog.warn(TAG, "do not show dialog 2: " + JsonUtils.toJson(reportData));
            return;
        }

        // The activity comes from the provider registered under a fixed id, and the popup is shown
        // only over a live FragmentActivity.
        Activity activity = ((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getResumedActivity();

        if (activity == null || activity.isFinishing() || !(activity instanceof FragmentActivity)) {
            ShopCodebaseLog.warn(TAG,"current activity is null");
            return;
        }


        // The controller holds the activity weakly, so a pending popup does not keep it alive.
        PopupNotifyController controller = new PopupNotifyController(new WeakReference<>(activity));
        controller.setNotifyOption(new PopupNotifyOption(Integer.MAX_VALUE, PopupNotifyOption.ViewType.RN,
                PopupNotifyOption.ShowType.WEEKLY));
        controller.setKrnUri("ksshop://kds/react/dialog?bundleId=KwaishopBSellerDialog&componentName=WeeklyReportDialog");
        // Dismissing this popup opens the seller dialog with the same report data.
        controller.setDismissAction(() -> openSellerDialog(reportData));
        PopupManager.Companion.getInstance().showNotify(activity, controller);
    }


    public static void openSellerDialog(ReportDataBean reportData) {
        try {
            // The report is serialized with Gson and URL-encoded as UTF-8 so the JSON fits inside
            // the sellerdialogdata query value.
            String uri = "ksshop://kds/react/dialog?bundleId=KwaishopBSellerDialog&componentName=WeeklyReportDialog&width=1.0&height=1.0&bgColor=%2300FFFFFF&themeStyle=1&enableAnimation=0&maskOpacity=0.3&merchantSellerDialogErrorAutoClose=1&sellerdialogdata=" +
                    URLEncoder.encode(new Gson().toJson(reportData), "UTF-8");

            // Opens on the provider's getCurrentActivity result, not the resumed activity that
            // showDialog used.
            SchemeIntentHelper.openScheme(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(), uri);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, but the checked exception still
            // has to be caught; it is printed and logged.
            e.printStackTrace();
            ShopErrorLog.logException(TAG, e);
        }
    }
}
