package merchant;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** The message module as the home screen sees it: it supplies the conversation-list tab. */
public interface IMessagePlugin {

    /** A new conversation-list fragment; the intent carries the launch extras of the home page. */
    @NonNull
    Fragment createConversationFragment(@Nullable Intent intent);
}
