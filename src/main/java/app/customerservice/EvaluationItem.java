/*
 * Holds one selectable evaluation entry: its display text, which is never null after construction,
 * and whether it is selected.
 */
package app.customerservice;

import com.velbeno.utility.TextUtils;

public class EvaluationItem {
    public String text;
    public boolean selected;

    public EvaluationItem(String text, boolean selected) {
        this.text = TextUtils.emptyIfNull(text);
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
