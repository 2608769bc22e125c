/*
 * Decides how to remind the merchant about incoming IM push messages. handlePushMessage filters
 * each message by owner, sequence number, read state and the open conversation. It then hands the
 * message to the in-app notice manager, starts one unreplied-message reminder per target, and
 * shows a notification or plays sound and vibration depending on background and screen state.
 * Reminders live in unReplyReminders keyed by target. They are dropped through
 * removeUnReplyReminder, or through the reminder's own remove callback. Both sound paths share one
 * IntervalGuard, so vibration follows the vibration preference on each reminder while sound plays
 * only once the guard's interval has passed.
 */
package com.kuaishou.merchant.message.remind;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.message.MsgStatisticsConstants;
import com.kuaishou.merchant.message.log.MsgRemindLogger;
import com.kuaishou.merchant.message.log.MsgStatisticsManager;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.SystemUtil;

import app.config2.SwitchConfigManagerImpl;

import app.util.NotificationUtils;

import cs.notice.CsInAppNoticeManager;

import app.registry.ProviderRegistry;

import app.merchant.notify.MerchantMessageNotifier;
import app.merchant.notify.SoundPlayAction;
import app.merchant.notify.VibrationPlayer;

import logger.ErrorLogger;

import merchant2.MerchantCsPreferences;

import app.log3.ShopCodebaseLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import message.conversation.IntervalGuard;

import org.jetbrains.annotations.NotNull;

public class MsgRemindManager {
    public static final String TAG = "MsgRemindManager";

    /**
     * One reminder per conversation target; addUnReplyReminder keeps the first one and ignores
     * later messages for a target that already has an entry.
     */
    public final HashMap<String, UnReplyReminder> unReplyReminders = new HashMap<>();
    /**
     * Sequence numbers of push messages already seen, so a message delivered twice is processed
     * once; nothing in this class removes entries, and a seq is recorded even when the message
     * turns out to be already read.
     */
    public final Set<Long> handledSeqs = new HashSet<>();

    /**
     * Used here only for vibrate(), while soundVibrator plays the sound; both are driven from the
     * two playSoundAndVibrate methods.
     */
    public VibrationPlayer soundPlayer;
    public MerchantMessageNotifier fakeNotifier;
    public SoundPlayAction soundVibrator;
    /**
     * Shared by both sound paths: sound plays only when isIntervalElapsed() is true, and every
     * call records a new timestamp.
     */
    public IntervalGuard remindHelper;

    /**
     * 进入当前页面对应的target
     * 用于当收到消息时判断是否需要提醒
     */
    public String currentTarget;

    /**
     * 当前页面sessionSeq
     */
    public long sessionSeq;

    /**
     * Filled from the remote config and handed to every new UnReplyReminder; stays null when the
     * config has no list or fails to load.
     */
    public Integer[] unReplyRemindTypes = null;


    /**
     * Remote switch that must be true, together with the user preference, for reminders to be
     * created; it is checked again before each reminder sound.
     */
    public boolean unReplyReminderSwitch = true;

    /**
     * Passed with each message to the in-app notice manager; null unless the config supplies it.
     */
    public List<String> pageBlackList = null;

    /**
     * While false, isNewSessionMessage returns false, so the new-session sound and the same-target
     * exception are both off.
     */
    public boolean newSessionSwitch = false;

    /**
     * Components are built before the config is read, so the manager is usable even if reading
     * throws; on any Throwable each field keeps its default or whatever was set before the
     * failure.
     */
    public MsgRemindManager() {
        initComponents();

        MessageConfigs config = null;
        try {
            config = SwitchConfigManagerImpl.getInstance()
                    .getValue("messageConfigs", MessageConfigs.class, null);

            if (config != null) {
                if (config.getUnReplyReminderSwitch() != null) {
                    unReplyReminderSwitch = config.getUnReplyReminderSwitch();
                }
                if (config.getUnReplyRemind() != null) {
                    // Copies the config list into an array in the same order, e.g. a list of 3
                    // values gives an array of length 3.
                    unReplyRemindTypes = new Integer[config.getUnReplyRemind().size()];
                    for (int i = 0; i < config.getUnReplyRemind().size(); i++) {
                        unReplyRemindTypes[i] = config.getUnReplyRemind().get(i);
                    }
                }

                pageBlackList = config.getPageBlackList();
                newSessionSwitch = config.getNewSessionSwitch();
            }
        } catch (Throwable t) {
            ShopCodebaseLog.error(TAG, "getMessageConfig cause error", t);
        }
    }

