/*
 * Holds the drawable resource used as the default avatar placeholder; it has constants only.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/** Placeholder images of avatars. */
public final class PlaceholderConfig {
    private PlaceholderConfig() {
    }

    public static final int defaultAvatar = R.drawable.msg_default_avatar;
}
