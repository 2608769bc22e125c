/*
 * Implements the "ui" bridge module. showBottomSheet turns the page's options into a native list
 * dialog and answers the callback once: with the chosen option's value, or with a cancel result
 * when the dialog closes without a pick. showToast picks the toast kind from the id. The
 * provider's default getName returns BRIDGE_NAME, so the module is registered under "ui".
 */
package app.bridge2;

import android.app.AlertDialog;
import android.content.Context;

import com.kwai.feature.bridges.common.beans.JsBottomSheetParams;
import com.kwai.feature.bridges.common.beans.JsBottomSheetResult;
import com.kwai.library.widget.popup.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.bridge3.UiBridgeProvider;
import app.bridge4.ResultCallback;

/** The bridge module of native UI pieces (toasts, dialogs, loading) under its namespace "ui". */
public class UiBridge implements UiBridgeProvider {

    public static final String BRIDGE_NAME = "ui";

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }

    /** Result 1 with the chosen value; a dismissed sheet answers result 0. */
    @Override
    public void showBottomSheet(Context context, JsBottomSheetParams params,
            final ResultCallback<JsBottomSheetResult> callback) {
        // Null params and null options both become an empty list, so the single check below covers
        // all three cases.
        final List<JsBottomSheetParams.OptionItem> options =
                params == null || params.mOptions == null ? new ArrayList<>() : params.mOptions;
        // Without a context, or with nothing to choose, no dialog opens and the callback gets an
        // error instead.
        if (context == null || options.isEmpty()) {
            if (callback != null) {
                callback.onError(125007, "options are empty", null);
            }
            return;
        }
        CharSequence[] texts = new CharSequence[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = options.get(i).mText;
        }
        // A one-element array lets both lambdas share the flag. Picking an item also dismisses the
        // dialog, and without the flag the dismiss listener would answer a second time with a
        // cancel.
        final boolean[] answered = {false};
        new AlertDialog.Builder(context)
                .setTitle(params.mTitle)
                .setItems(texts, (dialog, which) -> {
                    answered[0] = true;
                    if (callback != null) {
                        // which is the clicked row's index; it matches the options' order because
                        // texts was filled in that same order.
                        callback.onSuccess(new JsBottomSheetResult(1, null, options.get(which).mValue));
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (!answered[0] && callback != null) {
                        answered[0] = true;
                        callback.onSuccess(new JsBottomSheetResult(0, "cancel", null));
                    }
                })
                .show();
    }

    @Override
    public void showToast(String toastId, String message) {
        if ("success".equals(toastId)) {
            ToastUtils.showSuccess(message);
        } else if ("error".equals(toastId)) {
            ToastUtils.showError(message);
        } else {
            ToastUtils.show(message);
        }
    }
}
