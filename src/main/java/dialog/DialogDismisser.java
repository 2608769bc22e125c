package dialog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Dismisses the popups that are still open before a new prompt replaces them. Popups shown by
 * {@link PopupBuilder} register their dismiss action here.
 */
public final class DialogDismisser {

    private static final List<Runnable> OPEN = new ArrayList<>();

    private DialogDismisser() {
    }

    static synchronized void track(Runnable dismissAction) {
        OPEN.add(dismissAction);
    }

    /** Dismisses every popup that is still open. */
    public static void dismiss(Context context) {
        List<Runnable> open;
        synchronized (DialogDismisser.class) {
            open = new ArrayList<>(OPEN);
            OPEN.clear();
        }
        for (Runnable action : open) {
            action.run();
        }
    }
}
