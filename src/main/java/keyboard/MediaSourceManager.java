package keyboard;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * One switchable panel of the chat input bar: the button that toggles it and the panel it shows,
 * found by id in the panel layout, and how tall the panel is made (the keyboard's height when
 * adjustToKeyboard, kept between minHeight and maxHeight, else defaultHeight).
 */
public class MediaSourceManager {
    @IdRes
    public int buttonId;
    @IdRes
    public int panelId;
    public View button;
    public View panel;
    /** Whether a second tap on the button brings the keyboard back. */
    public boolean showKeyboardOnToggle;
    public int defaultHeight;
    public boolean adjustToKeyboard;
    public int minHeight;
    public int maxHeight;
}
