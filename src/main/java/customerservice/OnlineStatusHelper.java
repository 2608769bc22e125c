/*
 * Handles customer-service staff online status: it maps status codes to icons, shows a status menu
 * popup and shows an offline dialog. Confirming the dialog calls checkStaffStatus, which asks
 * MessageApi to set status 1. A non-null response with result 1 then posts a
 * CsStaffStatusDataEvent on RxBus and resends the message. If the returned status is 1, sessions
 * are also pulled, provided the pull-session switch is on. The popup, dialog, status and session
 * methods first offer the call to PatchProxy and return when it handles it.
 */
package customerservice;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.MessageSendResultHelper;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.home.data.CsStaffStatusDataEvent;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kuaishou.merchant.message.network.request.PullSessionRequestBody;
import com.kuaishou.merchant.message.widget.menu.MenuPopupWindow;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.robust.PatchProxy;

import app.config2.SwitchConfigManagerImpl;

import app.model.ChatParams;

import app.dialog.DialogHelper;

import app.log.ErrorLogger;

import app.res.DrawableIds;
import app.config3.ResIds;

import merchant.message.api.MessageApi;

import app.registry.ProviderRegistry;

import app.rx.SchedulerHolder;

import java.util.Arrays;
import java.util.List;

import app.resource2.ResourceUtils;

import im.chat.ChatMessageManager;

public class OnlineStatusHelper {

    public static final String TAG = "OnlineStatusHelper";
    /**
     * The codes 1, 2 and 4 passed here map in getStatusIcon to the same icons these options use.
     */
    public static final ChatParams onlineOption = new ChatParams(DrawableIds.statusOnline, ResIds.statusOnlineText, 1);
    public static final ChatParams busyOption = new ChatParams(DrawableIds.statusBusy, ResIds.statusBusyText, 2);
    public static final ChatParams awayOption = new ChatParams(DrawableIds.statusAway, ResIds.statusAwayText, 4);
    public static final List<ChatParams> statusOptions = Arrays.asList(onlineOption, busyOption, awayOption);
    /** The options the status popup shows: the same list as {@link #statusOptions}. */
    public static final List<ChatParams> POPUP_TYPE = statusOptions;

    /**
     * Returns the icon for the given staff status code.
     */
    @DrawableRes
    public static int getStatusIcon(int status) {
        // 0 gives offline, 2 and 3 busy, and 4 away; 1 and any other value fall through to online,
        // so 7 shows the online icon.
        switch (status) {
            case 0: {
                return DrawableIds.statusOffline;
            }
            case 2:
            case 3: {
                return DrawableIds.statusBusy;
            }
            case 4: {
                return DrawableIds.statusAway;
            }
        }
        return DrawableIds.statusOnline;
    }

