package popups;

import androidx.annotation.NonNull;

import com.kwai.library.widget.popup.dialog.DialogPopup;

import dialog.DialogInitializer;
import style.DefaultPopupStyle;

/** Gives a popup the default dialog look ({@link DefaultPopupStyle}). */
public class PopupPlugin implements DialogInitializer<DialogPopup> {

    private final DefaultPopupStyle style = new DefaultPopupStyle();

    @Override
    public void apply(@NonNull DialogPopup popup) {
        style.apply(popup);
    }
}
