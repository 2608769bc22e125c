package popup;

import popup.dialog.DialogListeners;

/** Click handling of an action sheet's items. */
public final class SheetClickHandler {

    private SheetClickHandler() {
    }

    /** Told when an item of the sheet is clicked. */
    public interface OnItemClickListener extends DialogListeners.ItemClickListener {
    }
}
