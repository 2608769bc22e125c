/*
 * Watches IM message events of type 1 for the merchant. A changed message sent by the logged-in
 * owner in a merchant, non-Kim conversation ends the unreplied reminder for that target. A Kim
 * group message triggers a group-info refresh when that group is not cached in memory. Pushed
 * messages from anyone other than the owner go to MsgRemindManager.handlePushMessage. Both
 * callbacks lock the listener instance, so their batches do not interleave.
 */
package com.kuaishou.merchant.message.sdk.core;

import androidx.annotation.NonNull;

import com.kwai.imsdk.OnKwaiMessageChangeListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.message.group.IMGroupInfoManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.TextUtils;

import app.log3.ShopErrorLog;
import app.log3.ShopCodebaseLog;

import java.util.List;

import app.cache5.IMUtils;

import app.registry.ProviderRegistry;

import com.kuaishou.merchant.message.remind.MsgRemindManager;

public class IMMsgChangeListener implements OnKwaiMessageChangeListener {

    public static final String TAG = "IMMsgChangeListener";

    @Override
    public void onKwaiMessageChanged(int type, @NonNull List<KwaiMsg> msgList) {
        if (PatchProxy.isSupport(IMMsgChangeListener.class) && PatchProxy.applyVoidTwoRefs(type, msgList, this, IMMsgChangeListener.class, "1")) {
            return;
        }
        // Events of any other type are ignored, and null entries in the list are skipped.
        synchronized (this) {
            if (type == 1) {
                for (KwaiMsg kwaiMsg : msgList) {
                    if (kwaiMsg == null) {
                        continue;
                    }
                    // The owner's own reply counts as answering the conversation, so the target's
                    // reminder and its timer are cancelled; messages of types 10, 200 and 11 do
                    // not count as replies.
                    if (IMUtils.isMerchantBiz(kwaiMsg.getSubBiz()) && !IMUtils.isKimMsg(kwaiMsg) && TextUtils.equals(kwaiMsg.getSender(), IMTokenManager.instance.getOwnerId())
                            && kwaiMsg.getMsgType() != 10 && kwaiMsg.getMsgType() != 200
                            && kwaiMsg.getMsgType() != 11) {
                        MsgRemindManager manager = (MsgRemindManager) ProviderRegistry.getProvider(-1749022687);
                        manager.removeUnReplyReminder(kwaiMsg.getTarget());
                    }

                    if (IMUtils.isMerchantKimBiz(kwaiMsg.getSubBiz())) {
                        // 内存中没有该群聊信息时刷新群信息
                        if (IMUtils.isKimMsg(kwaiMsg) && kwaiMsg.getTargetType() == 4) {
                            String groupUid = kwaiMsg.getTarget();
                            String subbiz = kwaiMsg.getSubBiz();
                            // Refreshes only when the in-memory lookup misses; the result is only
                            // logged, on success or on error.
                            if (IMGroupInfoManager.getInstance(subbiz).getMemGroupInfo(groupUid) == null) {
                                IMGroupInfoManager.getInstance(subbiz).refreshGroup(groupUid).subscribe(groupInfo -> {
                                    ShopCodebaseLog.info(TAG, "refresh group info success");
                                }, throwable -> {
                                    ShopErrorLog.logError(TAG, "refresh group info error", throwable);
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onKwaiMessagePush(int type, @NonNull List<KwaiMsg> msgList) {
        if (PatchProxy.isSupport(IMMsgChangeListener.class) && PatchProxy.applyVoidTwoRefs(type, msgList, this, IMMsgChangeListener.class, "2")) {
            return;
        }
        synchronized (this) {
            if (type == 1) {
                for (KwaiMsg kwaiMsg : msgList) {
                    if (kwaiMsg == null) {
                        continue;
                    }
                    // Mirrors the check above with the sender test inverted: only messages from
                    // others, excluding types 10, 200 and 11, reach the reminder pipeline.
                    if (IMUtils.isMerchantBiz(kwaiMsg.getSubBiz()) && !IMUtils.isKimMsg(kwaiMsg) && !TextUtils.equals(kwaiMsg.getSender(), IMTokenManager.instance.getOwnerId())
                            && kwaiMsg.getMsgType() != 10 && kwaiMsg.getMsgType() != 200
                            && kwaiMsg.getMsgType() != 11) {
                        MsgRemindManager manager = (MsgRemindManager) ProviderRegistry.getProvider(-1749022687);
                        // Duplicates and messages that are already read are filtered inside
                        // handlePushMessage.
                        manager.handlePushMessage(kwaiMsg);
                    }

                }
            }
        }
    }
}
