/*
 * Gathers the string resource ids of the custom emotion grid's messages as constants in a class
 * that cannot be instantiated.
 */
package emotion.sdk;

import com.kuaishou.merchantshop.R;

/** Texts the custom emotion grid shows. */
public final class EmotionStrings {
    public static final int emotionCountExceeded = R.string.emotion_count_exceeded;
    /**
     * This is the same string resource as NO_NETWORK in emotionbase's UiStrings.
     */
    public static final int networkUnavailable = R.string.emotion_no_network;
    public static final int emotionSizeExceeded = R.string.emotion_size_exceeded;
    public static final int uploadFailed = R.string.emotion_upload_failed;

    private EmotionStrings() {
    }
}
