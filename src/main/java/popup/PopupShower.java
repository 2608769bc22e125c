package popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;

/** Shows the popup of a builder. */
public final class PopupShower {

    @NonNull
    private final PopupController.Builder builder;

    private PopupShower(@NonNull PopupController.Builder builder) {
        this.builder = builder;
    }

    @NonNull
    public static PopupShower create(@NonNull PopupController.Builder builder) {
        return new PopupShower(builder);
    }

    /** Creates the popup and shows it, reporting to the listener. */
    @NonNull
    public PopupController show(@Nullable PopupInterface.OnVisibilityListener listener) {
        return builder.show(listener);
    }
}
