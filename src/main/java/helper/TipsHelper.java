package helper;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;

/** The tips (loading, empty, error) helper of the chat list. */
public class TipsHelper extends MsgChatAdapterHelper {
    public TipsHelper(@Nullable RecyclerFragment<?> fragment) {
        super(fragment);
    }
}
