/*
 * Supplies the rows of the conversation list. A diff callback decides which rows changed,
 * getItemId hands out stable ids, getItemViewType routes each row by its mType, and
 * onCreatePresenterHolder builds a view and a presenter tree for that type. Ids come from
 * ConversationIdResolver only for types 2 and 3 and are kept in itemIdCache, which starts as the
 * shared empty map and becomes a WeakHashMap on the first store. Every holder receives the same
 * adapterList as its tags. The overridden methods, except getHolderTags, first ask PatchProxy and
 * return its value when it gives one.
 */
package conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.bind.TaggedValue;
import app.config3.LayoutIds;
import app.config3.MerchantCsPrefs;
import app.flag.FeatureFlags;
import app.message.group.ChatHeaderPresenter;
import app.message.group.ChatUserPresenter;
import app.message.group.GroupHeadPresenter;
import app.message.group.GroupHeaderPresenter;
import app.message.group.GroupPresenter;
import app.message.group.UserHeadPresenter;
import app.message.presenter.ConversationDebugPresenter;

import com.google.common.collect.Lists;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerHolder;
import com.kuaishou.merchant.message.chat.base.MessageConversationCallerContext;
import com.kuaishou.merchant.message.home.conversation.presenter.slide.BaseConversationSlidePresenter;
import com.kuaishou.merchant.message.home.data.QConversation;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import viewutil.ViewInflater;

import diff.BaseConversationSlide;

import conversationid.ConversationIdResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ConversationListAdapter extends RecyclerAdapter<QConversation> {

    public boolean enableSelection = true;
    /**
     * When true and MerchantCsPrefs.isOwnerDispatchSwitch() is on, type-2 rows use the slide
     * layout and get a BaseConversationSlidePresenter.
     */
    public boolean slideEnabled = false;
    /**
     * Starts as Collections.emptyMap(), which rejects put, so getItemId must replace it before
     * storing; weak keys let entries go once their QConversation is unreachable.
     */
    @NonNull public Map<QConversation, Integer> itemIdCache = Collections.emptyMap();
    /**
     * Holds the caller context and this adapter tagged "ADAPTER"; getHolderTags casts it to
     * ArrayList, so any reassignment must keep an ArrayList, as Lists.newArrayList builds.
     */
    @NonNull public List<Object> adapterList;

    public ConversationListAdapter(@NonNull MessageConversationCallerContext callerContext, boolean slideEnabled) {
        // Rows are the same item when their conversations have equal targets, and they need no
        // rebind when their mState values are equal.
        super(new BaseConversationSlide<QConversation>() {
            @Override
            public boolean areContentsTheSame(QConversation oldItem, QConversation newItem) {
                // Any result other than the PatchProxyResult class replaces the comparison below.
                Object patchReturn = PatchProxy.applyTwoRefs(oldItem, newItem, this, getClass(), "2");
                if (patchReturn != PatchProxyResult.class) {
                    return (boolean) patchReturn;
                }
                // Contents match when both rows show the same state.
                return oldItem.mState.equals(newItem.mState);
            }

            @Override
            public boolean areItemsTheSame(QConversation oldItem, QConversation newItem) {
                Object patchReturn = PatchProxy.applyTwoRefs(oldItem, newItem, this, getClass(), "1");
                if (patchReturn != PatchProxyResult.class) {
                    return (boolean) patchReturn;
                }
                return oldItem.mConversation.getTarget().equals(newItem.mConversation.getTarget());
            }
        });
        this.slideEnabled = slideEnabled;
        adapterList = Lists.newArrayList(
                callerContext,
                new TaggedValue("ADAPTER", this)
        );
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // When PatchProxy supports this class and returns something other than the
        // PatchProxyResult class sentinel, that number is the id and the lookup below is skipped.
        if (PatchProxy.isSupport(ConversationListAdapter.class)) {
            Object patchReturn = PatchProxy.applyOneRefs(position, this, ConversationListAdapter.class, "3");
            if (patchReturn != PatchProxyResult.class) {
                return ((Number) patchReturn).longValue();
            }
        }
        QConversation item = getItem(position);
        // A position with no item gets id 0 and touches no cache.
        if (item == null) {
            return 0;
        }
        // Stable ids are resolved once per conversation and cached weakly.
        Integer id = itemIdCache.get(item);
        if (id != null) {
            return id;
        }
        // Only types 2 and 3 are resolved, from target type and target; other types keep a null
        // id, cache nothing and come back here on every call.
        if (item.mType == 2 || item.mType == 3) {
            id = ConversationIdResolver.resolve(0, item.mConversation.getTargetType(), item.mConversation.getTarget());
        }
        if (id != null) {
            // Swapping out the placeholder before put avoids writing to the immutable empty map;
            // the new map is sized to the current item count.
            if (itemIdCache.isEmpty()) {
                itemIdCache = new WeakHashMap<>(getItemCount());
            }
            itemIdCache.put(item, id);
        }
        // The resolved Integer is widened to long, so 42 becomes 42L; an id that could not be
        // resolved gives 0L.
        return id == null ? 0L : id.intValue();
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(ConversationListAdapter.class)) {
            Object patchReturn = PatchProxy.applyOneRefs(position, this, ConversationListAdapter.class, "2");
            if (patchReturn != PatchProxyResult.class) {
                return ((Number) patchReturn).intValue();
            }
        }
        QConversation item = getItem(position);
        if (item == null) {
            return 0;
        }
        // onCreatePresenterHolder therefore sees 2 or 3 for resolvable conversation rows and any
        // other value, including a missing item's 0, for blank rows.
        return item.mType;
    }

    @Override
    public ArrayList<Object> getHolderTags(int index, RecyclerHolder holder) {
        // Each holder gets this same list object, not a copy.
        return (ArrayList) adapterList;
    }

    @Override
    public RecyclerHolder onCreatePresenterHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(ConversationListAdapter.class)) {
            Object patchReturn = PatchProxy.applyTwoRefs(parent, viewType, this, ConversationListAdapter.class, "1");
            if (patchReturn != PatchProxyResult.class) {
                return (RecyclerHolder) patchReturn;
            }
        }
        PresenterV2 presenter;
        View view;
        // Type 2 uses a ChatUserPresenter with head and header children, on the slide layout only
        // when both the prefs switch and slideEnabled are true.
        if (viewType == 2) {
            presenter = new ChatUserPresenter();
            if (MerchantCsPrefs.isOwnerDispatchSwitch() && slideEnabled) {
                view = ViewInflater.inflate(parent, LayoutIds.slideConversationItem);
                // The slide presenter is added only alongside the slide layout, ahead of the other
                // children.
                presenter.add(new BaseConversationSlidePresenter());
            } else {
                view = ViewInflater.inflate(parent, LayoutIds.conversationItem);
            }
            presenter.add(new UserHeadPresenter());
            presenter.add(new ChatHeaderPresenter());
            // ConversationDebugPresenter is attached only if the flag is on when the holder is
            // created.
            if (FeatureFlags.isFeatureEnabled())  {
                presenter.add(new ConversationDebugPresenter());
            }
        } else if (viewType == 3) {
            // Type 3 always uses the plain layout, whatever slideEnabled says.
            presenter = new GroupPresenter();
            view = ViewInflater.inflate(parent, LayoutIds.conversationItem);
            presenter.add(new GroupHeadPresenter());
            presenter.add(new GroupHeaderPresenter());
        } else {
            // Any other type gets an empty View with a bare PresenterV2, so unknown rows show a
            // blank view.
            presenter = new PresenterV2();
            view = new View(parent.getContext());
        }
        return new RecyclerHolder(view, presenter);
    }
}
