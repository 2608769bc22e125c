package style;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;

/**
 * Default look of a dialog: the text views of its view are centred horizontally, so title and
 * message read as one centred block.
 */
public class DefaultPopupStyle implements DialogInitializer<DialogPopup> {

    @Override
    public void apply(@NonNull DialogPopup popup) {
        View view = popup.getPopupView();
        if (view != null) {
            centerTexts(view);
        }
    }

    private static void centerTexts(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL | ((TextView) view).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                centerTexts(group.getChildAt(i));
            }
        }
    }
}
