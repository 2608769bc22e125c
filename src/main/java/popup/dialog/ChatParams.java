package popup.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.sheet.SheetItemStatus;

/** One item of a {@link PopupDialog}'s list: its text and whether it can be chosen. */
public class ChatParams {
    @Nullable
    public final CharSequence text;
    @NonNull
    public final SheetItemStatus status;

    public ChatParams(@Nullable CharSequence text, @NonNull SheetItemStatus status) {
        this.text = text;
        this.status = status;
    }

    public ChatParams(@Nullable CharSequence text) {
        this(text, SheetItemStatus.Enable);
    }

    public boolean isEnabled() {
        return status == SheetItemStatus.Enable;
    }
}
