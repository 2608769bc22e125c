package resources;

import com.kuaishou.merchantshop.R;

/** Strings of the chat pages. */
public final class Strings {
    public static final int message_not_found = R.string.message_not_found;

    private Strings() {
    }
}
