/*
 * Sends a device and network diagnostic payload, as a pass-through message, to the first online
 * conversation of target type 0, and logs the receive latency of such payloads that arrive from
 * others. register resets the counters and installs two listeners. Conversation extra changes
 * trigger sendForConversations, and incoming pass-throughs go to onPassThroughReceived. One
 * successful send sets sendInProgress and removes the extra-change listener, while failures are
 * counted up to MAX_SEND_FAILURES. Receiving stops after MAX_RECEIVE_TIMES payloads. unregister
 * removes both listeners and disposes pending work but does not reset the counters.
 */
package im.passthrough;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.merchant.core.App;
import com.kuaishou.protobuf.immessage.nano.KwaiPassThroughProto.PassThroughPayload;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.OnKwaiConversationExtraChangeListener;
import com.kwai.imsdk.UserStatus;
import com.kwai.imsdk.internal.OnKwaiPassThroughListener;

import merchant.scheduler.SchedulerHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.resource2.JsonBuilder;

import im.conversation.ConversationManager;

import app.account.LoginPlugin;

import im.chat.ChatMessageManager;

import merchant.network.NetworkUtils;

import app.service2.ServiceRegistry;

import app.registry.ProviderRegistry;

import app.cache5.MerchantLog;

import app.config9.MerchantAppConfig;

public class PassThroughManager {
    /**
     * Sends stop once failCount reaches this value, because the check uses >=.
     */
    public static final int MAX_SEND_FAILURES = 5;
    /**
     * The count is pre-incremented, so 10 payloads are processed and the 11th valid one removes
     * the listener instead.
     */
    public static final int MAX_RECEIVE_TIMES = 10;

    @Nullable
    public Disposable sendDisposable;
    /**
     * Each received payload replaces this field, so only the latest parse-and-log subscription is
     * disposed by removeReceiveListener.
     */
    @Nullable
    public Disposable receiveDisposable;
    /**
     * Counts every failed send attempt, including attempts that found no online conversation.
     * resetCounters clears it.
     */
    public int failCount;
    public int receiveCount;
    // set once a pass-through has been sent successfully, blocks further sends
    public boolean sendInProgress;

    /**
     * Both listeners are held as fields so the same instances can be passed to the remove calls
     * later.
     */
    public OnKwaiPassThroughListener passThroughListener = (passThrough, type, targetId) -> onPassThroughReceived(passThrough, type, targetId);
    public OnKwaiConversationExtraChangeListener extraChangeListener = (list, str, params) -> onConversationExtraChange(list, str, params);

    private void onConversationExtraChange(List<KwaiConversation> list, String s, int i) {
        sendForConversations(list);
    }

    /**
     * Identity conversion that lets flatMapIterable emit the conversations one by one.
     */
    public static Iterable<KwaiConversation> toIterable(List<KwaiConversation> list) throws Exception {
        return list;
    }

    public final boolean isSending() {
        return sendInProgress;
    }

    public final void setSending(boolean sending) {
        sendInProgress = sending;
    }

    /**
     * Returns true only for a non-null conversation of target type 0 whose "online_status" extra
     * is a UserStatus with status 1. Extra info of another class makes the cast throw, which fails
     * the send pipeline.
     */
    public static boolean isOnline(KwaiConversation conversation) throws Exception {
        if (conversation == null) {
            return false;
        }

        if (conversation.getTargetType() != 0) {
            return false;
        }

        UserStatus status = (UserStatus) conversation.fetchExtraInfo("online_status");
        return status != null && status.getStatus() == 1;
    }

    /**
     * Both timestamps are set just before serializing. The receiver subtracts sendTimestamp from
     * its own clock to get time_cost.
     */
    public final Observable<Boolean> sendPassThrough(@NonNull PassThroughPayload passThrough) {
        MerchantLog.info("REN-IM-GM prepare send the passthrough: " + passThrough.toString());

        passThrough.sendTimestamp = System.currentTimeMillis();
        passThrough.createTimestamp = System.currentTimeMillis();

        // 1001 is the custom content type used for these pass-through messages
        return ChatMessageManager.getInstance("MERCHANT")
                .sendPassThroughAsync(passThrough.toTargetId, passThrough.toConversationType, 1001,
                        MessageNano.toByteArray(passThrough));
    }

    /**
     * Fills sender fields from the logged-in user, current network, OS SDK level, app version and
     * device, and copies the destination from the conversation.
     */
    @NonNull
    public final PassThroughPayload buildPassThroughProto(@NonNull KwaiConversation conversation) {
        PassThroughPayload passThrough = new PassThroughPayload();

        passThrough.fromUid = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        App.Companion companion = App.Companion;
        passThrough.fromNetwork = NetworkUtils.getNetworkType(companion.requireInstance().getApplication());
        passThrough.fromOsVersion = String.valueOf(Build.VERSION.SDK_INT);
        passThrough.fromAppVersion = MerchantAppConfig.getAppVersion();
        passThrough.fromDeviceModel = Build.MODEL;
        passThrough.fromDeviceId = MerchantAppConfig.getDeviceIdentifier(companion.requireInstance().getApplication());
        passThrough.toTargetId = conversation.getTarget();
        passThrough.toConversationType = conversation.getTargetType();

        return passThrough;
    }

