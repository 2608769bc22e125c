package app.message.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.message.chat.base.MessageActivity;
import com.kwai.imsdk.KwaiConversation;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

/**
 * Row presenter of a one-to-one conversation in the conversation list. It holds the bound
 * conversation; its children fill the head (avatar) and header (title, unread) parts. The row's
 * parts are plain views created in the row root when the layout does not have them.
 */
public class ChatUserPresenter extends PresenterV2 {
    @Nullable
    public KwaiConversation conversation;

    @Override
    public void onBind() {
        conversation = inject(KwaiConversation.class);
        View root = getRootView();
        if (root != null && conversation != null) {
            root.setContentDescription(conversation.getTarget());
            // a tap opens the conversation's chat, as the search's row does
            KwaiConversation bound = conversation;
            root.setOnClickListener(v -> MessageActivity.startActivity("MERCHANT", bound.getTargetType(),
                    bound.getTarget(), null, true, false, 0, null, null));
        }
    }

    /** The row's text line with the given tag, created in the root when missing. */
    @Nullable
    static TextView rowText(@Nullable View root, String tag) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        View found = root.findViewWithTag(tag);
        if (found instanceof TextView) {
            return (TextView) found;
        }
        ViewGroup group = (ViewGroup) root;
        LinearLayout column = group.findViewWithTag("conversation_row_column");
        if (column == null) {
            column = new LinearLayout(root.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setTag("conversation_row_column");
            group.addView(column, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView text = new TextView(root.getContext());
        text.setTag(tag);
        column.addView(text);
        return text;
    }

    /** "name (n)" with the unread count when there is one. */
    static String titleOf(@Nullable KwaiConversation conversation) {
        return titleOf(conversation, null);
    }

    /** "name (n)" with the target's name, or its id when the name is empty. */
    static String titleOf(@Nullable KwaiConversation conversation, @Nullable String targetName) {
        if (conversation == null) {
            return "";
        }
        String name = targetName != null && !targetName.isEmpty() ? targetName
                : conversation.getTarget() == null ? "" : conversation.getTarget();
        int unread = conversation.getUnreadCount();
        return unread > 0 ? name + " (" + unread + ")" : name;
    }
}
