package emotionbase;

import com.kuaishou.merchantshop.R;

/** Texts of the custom-emotion pages. */
public final class UiStrings {
    public static final int NO_NETWORK = R.string.emotion_no_network;
    public static final int UPLOAD_SUCCESS = R.string.emotion_upload_success;
    /** Takes the emotion count as its one argument. */
    public static final int EMOTION_COUNT = R.string.emotion_count;

    private UiStrings() {
    }
}