    @Nullable
    public final String buildReceiveLogParams(@NonNull PassThroughPayload passThrough, long receiveTime) {
        // For example, sent at 1000 and received at 1250 gives 250 ms. Because the two timestamps
        // come from different devices' clocks, the value can be skewed or even negative.
        long costTime = receiveTime - passThrough.sendTimestamp;
        return JsonBuilder.create()
                .putString("from_uid", passThrough.fromUid)
                .putNumber("from_network", passThrough.fromNetwork)
                .putString("from_os_version", passThrough.fromOsVersion)
                .putString("from_app_version", passThrough.fromAppVersion)
                .putString("from_device_model", passThrough.fromDeviceModel)
                .putString("from_device_id", passThrough.fromDeviceId)
                .putNumber("to_conversation_type", passThrough.toConversationType)
                .putNumber("time_cost", costTime)
                .build();
    }

    /**
     * Null or empty payloads and payloads whose type is not 1001 return without touching
     * receiveCount. receiveTime is taken on entry, so time_cost excludes the later parse and
     * logging.
     */
    @SuppressLint("CheckResult")
    public final void onPassThroughReceived(@Nullable byte[] passThrough, int passThroughType, String targetId) {
        long receiveTime = System.currentTimeMillis();
        MerchantLog.info("REN-IM-GM start receive the passthrough.");
        if (passThrough != null && passThrough.length > 0) {

            if (passThroughType != 1001) {
                MerchantLog.info("REN-IM-GM the passthrough contentType is error.");
                return;
            }

            if (++receiveCount > MAX_RECEIVE_TIMES) {
                MerchantLog.info("REN-IM-GM removePassThroughReceive for reaching maxReceiveTimes.");
                removeReceiveListener();
                return;
            }

            // Parsing and JSON building run on the io scheduler and logging runs on main. A
            // malformed payload ends up in logCustomEventError.
            receiveDisposable = Observable.fromCallable(() -> parsePassThrough(passThrough))
                    .map(pt -> toReceiveLog(receiveTime, pt))
                    .subscribeOn(SchedulerHolder.ioScheduler)
                    .observeOn(SchedulerHolder.mainScheduler)
                    .subscribe(PassThroughManager::logCustomEvent, PassThroughManager::logCustomEventError);

        } else {
            MerchantLog.info("REN-IM-GM the receive content is null.");
        }
    }

    public static void logCustomEvent(String msg) throws Exception {
        MerchantLog.info("REN-IM-GM the customevent is: " + msg);
    }

    public static void logCustomEventError(Throwable error) throws Exception {
        MerchantLog.error("REN-IM-GM send the customevent occure error: ", error);
    }

    public static PassThroughPayload parsePassThrough(byte[] data) throws Exception {
        return PassThroughPayload.parseFrom(data);
    }

    private String toReceiveLog(long receiveTime, PassThroughPayload passThrough) throws Exception {
        return buildReceiveLogParams(passThrough, receiveTime);
    }

    /**
     * When no conversation passes isOnline, firstOrError signals an error and onSendFailure counts
     * it, so five extra-change events with nobody online also stop sending.
     */
    @MainThread
    public final void sendForConversations(@NonNull List<KwaiConversation> convList) {
        // Returns early while a send is in flight, and after a successful send or after
        // MAX_SEND_FAILURES failures, until resetCounters runs again through register.
        if (isSending() || (sendDisposable != null && !sendDisposable.isDisposed())) {
            return;
        }

        // This check only blocks new attempts, so a send already in flight may still finish after
        // this limit is reached.
        if (failCount >= MAX_SEND_FAILURES) {
            return;
        }

        // send to the first online one-to-one conversation
        sendDisposable = Observable.just(convList)
                .flatMapIterable(PassThroughManager::toIterable)
                .filter(PassThroughManager::isOnline)
                .firstOrError()
                .toObservable()
                .map(this::buildPassThroughProto)
                .flatMap(this::sendPassThrough)
                .subscribeOn(SchedulerHolder.ioScheduler)
                .observeOn(SchedulerHolder.mainScheduler)
                .subscribe(this::onSendSuccess, this::onSendFailure);
    }

    /**
     * Any emitted value counts as success, whatever its boolean value. Setting sendInProgress and
     * calling cancelSend means no further sends happen until register runs again.
     */
    private void onSendSuccess(Boolean success) throws Exception {
        setSending(true);
        cancelSend();
        MerchantLog.info("REN-IM-GM send the passthrough success.");
    }

    /**
     * Only the counter changes here. The listener stays installed, so the next extra change
     * retries until the limit is reached.
     */
    private void onSendFailure(Throwable error) throws Exception {
        failCount++;
        MerchantLog.error("REN-IM-GM send the passthrough failed.", error);
    }

    /**
     * Counters are reset before the listeners are added, so re-registering after a success or
     * after exhausted retries allows sending and receiving again.
     */
    public void register() {
        resetCounters();
        ((ConversationManager) ProviderRegistry.getProvider(-1138163629))
                .addExtraChangeListener(extraChangeListener);
        ChatMessageManager.getInstance("MERCHANT").addPassThroughListener(passThroughListener);
    }

    public final void resetCounters() {
        receiveCount = 0;
        failCount = 0;
        sendInProgress = false;
    }

    /**
     * Counters are left as they are, and register clears them.
     */
    public void unregister() {
        removeReceiveListener();
        cancelSend();
    }

    public final void removeReceiveListener() {
        ChatMessageManager.getInstance("MERCHANT").removePassThroughListener(passThroughListener);
        Disposable receiveDisposable = this.receiveDisposable;
        if (receiveDisposable != null) {
            receiveDisposable.dispose();
        }
    }

    /**
     * Removing the extra-change listener here is what stops further send triggers, both after a
     * success and on unregister.
     */
    public final void cancelSend() {
        ((ConversationManager) ProviderRegistry.getProvider(-1138163629))
                .removeExtraChangeListener(extraChangeListener);
        Disposable sendDisposable = this.sendDisposable;
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
    }

}
