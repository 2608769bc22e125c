// Stand-in for the open-source FormattedEditText widget: an EditText that groups what is typed.
package me.dkzwm.widget.fet;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that shows its digits in groups (the style "344" gives "138 1234 5678") separated by
 * a placeholder, while {@link #getRealText()} returns the text without the placeholders.
 */
public class FormattedEditText extends EditText {

    public static final int MODE_SIMPLE = 0;

    private int mode = MODE_SIMPLE;
    private int[] groups = new int[0];
    private String placeholder = " ";
    private boolean formatting;

    public FormattedEditText(Context context) {
        this(context, null);
    }

    public FormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reformat(s);
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Each digit of the style is the length of one group, e.g. "344". */
    public void setFormatStyle(String style) {
        if (TextUtils.isEmpty(style)) {
            groups = new int[0];
            return;
        }
        int[] parsed = new int[style.length()];
        for (int i = 0; i < style.length(); i++) {
            parsed[i] = Math.max(1, Character.digit(style.charAt(i), 10));
        }
        groups = parsed;
        reformat(getText());
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        reformat(getText());
    }

    /** The text as typed, without the group placeholders. */
    public String getRealText() {
        CharSequence text = getText();
        if (text == null) {
            return "";
        }
        return TextUtils.isEmpty(placeholder) ? text.toString() : text.toString().replace(placeholder, "");
    }

    private void reformat(Editable s) {
        if (formatting || s == null || groups.length == 0 || TextUtils.isEmpty(placeholder)) {
            return;
        }
        String raw = s.toString().replace(placeholder, "");
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int g = 0; g < groups.length && pos < raw.length(); g++) {
            int end = Math.min(raw.length(), pos + groups[g]);
            if (out.length() > 0) {
                out.append(placeholder);
            }
            out.append(raw, pos, end);
            pos = end;
        }
        if (pos < raw.length()) {
            out.append(raw.substring(pos));
        }
        if (!out.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
        }
    }

    /** The widget's configuration builder, under its published short names. */
    public static final class b_2 {
        private int mode = MODE_SIMPLE;
        private String style;
        private String placeholder = " ";

        /** Starts a builder. */
        public static b_2 l() {
            return new b_2();
        }

        /** Sets the mode. */
        public b_2 r(int mode) {
            this.mode = mode;
            return this;
        }

        /** Sets the format style. */
        public b_2 n(String style) {
            this.style = style;
            return this;
        }

        /** Sets the placeholder. */
        public b_2 s(String placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /** Applies the configuration to the edit text. */
        public void k(FormattedEditText editText) {
            if (editText == null) {
                return;
            }
            editText.setMode(mode);
            editText.setPlaceholder(placeholder);
            editText.setFormatStyle(style);
        }
    }
}
