/*
 * Keeps a group chat's action bar in step with the group: the title shows the group name, or the
 * id when the name is empty, followed by the member count, and a mute icon follows the
 * conversation's mute flag. On bind it tints the right icon, loads the group info once, and
 * registers a group change listener. It also watches the fragment lifecycle so that every resume
 * subscribes again to conversation changes. Group or member changes for this group call
 * refreshGroup, and every result is observed on the main scheduler before it touches views. The
 * listener is removed on unbind, and the Rx subscriptions are released through addToAutoDisposes.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.config3.ColorRes2;
import app.config3.DimenRes2;
import app.config3.DrawableRes2;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.widget.MessageActionBar;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.dataobj.KwaiGroupChangeListener;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.message.conversation.ConversationManager;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.utility.TextUtils;

import app.conversation.ConversationIdResolver;

import drawable.DrawableUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import logging.ErrorLogger;

import scheduler.SchedulerHolder;

import app.util.ViewBinder;

public class MsgChatGroupPresenter extends PresenterV2 {
    public static final String TAG = "MsgChatGroupPresenter";
    public AbstractCustomerServiceFragment fragment;
    public int targetType = 0;
    public String groupId;
    public MessageActionBar actionBar;
    public String subBiz;
    /**
     * Holds the current conversation subscription so the next resume can dispose it before it
     * subscribes again, which keeps duplicate mute updates from piling up.
     */
    private Disposable conversationDisposable;

    @Override
    public void doInject() {
        super.doInject();
        groupId = (String) inject("TARGET_ID");
        subBiz = (String) injectOptional("SUBBIZ");
        // The cast unboxes the injected value, so it must be a non-null Integer or this throws.
        targetType = (int) inject("TARGET_TYPE");
        fragment = (AbstractCustomerServiceFragment) inject("FRAGMENT");
    }

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        actionBar = (MessageActionBar) ViewBinder.findView(rootView, ViewIds.action_bar);
    }

    @Override
    public void onBind() {
        super.onBind();
        bindActionBarIcon();
        loadGroupInfo();
        IMGroupInfoManager.getInstance(subBiz).registerGroupChangeListener(groupChangeListener);
        // Only RESUME events reach loadConversation, so the mute icon is first set on resume, not
        // at bind time.
        addToAutoDisposes(fragment.lifecycle()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::onFragmentEvent));
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        // Uses the same subBiz as onBind so the manager instance that holds the listener is the
        // one it is removed from.
        IMGroupInfoManager.getInstance(subBiz).unregisterGroupChangeListener(groupChangeListener);
    }


    public final void loadConversation() {
        // Disposing is idempotent in RxJava, so the old disposable can still sit in the
        // auto-dispose set without harm.
        if (conversationDisposable != null) {
            conversationDisposable.dispose();
        }
        conversationDisposable = ConversationManager.getInstance(subBiz)
                .observeConversationChanges(new ConversationIdResolver(0, targetType, groupId))
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::onConversationMuteChanged);
        addToAutoDisposes(conversationDisposable);
    }

    private void onConversationMuteChanged(KwaiConversation conversation) throws Exception {
        updateMuteIcon(conversation.isMute());
    }

    public final void loadGroupInfo() {
        // A failure is only logged and the title keeps its previous text.
        addToAutoDisposes(IMGroupInfoManager.getInstance(subBiz).getGroupInfo(groupId)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::updateTitle, MsgChatGroupPresenter::onLoadGroupInfoError));
    }

    public static void onLoadGroupInfoError(Throwable t) throws Exception {
        BusinessLogger.logError(TAG, "get group info error:", t);
    }

    public final void refreshGroupInfo() {
        addToAutoDisposes(IMGroupInfoManager.getInstance(subBiz).refreshGroup(groupId)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::updateTitle, MsgChatGroupPresenter::onRefreshGroupInfoError));
    }

    public static void onRefreshGroupInfoError(Throwable t) throws Exception {
        BusinessLogger.logError(TAG, "get group info error:", t);
    }

    public final void bindActionBarIcon() {
        Drawable intentDrawable = DrawableUtils.getTintedDrawable(getContext(), DrawableRes2.action_bar_icon, ColorRes2.action_bar_icon_color);
        actionBar.setRightIcon(intentDrawable, false);
    }

    private void onFragmentEvent(FragmentEvent fragmentEvent) throws Exception {
        if (fragmentEvent == FragmentEvent.RESUME) {
            loadConversation();
        }
    }

    public final void updateMuteIcon(boolean isMute) {
        // Returns early when no title view exists to decorate, so an early conversation emission
        // does nothing.
        if (null == actionBar || null == actionBar.getTitleTextView()) {
            return;
        }
        // A muted conversation puts the mute drawable to the right of the title with the dimension
        // as padding. Unmuting clears all four compound drawables but leaves the padding as it
        // was.
        if (isMute) {
            int paddingRight = ResourceUtils.getDimensionPixelSize(DimenRes2.mute_icon_padding);
            actionBar.getTitleTextView().setCompoundDrawablePadding(paddingRight);
            actionBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(DrawableRes2.mute_icon), null);
        } else {
            actionBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public final void updateTitle(@NonNull KwaiGroupInfo info) {
        if (null == actionBar) {
            return;
        }
        StringBuilder sbTitle = new StringBuilder();

        String originTitle = info.getGroupName();
        // For example, an empty name, id "123" and 5 members give the title "123（5）", with
        // full-width parentheses.
        if (TextUtils.isEmpty(originTitle)) {
            sbTitle.append(info.getGroupId());
        } else {
            sbTitle.append(info.getGroupName());
        }
        sbTitle.append("（").append(info.getMemberCount()).append("）");
        actionBar.setTitleText(sbTitle.toString());
    }

    /**
     * Runs refreshGroupInfo once for each matching entry, so a list that repeats this group's id
     * causes several refreshes.
     */
    public final KwaiGroupChangeListener groupChangeListener = new KwaiGroupChangeListener() {
        @Override
        public void onGroupInfoChanged(List<KwaiGroupInfo> list) {
            ErrorLogger.info(TAG, "onGroupInfoChanged event");
            for (KwaiGroupInfo g : list) {
                if (TextUtils.equals(g.getGroupId(), groupId)) {
                    ErrorLogger.info(TAG, " refresh: " + groupId);
                    refreshGroupInfo();
                }
            }
        }

        @Override
        public void onGroupMemberListChanged(String groupId, List<KwaiGroupMember> list) {
            ErrorLogger.info(TAG, "onGroupMemberListChanged event: groupId" + groupId);
            // The parameter shadows the field, so the field is reached through
            // MsgChatGroupPresenter.this.
            if (TextUtils.equals(MsgChatGroupPresenter.this.groupId, groupId)) {
                ErrorLogger.info(TAG, "onGroupMemberListChanged refresh group: " + groupId);
                refreshGroupInfo();
            }
        }
    };
}
