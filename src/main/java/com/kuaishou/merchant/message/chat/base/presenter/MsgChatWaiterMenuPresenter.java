/*
 * Puts a menu icon on the chat action bar, and a tap opens a detail page chosen by the fragment's
 * type. For a single chat, the target user's simple info is loaded and passed to
 * IMUtils.gotoSingleChatDetail. For an official group chat, the group info is loaded, then its
 * member list, and the active member ids plus the mute state go to IMUtils.gotoGroupChatDetail.
 * The latest KwaiConversation for the target is kept from a ConversationManager subscription and
 * read only for its mute flag.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.view.View;

import collection.CollectionUtils2;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.OfficialGroupChatDetailPage;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.widget.MessageActionBar;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.internal.entity.KwaiGroupInfo;
import com.kwai.imsdk.internal.entity.KwaiGroupMember;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.conversation.ConversationManager;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.group.GroupUserInfoManager;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;

import imkey.ConversationIdResolver;

import app.cache5.IMUtils;

import logging.ErrorLogger;

import res.Drawables;
import app.config3.ViewIds;

import scheduler.SchedulerHolder;

import singlechat.SingleChatFragment;

import app.message.user.UserSimpleInfoManager;

import app.util.ViewBinder;

import java.util.List;
import java.util.stream.Collectors;

public class MsgChatWaiterMenuPresenter extends PresenterV2 {

    public static final String TAG = "MsgChatWaiterMenuPresenter";
    public int targetType = 0;
    public String targetId;

    public MessageActionBar actionBar;
    public AbstractCustomerServiceFragment fragment;
    public KwaiConversation conversation;
    public String subBiz;

    @Override
    public void D() {
        super.D();
        targetId = K("TARGET_ID");
        fragment = K("FRAGMENT");
        subBiz = O("SUBBIZ");
        targetType = K("TARGET_TYPE");
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        actionBar = ViewBinder.findView(rootView, ViewIds.action_bar);
    }

    @Override
    public void Y() {
        super.Y();
        actionBar.setMenuIcon(Drawables.ic_menu);
        bindMenuClick();
        s(ConversationManager.getInstance(subBiz)
                .observeConversationChanges(new ConversationIdResolver(0, targetType, targetId))
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(this::setConversation));
    }

    public final void bindMenuClick() {
        actionBar.setMenuClickListener(this::onMenuClick);
    }

    private void onMenuClick(View view) {
        // Fragments of any other type get no action on tap.
        if (fragment instanceof SingleChatFragment) {
            openChatTargetDetail();
        } else if (fragment instanceof OfficialGroupChatDetailPage) {
            openWaiterGroupDetail();
        }
    }

    public final void openChatTargetDetail() {
        IMChatTargetRequest request = new IMChatTargetRequest(targetId);
        s(UserSimpleInfoManager.getInstance().getUserSimpleInfo(request)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(MsgChatWaiterMenuPresenter::onChatTargetLoaded,
                        MsgChatWaiterMenuPresenter::logAvatarError));
    }

    public final void openWaiterGroupDetail() {
        // Group info is not moved to the main thread; only the member-list result is, before
        // navigation.
        s(IMGroupInfoManager.getInstance(subBiz).getGroupInfo(targetId)
                .subscribe(this::loadGroupMembers,
                        MsgChatWaiterMenuPresenter::logGroupDetailError));
    }

    private void loadGroupMembers(KwaiGroupInfo groupInfo) throws Exception {
        s(GroupUserInfoManager.getInstance(subBiz).getMemberList(targetId)
                .observeOn(SchedulerHolder.mainThread).subscribe(
                list -> notifyGroupMembers(groupInfo, list),
                MsgChatWaiterMenuPresenter::logGroupDetailError));
    }

    private void notifyGroupMembers(KwaiGroupInfo groupInfo,
                                    List<KwaiGroupMember> kwaiGroupMembers)
            throws Exception {
        // No navigation happens when the member list is empty.
        if (CollectionUtils2.isEmpty(kwaiGroupMembers)) {
            return;
        }
        // Keeps only members whose status equals 1 and parses their string user ids into Longs; a
        // non-numeric id makes parseLong throw.
        List<Long> activeUsers = kwaiGroupMembers.stream().filter(
                MsgChatWaiterMenuPresenter::isMemberActive).map(
                MsgChatWaiterMenuPresenter::toUserId).collect(Collectors.toList());
        // Mute is reported as false until the conversation subscription has delivered a value.
        IMUtils.gotoGroupChatDetail(
                groupInfo, activeUsers, conversation != null && conversation.isMute());
    }

    public static boolean isMemberActive(KwaiGroupMember member) {
        return member.getStatus() == 1;
    }

    public static Long toUserId(KwaiGroupMember member) {
        return Long.parseLong(member.getUserId());
    }

    public static void logGroupDetailError(Throwable throwable) throws Exception {
        BusinessLogger.logError(TAG, "openWaiterGroupDetailPage error:", throwable);
    }

    public static void onChatTargetLoaded(UserSimpleInfo info) throws Exception {
        IMUtils.gotoSingleChatDetail(info);
    }

    public static void logAvatarError(Throwable throwable) throws Exception {
        // Only the throwable's localized message is logged, under the fixed key TARGET_AVATAR; the
        // stack trace is not kept.
        ErrorLogger.logError("TARGET_AVATAR", throwable.getLocalizedMessage());
    }

    private void setConversation(KwaiConversation conversation) throws Exception {
        // Replaced on every emission, so the latest conversation state is the one read when the
        // menu is tapped.
        this.conversation = conversation;
    }
}
