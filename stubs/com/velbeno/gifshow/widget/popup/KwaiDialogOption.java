// Popup library's dialog option (outside code): what happens to a dialog when another one is showing.
package com.velbeno.gifshow.widget.popup;

import androidx.annotation.NonNull;

public class KwaiDialogOption {

    public enum ShowType {
        /** Shows even over other dialogs. */
        SHOW_ANYWAY,
        /** Shows now if nothing else shows, else waits its turn. */
        SHOW_OR_ENQUEUE,
        /** Shows now if nothing else shows, else is dropped. */
        SHOW_OR_DISCARD
    }

    public static final KwaiDialogOption DEFAULT = new KwaiDialogOption(ShowType.SHOW_OR_ENQUEUE);
    public static final KwaiDialogOption DIALOG_OPTION = new KwaiDialogOption(ShowType.SHOW_ANYWAY);

    @NonNull
    public final ShowType showType;

    /** Rank among queued dialogs; a smaller one goes first. */
    public final int priority;

    /** The rank follows the show type: SHOW_ANYWAY first, SHOW_OR_DISCARD last. */
    public KwaiDialogOption(@NonNull ShowType showType) {
        this(showType, showType.ordinal());
    }

    public KwaiDialogOption(@NonNull ShowType showType, int priority) {
        this.showType = showType;
        this.priority = priority;
    }

}
