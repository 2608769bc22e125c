/*
 * Turns a dialog stage event into JSON with the shared Gson instance and sends it as an app-wide
 * broadcast under a fixed action. Receivers that register for that action read the JSON string
 * from the event extra.
 */
package bravitro;

import android.app.Application;
import android.content.Intent;

import app.page2.AppContext;

import dialogstage.DialogStageEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DialogStageReporter {

    public static final DialogStageReporter INSTANCE = new DialogStageReporter();

    @NotNull
    public static final String ACTION_DIALOG_STAGE =
            "com.kwai.performance.fluency.page.monitor.hybrid.dialog.H5_DIALOG_STAGE";
    @NotNull
    public static final String EXTRA_DIALOG_STAGE_EVENT = "h5_dialog_stage_event";
    public static final String TAG = "PageMonitor_HDT";

    public final void reportDialogStage(@Nullable DialogStageEvent event) {
        // A null event sends nothing.
        if (event != null) {
            try {
                final Intent intent = new Intent(ACTION_DIALOG_STAGE);
                intent.putExtra(EXTRA_DIALOG_STAGE_EVENT, AppContext.instance.getGson()
                        .toJson(event));
                Application application = AppContext.instance.getApplication();
                // With no application the intent is built but never sent. Any failure while
                // serializing or sending is only printed and never reaches the caller.
                if (application != null) {
                    application.sendBroadcast(intent);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
