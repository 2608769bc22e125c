// Stand-in for the dialog kit library: which button a dialog click came from.
package dialogkit;

import android.content.DialogInterface;

public final class ButtonIds {
    public static final int positive = DialogInterface.BUTTON_POSITIVE;
    public static final int negative = DialogInterface.BUTTON_NEGATIVE;
    public static final int cancel = DialogInterface.BUTTON_NEUTRAL;

    private ButtonIds() {
    }
}
