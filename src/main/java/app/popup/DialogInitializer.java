package app.popup;

import androidx.annotation.NonNull;

/** Dresses a popup before it is shown: sets its content, styles and click handling. */
public interface DialogInitializer<T> {
    void apply(@NonNull T popup);
}
