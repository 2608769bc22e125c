// Menu option model of the shared widget library (outside code): an icon and a label.
package option;

import androidx.annotation.DrawableRes;

/** One entry of an option menu: an icon resource, a label and an id the caller chooses. */
public class OptionItem {
    private final int id;
    @DrawableRes
    private final int iconRes;
    private final String text;

    public OptionItem(int id, @DrawableRes int iconRes, String text) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
