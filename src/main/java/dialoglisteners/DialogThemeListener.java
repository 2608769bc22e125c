package dialoglisteners;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;

/** Gives a prompt without a background of its own the light theme: a white card with round corners. */
public class DialogThemeListener implements DialogInitializer<DialogPopup> {

    @Override
    public void apply(@NonNull DialogPopup dialog) {
        View view = dialog.getPopupView();
        if (view == null || view.getBackground() != null) {
            return;
        }
        GradientDrawable card = new GradientDrawable();
        card.setColor(0xFFFFFFFF);
        card.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(card);
    }
}
