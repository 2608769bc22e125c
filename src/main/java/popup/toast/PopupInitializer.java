/*
 * Sets up the popup environment with a default config, then installs a global toast builder whose
 * view-add listener enlarges short toasts that carry an icon. adjustToastLayout is reached through
 * that listener with the added view and its builder.
 */
package popup.toast;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.common.PopupConfig;
import com.kwai.library.widget.popup.common.PopupEnvironment;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.SystemUtil;

/**
 * Initialize popup management environment.
 */
public final class PopupInitializer {

    /**
     * Builds the popup environment and the default toast setup.
     */
    public static void initPopups(@NonNull Application application) {
        // A PatchProxy result replaces the whole setup.
        if (PatchProxy.applyVoidOneRefs(application, null, PopupInitializer.class, "1")) {
            return;
        }
        // Build the PopupEnvironment.
        PopupEnvironment.Builder builder = new PopupEnvironment.Builder();
        builder.setConfig(new PopupConfig());
        // Init the KSPopups.
        PopupEnvironment.init(application, builder);
        KSToast.initialize(
                new KSToast.ToastBuilder()
                        .setViewAddListener((view, toastBuilder) -> {
                            adjustToastLayout(view, toastBuilder);
                        })
        );
    }

    public static void adjustToastLayout(View view, KSToast.ToastBuilder toastBuilder) {
        // Leaves the view untouched unless the toast has an icon, text of at most 7 characters and
        // a supported locale; the icon check comes first, so the text is read only for icon
        // toasts.
        if (toastBuilder.getIcon() == null || toastBuilder.getText().length() > 7 || !SystemUtil.isLocaleSupported(WidgetUtils.getResources().getConfiguration().locale)) {
            return;
        }
        // Forces at least a 110dp square with 10dp side and 20dp top and bottom padding, each
        // converted to pixels.
        int scaled = WidgetUtils.dpToPx(110.0f);
        view.setMinimumWidth(scaled);
        view.setMinimumHeight(scaled);
        int scaledHorizontal = WidgetUtils.dpToPx(10.0f);
        int scaledVertical = WidgetUtils.dpToPx(20.0f);
        view.setPadding(scaledHorizontal, scaledVertical, scaledHorizontal, scaledVertical);
    }
}
