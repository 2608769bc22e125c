package app.ui.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;

/** Helpers for showing dialogs and pickers. */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The container a picker is shown in to stay above every dialog of the current page: the
     * decor view of the top activity, or null when there is no started activity (the picker then
     * uses its own window's content view).
     */
    @Nullable
    public static ViewGroup getTopDialogParam() {
        Activity activity = App.Companion.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        return decor instanceof ViewGroup ? (ViewGroup) decor : null;
    }
}
