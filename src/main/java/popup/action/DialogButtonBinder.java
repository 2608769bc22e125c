/*
 * Dialog initializer that, once the popup's view exists, makes tapping the title text call
 * finishAllActivities on the app instance. A PatchProxy hook may end apply, or the click handler,
 * before its body runs.
 */
package popup.action;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;

import dialog.DialogInitializer;

import app.privacy.PopupViewIds;

import com.velbeno.gifshow.widget.SafeClickListener;

public class DialogButtonBinder implements DialogInitializer<DialogPopup> {

    // implement methods ------------------------------------------------------------------------------------------
    @Override
    public void apply(@NonNull DialogPopup popup) {
        if (PatchProxy.applyVoidOneRefs(popup, this, DialogButtonBinder.class, "1")) {
            return;
        }
        
        View contentView = popup.getPopupView();
        // A popup without a view yet gets no listener and apply returns quietly.
        if (contentView == null) {
            return;
        }
        TextView titleTextView = contentView.findViewById(PopupViewIds.titleViewId);
        titleTextView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                // This hook is keyed on the anonymous listener's own class rather than
                // DialogButtonBinder.
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                App.Companion.getInstance().finishAllActivities();
            }
        });
    }
}
