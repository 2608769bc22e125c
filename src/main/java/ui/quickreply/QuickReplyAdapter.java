/*
 * Recycler adapter for quick reply items. Each row inflates the quickReplyItem layout and is
 * driven by a QuickReplyItemPresenter, and every presenter receives the shared items list as
 * extras. bindCallbacks fills that list with the listener and the edit text, tagged by key.
 */
package ui.quickreply;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import quickreply.QuickReplyListener;
import quickreply.panel.QuickReplyItemPresenter;

import app.config3.LayoutIds;
import app.bind.TaggedValue;

import java.util.ArrayList;

public class QuickReplyAdapter extends RecyclerAdapter<QuickReply> {

    public ArrayList<Object> items = new ArrayList<>();
    public QuickReplyListener interactCallback;

    @Override
    public RecyclerHolder onCreatePresenterHolder(ViewGroup container, int position) {
        if (PatchProxy.isSupport(QuickReplyAdapter.class)) {
            Object obj = PatchProxy.applyTwoRefs(container, position, this, QuickReplyAdapter.class, "2");
            if (obj != PatchProxyResult.class) {
                return (RecyclerHolder) obj;
            }
        }

        QuickReplyItemPresenter presenter = new QuickReplyItemPresenter();
        // The same presenter type and layout serve every position. Inflating with attachToRoot
        // false uses the container only for layout params and does not add the view to it.
        View view = LayoutInflater.from(container.getContext())
                .inflate(LayoutIds.quickReplyItem, container, false);
        return new RecyclerHolder(view, presenter);
    }

    @Override
    public ArrayList<Object> getPresenterExtras(int position, RecyclerHolder holder) {
        // Returns the same list object for every position, so entries added later reach holders
        // bound afterwards.
        return items;
    }

    public void bindCallbacks(QuickReplyListener callback, KEmojiEditText mEditText) {
        if (PatchProxy.applyVoidTwoRefs(callback, mEditText, this, QuickReplyAdapter.class, "1")) {
            return;
        }
        this.interactCallback = callback;

        // Each call appends two more tagged entries, so calling twice leaves the earlier pair in
        // the list ahead of the new one.
        items.add(new TaggedValue("INTERACT_CALLBACK", callback));
        items.add(new TaggedValue("EDIT_TEXT_VIEW", mEditText));
    }
}
