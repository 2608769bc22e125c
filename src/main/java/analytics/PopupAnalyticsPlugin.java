package analytics;

import android.util.Log;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;

/** Logs each popup it is applied to when the popup's view is bound. */
public class PopupAnalyticsPlugin implements DialogInitializer<DialogPopup> {

    private static final String TAG = "PopupAnalytics";

    @Override
    public void apply(@NonNull DialogPopup popup) {
        CharSequence title = popup.getBuilder().getTitle();
        Log.i(TAG, "popup shown: " + (title == null ? "" : title));
    }
}
