// Chat list state helper (outside code): the same helper under the name the chat fragment creates it by.
package chathelper;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerFragment;

public class MsgChatAdapterHelper extends helper.MsgChatAdapterHelper {
    public MsgChatAdapterHelper(@Nullable RecyclerFragment<?> fragment) {
        super(fragment);
    }
}
