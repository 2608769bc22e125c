package app.dialog;

import android.content.Context;

/** The app's themed dialog ({@link dialog.ThemedDialog}) under the name the status dialogs use. */
public class ThemedDialog extends dialog.ThemedDialog {

    public ThemedDialog(Context context) {
        super(context);
    }

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
