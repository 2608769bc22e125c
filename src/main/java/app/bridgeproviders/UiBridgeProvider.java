package app.bridgeproviders;

import android.content.Context;

import app.bridge4.ResultCallback;

import com.kwai.feature.bridges.common.beans.JsBottomSheetParams;
import com.kwai.feature.bridges.common.beans.JsBottomSheetResult;

/** The UI actions a page may ask for through the platform bridge; registered with BridgeCenter. */
public interface UiBridgeProvider {
    void showBottomSheet(Context context, JsBottomSheetParams params,
            ResultCallback<JsBottomSheetResult> callback);

    void showToast(String toastId, String message);
}