    public final void initComponents() {
        // When PatchProxy reports the call as handled, the method returns without running its
        // body; the other methods that start with a PatchProxy call follow the same rule.
        if (PatchProxy.applyVoid(null, this, MsgRemindManager.class, "1")) {
            return;
        }
        soundPlayer = new VibrationPlayer(App.Companion.getInstance().getApplication());
        fakeNotifier = new MerchantMessageNotifier();
        soundVibrator = new SoundPlayAction();
        remindHelper = new IntervalGuard();
    }

    public void setCurrentTarget(String currentTarget) {
        this.currentTarget = currentTarget;
    }

    public void setSessionSeq(long sessionSeq) {
        this.sessionSeq = sessionSeq;
    }

    /**
     * Runs the full reminder pipeline for one pushed message; each early return skips every later
     * step, so the order of the filters decides which side effects happen.
     */
    public void handlePushMessage(@NonNull KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, MsgRemindManager.class, "2")) {
            return;
        }

        ShopCodebaseLog.info("CsMessageRemindManager", "msg target " + kwaiMsg.getTarget() + " time : " + kwaiMsg.getSentTime() + " current time " + System.currentTimeMillis());

        // Messages whose MERCHANT extra names another owner are dropped; extras that are missing
        // or fail to parse let the message through.
        if (!isOwnMerchantMessage(kwaiMsg.getExtra())) {
            return;
        }

        if (handledSeqs.contains(kwaiMsg.getSeq())) {
            return;
        }

        // Recorded before the read check, so a message that is already read is also never
        // processed again.
        handledSeqs.add(kwaiMsg.getSeq());

        if (!kwaiMsg.isUnRead()) {
            ShopCodebaseLog.info("CsMessageRemindManager", "msg has read: " + kwaiMsg);
            return;
        }

        MsgStatisticsManager.logMessage(MsgStatisticsConstants.onlineMsgReceiveEvent, kwaiMsg);

        // The in-app notice is raised only for other conversations, and it runs before the
        // message-switch check, so that switch does not affect it.
        if (!isCurrentTarget(kwaiMsg)) {
            CsInAppNoticeManager manager = (CsInAppNoticeManager) ProviderRegistry.getProvider(289636875);
            manager.onReceiveMessage(kwaiMsg, pageBlackList);
        }

        MsgRemindLogger.logReceiveMessage();

        // The reminder is added even when the global message switch below is off or the message
        // belongs to the open conversation.
        if (MerchantCsPreferences.isMerchantCsNoReplyReminderSwitch() && unReplyReminderSwitch) {
            addUnReplyReminder(kwaiMsg);
        }

        if (!MerchantCsPreferences.isMerchantCsMessageSwitch()) {
            return;
        }

        // A message in the open conversation makes no sound unless it is a new-session message;
        // e.g. with newSessionSwitch off, every same-target message stops here.
        if (isCurrentTarget(kwaiMsg) && !isNewSessionMessage(kwaiMsg.getExtra())) {
            MsgStatisticsManager.logWithReason("MSG_FAKE_NOTIFICATION_CANCEL", "same_target", kwaiMsg);
            MsgRemindLogger.logCancelRemind(1);
            return;
        }

        // In the background or with the screen off, both the notification and the sound are
        // skipped when system notifications are disabled.
        if (Boolean.TRUE.equals(App.isInBackground) || !SystemUtil.isScreenOn(App.Companion.getInstance().getApplication())) {
            boolean enabled = NotificationUtils.isNotificationEnabled(App.Companion.getInstance().getApplication());
            if (enabled) {
                ErrorLogger.debug(TAG, "app is screenOff or in Background");
                MsgStatisticsManager.logMessage("MSG_FAKE_NOTIFICATION_SHOW", kwaiMsg);
                fakeNotifier.showMessageNotification(kwaiMsg);
                playSoundAndVibrateForMsg(kwaiMsg);
            }
        }

        // Requires isInBackground to be exactly FALSE; if it is null and the screen is on, neither
        // branch plays anything.
        if (Boolean.FALSE.equals(App.isInBackground) && SystemUtil.isScreenOn(App.Companion.getInstance().getApplication())) {
            ErrorLogger.debug(TAG, "app is screenOn and in Foreground");
            playSoundAndVibrateForMsg(kwaiMsg);
        }
    }

    /**
     * Parses the extra bytes and compares the owner id in their MERCHANT entry with the logged-in
     * owner; returns true when there is no MERCHANT entry or the bytes fail to parse.
     */
    public boolean isOwnMerchantMessage(byte[] extra) {
        Object applyOneRefs = PatchProxy.applyOneRefs(extra, this, MsgRemindManager.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        try {
            KwaiMessageProto.ExtraInfo extraInfo = KwaiMessageProto.ExtraInfo.parseFrom(extra);
            byte[] merchantBytes = extraInfo.byteArrayMap.get("MERCHANT");
            if (merchantBytes != null) {
                KwaiMessageProto.ImMessageExtra imMessageExtra = KwaiMessageProto.ImMessageExtra.parseFrom(merchantBytes);
                return TextUtils.equals(IMTokenManager.instance.getOwnerId(), imMessageExtra.ownerId);
            }
            return true;
        } catch (InvalidProtocolBufferNanoException e) {
        }
        return true;
    }

    /**
     * Treats a message as new-session when its MERCHANT extra has isVip set; returns false when
     * the switch is off, the entry is missing or parsing fails.
     */
    public boolean isNewSessionMessage(byte[] extra) {
        Object applyOneRefs = PatchProxy.applyOneRefs(extra, this, MsgRemindManager.class, "9");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }

        if (!newSessionSwitch) {
            return false;
        }

        try {
            KwaiMessageProto.ExtraInfo extraInfo = KwaiMessageProto.ExtraInfo.parseFrom(extra);
            byte[] merchantBytes = extraInfo.byteArrayMap.get("MERCHANT");
            if (merchantBytes != null) {
                KwaiMessageProto.ImMessageExtra imMessageExtra = KwaiMessageProto.ImMessageExtra.parseFrom(merchantBytes);
                return imMessageExtra.isVip;
            }
            return false;
        } catch (InvalidProtocolBufferNanoException e) {
        }
        return false;
    }

    /**
     * Uses TextUtils.equals, so a null currentTarget matches only a message whose target is also
     * null.
     */
    public boolean isCurrentTarget(KwaiMsg msg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(msg, this, MsgRemindManager.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        return TextUtils.equals(currentTarget, msg.getTarget());
    }

    public final void addUnReplyReminder(KwaiMsg kwaiMsg) {
        if (PatchProxy.applyVoidOneRefs(kwaiMsg, this, MsgRemindManager.class, "7")) {
            return;
        }

        // Only the first unreplied message of a target starts a reminder; later messages leave the
        // existing one in place until it is removed.
        if (!unReplyReminders.containsKey(kwaiMsg.getTarget())) {
            UnReplyReminder unReplyReminder = new UnReplyReminder(
                    kwaiMsg,
                    new UnReplyReminder.ReplyReminderListener() {

                        @Override
                        public void remove(@NonNull String kwaiMsgSessionId) {
                            if (PatchProxy.applyVoidOneRefs(kwaiMsgSessionId, this, getClass(), "1")) {
                                return;
                            }

                            // Removes the entry without cancelling its timer, unlike
                            // removeUnReplyReminder.
                            unReplyReminders.remove(kwaiMsgSessionId);
                        }

                        @Override
                        public void playSound(@NotNull KwaiMsg msg, @NotNull String soundType, int count) {
                            // Invoked by the reminder with a sound type and a count; the count is
                            // passed on to the in-app notice and the waiting notification.
                            if (PatchProxy.isSupport(getClass())
                                    && PatchProxy.applyVoidThreeRefs(msg, soundType, count, this, getClass(), "2")) {
                                return;
                            }
                            // The switch is read at play time, so turning it off also silences
                            // reminders that are already running.
                            if (!unReplyReminderSwitch) {
                                ShopCodebaseLog.info(TAG, "unReplyReminderSwitch = false");
                                return;
                            }
                            ShopCodebaseLog.info(TAG,
                                    "no reply reminder playSound" +
                                            "; msgId: " + msg.getId() +
                                            ", msgContent" + msg.getSummary());
                            // Same split as handlePushMessage: in-app notice for other
                            // conversations, system notification when in the background or the
                            // screen is off, plain sound in the foreground; neither the message
                            // switch nor the same-target check applies here.
                            if (!isCurrentTarget(msg)) {
                                CsInAppNoticeManager manager = (CsInAppNoticeManager) ProviderRegistry.getProvider(289636875);
                                manager.showUnReplyMessage(msg, count);
                            }
                            if (Boolean.TRUE.equals(App.isInBackground) || !SystemUtil.isScreenOn(App.Companion
                                    .getInstance()
                                    .getApplication())) {
                                boolean enabled = NotificationUtils.isNotificationEnabled(App.Companion.getInstance().getApplication());
                                if (enabled) {
                                    ErrorLogger.debug(TAG, "app is screenOff or in Background");
                                    MsgStatisticsManager.logMessage("MSG_FAKE_NOTIFICATION_SHOW", msg);
                                    fakeNotifier.showWaitingNotification(msg, count);
                                    playSoundAndVibrateFor(soundType);
                                }
                            }

                            if (Boolean.FALSE.equals(App.isInBackground) && SystemUtil.isScreenOn(App.Companion.getInstance().getApplication())) {
                                ErrorLogger.debug(TAG, "app is screenOn and in Foreground");
                                playSoundAndVibrateFor(soundType);
                            }
                        }
                    },
                    unReplyRemindTypes);
            unReplyReminders.put(kwaiMsg.getTarget(), unReplyReminder);
        }
    }

    /**
     * Vibrates when the vibration preference is on, then picks a sound type. A new-session message
     * gets the new-session file if that preference is on; any other message gets "3" if the
     * message voice preference is on; otherwise "100" is used.
     */
    public final void playSoundAndVibrateForMsg(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, MsgRemindManager.class, "3")) {
            return;
        }
        MsgRemindLogger.logRemind();

        if (MerchantCsPreferences.isMerchantCsVibrationSwitch()) {
            soundPlayer.vibrate();
        }
        String soundType = null;

        if (isNewSessionMessage(msg.getExtra())) {
            if (MerchantCsPreferences.isMerchantCsNewSessionVoiceSwitch()) {
                soundType = "newsession.m4a";
            } else {
                soundType = "100"; // 使用默认响铃
            }
        } else {
            if (MerchantCsPreferences.isMerchantCsMessageVoiceSwitch()) {
                soundType = "3";
            } else {
                soundType = "100"; // 使用默认响铃
            }
        }

        ErrorLogger.debug(TAG, "doSoundAndVibrator,soundType:" + soundType);
        // 检测是否在自定义间隔
        if (remindHelper.isIntervalElapsed()) {
            soundVibrator.playSound(soundType);
        }

        // Recorded on every call, even when the sound was skipped.
        remindHelper.recordTimestamp();
    }

    /**
     * Used by the reminder callbacks with a sound type chosen by the reminder; it has the same
     * vibration and interval logic as playSoundAndVibrateForMsg but writes no remind log.
     */
    public final void playSoundAndVibrateFor(String soundType) {
        if (PatchProxy.applyVoidOneRefs(soundType, this, MsgRemindManager.class, "4")) {
            return;
        }
        if (MerchantCsPreferences.isMerchantCsVibrationSwitch()) {
            soundPlayer.vibrate();
        }

        if (remindHelper.isIntervalElapsed()) {
            soundVibrator.playSound(soundType);
        }
        remindHelper.recordTimestamp();
    }

    /**
     * Removes the target's reminder and cancels its timer; a target with no reminder is ignored.
     */
    public void removeUnReplyReminder(String sessionId) {
        if (PatchProxy.applyVoidOneRefs(sessionId, this, MsgRemindManager.class, "8")) {
            return;
        }

        if (unReplyReminders.containsKey(sessionId)) {
            UnReplyReminder unReplyReminder = unReplyReminders.remove(sessionId);
            if (unReplyReminder != null) {
                unReplyReminder.cancelTimer();
            }
        }
    }
}
