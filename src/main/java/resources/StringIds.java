package resources;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class StringIds {
    public static final int associated_account_title = R.string.associated_account_title;
    public static final int associated_account_empty = R.string.associated_account_empty;
    public static final int account_id_format = R.string.account_id_format;
    public static final int default_error_message = R.string.default_error_message;

    private StringIds() {
    }
}
