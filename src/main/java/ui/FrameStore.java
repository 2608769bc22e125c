package ui;

import com.kuaishou.merchantshop.R;

/** Strings of the poster download, by the names the code uses. */
public final class FrameStore {
    private FrameStore() {
    }

    public static final int messageSaving = R.string.poster_message_saving;
    public static final int messageFailed = R.string.poster_message_failed;
    public static final int messageSuccess = R.string.poster_message_success;
}
