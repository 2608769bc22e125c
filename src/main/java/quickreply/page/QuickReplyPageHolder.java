package quickreply.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReplyGroup;
import com.kwai.emotionsdk.widget.KEmojiEditText;

import java.util.ArrayList;
import java.util.List;

import app.bind.TaggedValue;
import quickreply.QuickReplyListener;
import ui.quickreply.QuickReplyAdapter;

/**
 * One page of the quick-reply pager: a vertical list of one group's replies. The pager's page data
 * carries the reply callback ("INTERACT_CALLBACK") and the chat's input box ("EDIT_TEXT_VIEW"),
 * which the list's items use when a reply is tapped or edited.
 */
public class QuickReplyPageHolder {

    private RecyclerView recyclerView;
    private final QuickReplyAdapter adapter = new QuickReplyAdapter();
    private QuickReplyGroup group;
    private int position = -1;
    private boolean selected;
    @Nullable
    private QuickReplyListener callback;

    public View createView(ViewGroup container) {
        recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** Shows the group's replies at this page position; a rebind replaces the list. */
    public void bind(QuickReplyGroup group, int position, @Nullable List<Object> pageData) {
        this.group = group;
        this.position = position;
        if (adapter.interactCallback == null && pageData != null) {
            QuickReplyListener listener = null;
            KEmojiEditText editText = null;
            for (Object item : pageData) {
                if (!(item instanceof TaggedValue)) {
                    continue;
                }
                TaggedValue tagged = (TaggedValue) item;
                if ("INTERACT_CALLBACK".equals(tagged.tag) && tagged.value instanceof QuickReplyListener) {
                    listener = (QuickReplyListener) tagged.value;
                } else if ("EDIT_TEXT_VIEW".equals(tagged.tag) && tagged.value instanceof KEmojiEditText) {
                    editText = (KEmojiEditText) tagged.value;
                }
            }
            if (listener != null || editText != null) {
                adapter.bindCallbacks(listener, editText);
            }
            callback = listener;
        }
        adapter.setList(group.mQuickReplies != null ? new ArrayList<>(group.mQuickReplies) : new ArrayList<>());
    }

    /** The page became the current one; the callback learns which group is shown. */
    public void onSelected(boolean initialLoad) {
        selected = true;
        if (callback != null && group != null) {
            callback.onGroupSelected(group);
        }
    }

    public void onUnselected() {
        selected = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public QuickReplyGroup getGroup() {
        return group;
    }

    /** Releases the list; the page's view is no longer used. */
    public void destroy() {
        adapter.clear();
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        callback = null;
    }
}
