package app.bridge3;

import android.content.Context;

import com.kwai.feature.bridges.common.beans.JsBottomSheetParams;
import com.kwai.feature.bridges.common.beans.JsBottomSheetResult;

import app.bridge4.BridgeModule;
import app.bridge4.ResultCallback;

/** Bridge module of native UI pieces (toasts, dialogs, loading) a page can show. */
public interface UiBridgeProvider extends BridgeModule {
    /** Lists the options in a sheet; the chosen option's value is returned. */
    void showBottomSheet(Context context, JsBottomSheetParams params,
            ResultCallback<JsBottomSheetResult> callback);

    /** Shows a toast of kind {@code toastId} ("success", "error", else plain). */
    void showToast(String toastId, String message);

    String getBridgeName();

    @Override
    default String getName() {
        return getBridgeName();
    }
}
