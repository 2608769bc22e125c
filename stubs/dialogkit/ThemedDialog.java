// Stand-in for the dialog kit library: a dialog created with a given theme.
package dialogkit;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
