package helper;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

/** Shows a short tip over the current screen. */
public final class TipHelper {

    private TipHelper() {
    }

    /** Shows the text; an empty text or a finishing activity shows nothing. */
    public static void showTip(@Nullable Activity activity, @Nullable String text) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
