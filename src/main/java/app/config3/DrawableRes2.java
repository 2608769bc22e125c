package app.config3;

import com.kuaishou.merchantshop.R;

/** Drawable ids of the chat title bar and avatars. */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int action_bar_icon = R.drawable.chat_action_bar_icon;
    public static final int avatarPlaceholder = R.drawable.chat_avatar_placeholder;
    public static final int mute_icon = R.drawable.chat_mute_icon;
}
