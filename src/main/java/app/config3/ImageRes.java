package app.config3;

import com.kuaishou.merchantshop.R;

/** Images of the conversation lists. */
public final class ImageRes {
    private ImageRes() {
    }

    /** Shown when a conversation list is empty. */
    public static final int EMPTY = R.drawable.msg_empty_image;
}
