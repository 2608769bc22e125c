package helper;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;

/** The chat list state helper under the name the chat model uses; see {@link tips.MsgChatAdapterHelper}. */
public class MsgChatAdapterHelper extends tips.MsgChatAdapterHelper {
    public MsgChatAdapterHelper(@Nullable RecyclerFragment<?> fragment) {
        super(fragment);
    }
}
