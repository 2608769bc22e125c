package dialog;

import android.app.Dialog;
import android.content.Context;

/** A dialog shown with the theme its creator passes (the default dialog theme otherwise). */
public class ThemedDialog extends Dialog {

    public ThemedDialog(Context context) {
        super(context);
    }

    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
