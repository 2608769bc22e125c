package popup.dialog;

import androidx.annotation.NonNull;

/** Binds a {@link PopupDialog} once it is created, before its views are filled. */
public interface ItemBinder {
    void bind(@NonNull PopupDialog dialog);
}
