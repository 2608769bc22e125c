/*
 * Feeds quick-reply rows to a recycler: each row gets a view inflated from the associate item
 * layout and a new QuickReplyAssociatePresenter. The constructor stores the edit text, item
 * callback and text-change subject as tagged values, and every position receives that same list as
 * its injected objects, which the presenter reads back by tag.
 */
package app.quickreply.associate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bind.TaggedValue;
import app.config3.LayoutIds;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerViewHolder;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.message.chat.quickreply.panel.model.QuickReply;
import com.kwai.emotionsdk.widget.KEmojiEditText;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

public class QuickReplyAssociateAdapter extends RecyclerAdapter<QuickReply> {

    /**
     * Shared by all rows; getInjectObjects returns this list itself.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public String label;

    /**
     * Same four methods as QuickReplyAssociateCallback, but a separate type.
     */
    public interface ItemCallback {

        void onTextItemClick(String str);

        void onSendText(String str);

        void onSendQuickReply(QuickReply replyInfo);

        void onItemClick(QuickReply replyInfo);
    }
    public QuickReplyAssociateAdapter(KEmojiEditText kEmojiEditText, BehaviorSubject<String> behaviorSubject, ItemCallback callback) {
        super();
        // These tags are the keys QuickReplyAssociatePresenter.D passes to K; renaming one here
        // requires the same change there.
        this.items.add(new TaggedValue("QUICK_REPLY_ASSOCIATE_EDIT_VIEW", kEmojiEditText));
        this.items.add(new TaggedValue("QUICK_REPLY_ASSOCIATE_ITEM_CALLBACK", callback));
        this.items.add(new TaggedValue("QUICK_REPLY_ASSOCIATE_TEXT_CHANGE", behaviorSubject));
    }

    @Override
    public RecyclerViewHolder onCreatePresenterViewHolder(ViewGroup viewGroup, int i) {
        // A patch result other than the PatchProxyResult.class marker replaces the normal view
        // holder.
        if (PatchProxy.isSupport(QuickReplyAssociateAdapter.class)) {
            Object objApplyTwoRefs = PatchProxy.applyTwoRefs(viewGroup, Integer.valueOf(i), this, QuickReplyAssociateAdapter.class, "1");
            if (objApplyTwoRefs != PatchProxyResult.class) {
                return (RecyclerViewHolder) objApplyTwoRefs;
            }
        }
        View layout = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutIds.quickReplyAssociateItem, viewGroup, false);
        QuickReplyAssociatePresenter presenter = new QuickReplyAssociatePresenter();
        return new RecyclerViewHolder(layout, presenter);
    }

    @Override
    public ArrayList<Object> getInjectObjects(int i, RecyclerViewHolder holder) {
        return this.items;
    }
}