    public static void showStatusPopup(@NonNull Activity activity, @NonNull View view, @NonNull List<ChatParams> options,
                                       MenuPopupWindow.OnItemSelectedListener listener) {
        if (PatchProxy.applyVoidFourRefs(activity, view, options, listener, null, OnlineStatusHelper.class, "1")) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int headH = view.getHeight();
        // y is the view's vertical middle on screen plus 10 dp; a top of 200 px, a height of 80 px
        // and 10 dp = 30 px give y = 270.
        int y = location[1] + headH / 2 + ResourceUtils.dip2px(10.0f);

        // Fixed 15 dp from the screen's left edge with NO_GRAVITY, independent of the view's own x
        // position.
        final int PopupX = ResourceUtils.dip2px(15.0f);

        PopupWindow popup = new MenuPopupWindow(activity, options, listener);

        // On a finishing activity the popup is built but never shown.
        if (!activity.isFinishing()) {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, PopupX, y);
        }
    }

    public static void checkStaffStatus(final KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, OnlineStatusHelper.class, "3")) {
            return;
        }
        MessageApi API = (MessageApi) ProviderRegistry.getProvider(1785634953);
        // Requests status 1 and handles the response on the UI scheduler; isResponseValid drops
        // null responses, and errors are only logged as warnings with their message.
        API.updateAssistantStatus(1).map(new com.velbeno.retrofit.consumer.c_2<>())
                .observeOn(SchedulerHolder.UI_SCHEDULER)
                .filter(response -> isResponseValid(response))
                .subscribe(response -> handleStaffStatus(msg, response),
                        throwable -> ErrorLogger.logWarn("OnlineStatusHelper", "update status catch err: " + throwable.getMessage()));
    }

    public static void pullSession() {
        if (PatchProxy.applyVoid(null, null, OnlineStatusHelper.class, "4")) {
            return;
        }
        // Sessions are pulled only when this switch reads true; false is passed as the default
        // value.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue(
                "merchantPullSessionSwitch", false)) {
            MessageApi API = (MessageApi) ProviderRegistry.getProvider(1785634953);
            // The outcome is only logged; nothing else reacts to the result or the error.
            API.pullSession(new PullSessionRequestBody(true)).map(new com.velbeno.retrofit.consumer.c_2<>())
                    .observeOn(SchedulerHolder.UI_SCHEDULER)
                    .subscribe(result -> logPullSessionResult(result),
                            throwable -> logPullSessionError(throwable));
        }
    }

    public static void sendOfflineMessage(final KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, OnlineStatusHelper.class, "5")) {
            return;
        }
        // Sends through the chat manager for the message's sub-business. Success needs no action,
        // and a failure is reported through MessageSendResultHelper against the current activity.
        ChatMessageManager.getInstance(msg.getSubBiz()).sendMessage2(msg, new KwaiSendMessageCallback() {
            @Override
            public void onSendSuccess(KwaiMsg kwaiMsg) {
            }

            @Override
            public void onSendFailed(@Nullable KwaiMsg kwaiMsg, int errorCode, String errorMessage, @Nullable byte[] extraData) {
                // The inner-class patch hook is consulted only when PatchProxy supports this
                // anonymous class.
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidFourRefs(kwaiMsg, errorCode, errorMessage, extraData, this, getClass(), "1")) {
                    return;
                }
                // A failure with a null message is ignored without any report.
                if (kwaiMsg != null) {
                    MessageSendResultHelper.onSendError(App.holder.getApp().getCurrentActivity(), kwaiMsg, errorCode, errorMessage, extraData);
                }
            }
        });
    }

    /**
     * Filter predicate for checkStaffStatus; a null response ends the chain before
     * handleStaffStatus runs.
     */
    public static boolean isResponseValid(CsStaffStatusResponse response) throws Exception {
        return response != null;
    }

    public static void handleStaffStatus(final KwaiMsg msg, CsStaffStatusResponse response) throws Exception {
        // Only result 1 acts. The event is dispatched and the message resent even when mData is
        // null, but pulling sessions needs a non-null mData with mStatus 1.
        if (response.result == 1) {
            RxBus.INSTANCE.dispatch(new CsStaffStatusDataEvent(response.mData));
            sendOfflineMessage(msg);

            if (response.mData != null && response.mData.mStatus == 1) {
                pullSession();
            }
        }
    }

    public static void showOfflineDialog(final Activity activity, final KwaiMsg msg) {
        if (PatchProxy.applyVoidTwoRefs(activity, msg, null, OnlineStatusHelper.class, "2")) {
            return;
        }
        try {
            // The lambda given to g0 calls onOfflineConfirm, which restarts the status check; any
            // exception while building or showing the dialog is logged instead of thrown.
            DialogHelper.applyStyle(new com.kwai.library.widget.popup.dialog.DialogHandle.Builder(activity)
                    .k0(ResIds.offlineDialogMessage)
                    .w0(ResIds.offlineDialogPositiveText)
                    .u0(ResIds.offlineDialogNegativeText)
                    .g0((dialog, view) -> onOfflineConfirm(msg, dialog, view))
                    .t(true)).N(PopupInterface.p);
        } catch (Exception e) {
            ErrorLogger.logError("OnlineStatusHelper", "handleCustomerServiceOfflineError" + e.getMessage());
        }
    }

    /**
     * Ignores the dialog and view and only starts checkStaffStatus for the message.
     */
    public static void onOfflineConfirm(KwaiMsg msg, com.kwai.library.widget.popup.dialog.DialogHandle dialog, View v) {
        checkStaffStatus(msg);
    }

    public static void logPullSessionResult(Result result) throws Exception {
        ErrorLogger.logInfo("OnlineStatusHelper", "pull session result: " + result.result);
    }

    public static void logPullSessionError(Throwable throwable) throws Exception {
        ErrorLogger.logWarn("OnlineStatusHelper", "pull session catch err: " + throwable.getMessage());
    }
}
