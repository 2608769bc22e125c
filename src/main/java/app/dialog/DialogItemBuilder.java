package app.dialog;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Builds one row of a {@link DialogBuilder} list: its text and, if given, its text colour. */
public class DialogItemBuilder {

    @Nullable
    private CharSequence text;
    @ColorRes
    private int textColorRes = -1;

    public DialogItemBuilder setText(@Nullable CharSequence text) {
        this.text = text;
        return this;
    }

    public DialogItemBuilder setTextColor(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        return this;
    }

    /** The row; without a colour it keeps the default item colour. */
    @NonNull
    public DialogBuilder.DialogItem build() {
        DialogBuilder.DialogItem item = new DialogBuilder.DialogItem(text);
        if (textColorRes != -1) {
            item.textColorRes = textColorRes;
        }
        return item;
    }
}
