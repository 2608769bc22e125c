/*
 * Maps customer-service staff status codes to icons, shows a status menu under a button, and runs
 * the offline flow. In that flow, showOfflineDialog builds a dialog whose click handler calls
 * queryStaffStatus. queryStaffStatus fetches staff status through MessageApi, switches to the UI
 * thread, and drops null responses. For a response with result 1, handleStatusResponse posts a
 * CsStaffStatusDataEvent on RxBus and then resends the original message through sendOfflineNotice.
 * A failed send of a non-null message is passed to SendErrorHandler. Several methods first offer
 * the call to PatchProxy and return at once when it reports the call handled.
 */
package com.kuaishou.merchant.message.home.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.rxbus.RxBus;
import com.kuaishou.merchant.message.home.data.CsStaffStatusDataEvent;
import com.kuaishou.merchant.message.home.data.CsStaffStatusResponse;
import com.kuaishou.merchant.message.widget.menu.MessageMenuPopup;
import com.kwai.imsdk.KwaiSendMessageCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogHandle;
import com.kwai.robust.PatchProxy;

import velvalia.HostRule;

import resids.DrawableIds;
import resids.StringIds2;

import java.util.Arrays;
import java.util.List;

import provider.ApiProvider;

import send.SendErrorHandler;

import dialog.DialogStyleHelper;

import csstaff.CsStaffItem;

import schedulers.Schedulers2;

import dimen.ResourceUtils;

import logging.Logger2;

import merchant.message2.MessageApi;

/**
 * 负责处理在线状态
 */
public class OnlineStatusHelper {

    public static final String LOG_TAG = "OnlineStatusHelper";
    /**
     * Each item pairs an icon, a label string and a status code; codes 1, 2 and 4 line up with
     * getStatusIcon, where 1 falls to the default online icon.
     */
    public static final CsStaffItem statusItemOnline = new CsStaffItem(
            DrawableIds.ic_merchant_message_cs_status_online,
            StringIds2.merchant_message_cs_status_online,
            1);

    public static final CsStaffItem statusItemBusy = new CsStaffItem(
            DrawableIds.ic_merchant_message_cs_status_busy,
            StringIds2.merchant_message_cs_status_busy,
            2);

    public static final CsStaffItem statusItemAway = new CsStaffItem(
            DrawableIds.ic_merchant_message_cs_status_away,
            StringIds2.merchant_message_cs_status_away,
            4);

    /**
     * Arrays.asList yields a fixed-size list in the order online, busy, away; add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<CsStaffItem> statusItems = Arrays.asList(
            statusItemOnline,
            statusItemBusy,
            statusItemAway
    );

    /**
     * 根据客服状态返回对应图标
     */
    @DrawableRes
    public static int getStatusIcon(int status) {
        // 0 is offline, 2 and 3 both show busy, 4 is away, and any other value (1, negatives,
        // unknown codes) shows online; for example, status 3 returns the busy icon.
        switch (status) {
            case 0:
                return DrawableIds.ic_merchant_message_cs_status_offline;
            case 2:
            case 3:
                return DrawableIds.ic_merchant_message_cs_status_busy;
            case 4:
                return DrawableIds.ic_merchant_message_cs_status_away;
            default:
                return DrawableIds.ic_merchant_message_cs_status_online;
        }
    }

    public static void showOfflineDialog(Activity activity, KwaiMsg message) {
        // A true result means PatchProxy already handled the call, so the normal body is skipped.
        if (PatchProxy.applyVoidTwoRefs(activity, message, null, OnlineStatusHelper.class, "2")) {
            return;
        }
        // Failures while building or showing the dialog are logged rather than thrown to the
        // caller.
        try {
            // The click lambda captures message, so the same message object is resent later if the
            // status check succeeds.
            DialogHandle.Builder dialogBuilder =
                    (DialogHandle.Builder) new DialogHandle.Builder(activity)
                            .f0(StringIds2.merchant_message_dialog_offline_title)
                            .p0(StringIds2.merchant_message_dialog_offline_subtitle)
                            .n0(StringIds2.merchant_message_dialog_offline_cancel)
                            .b0((popupDialog1, view) -> onOfflineDialogClick(message, popupDialog1, view))
                            .r(true);
            DialogStyleHelper.applyStyle(dialogBuilder).I(PopupInterface.o);
        } catch (Exception e) {
            Logger2.logError(LOG_TAG, "handleCustomerServiceOfflineError" + e.getMessage());
        }
    }

    /**
     * The dialog and view arguments are ignored; a click only starts the status query for the
     * captured message.
     */
    public static void onOfflineDialogClick(KwaiMsg message, DialogHandle popupDialog, View view) {
        queryStaffStatus(message);
    }

    public static void handleStatusResponse(KwaiMsg message, CsStaffStatusResponse response) throws Exception {
        // Only result 1 counts as success; any other value does nothing and logs nothing, and the
        // event is posted before the resend starts.
        if (response.result == 1) {
            RxBus.INSTANCE.post(new CsStaffStatusDataEvent(response.mData));
            sendOfflineNotice(message);
        }
    }

    /**
     * The request asks getStaffStatus with argument 1. After observeOn, the filter and
     * handleStatusResponse run on the UI scheduler, and request errors reach the logging consumer.
     */
    public static void queryStaffStatus(KwaiMsg message) {
        if (PatchProxy.applyVoidOneRefs(message, null, OnlineStatusHelper.class, "3")) {
            return;
        }
        ((MessageApi) ApiProvider.get(1785634953)).getStaffStatus(1)
                .map(new com.velbeno.retrofit.consumer.c_2<>())
                .observeOn(Schedulers2.UI)
                .filter(response -> isValidResponse(response))
                .subscribe(response -> handleStatusResponse(message, response),
                        throwable -> Logger2.logError(LOG_TAG, "update status catch err: " + throwable.getMessage()));
    }

    public static void sendOfflineNotice(KwaiMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, null, OnlineStatusHelper.class, "4")) {
            return;
        }
        // The message goes through the HostRule instance selected by the message's own sub-biz.
        HostRule.getInstance(msg.getSubBiz()).sendMessage(msg, new KwaiSendMessageCallback() {
            @Override
            public void onSendSuccess(KwaiMsg kwaiMsg) {

            }

            @Override
            public void onSendFailed(@Nullable KwaiMsg msg, int errorCode, String errorMsg, @Nullable byte[] e2eData) {
                // isSupport is checked before applyVoidFourRefs, so the patch lookup runs only
                // when a patch exists for this anonymous class.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(msg, errorCode, errorMsg, e2eData, this, getClass(), "1")) {
                    return;
                }
                // This msg is the callback parameter, which shadows the outer one; a null failed
                // message skips error handling.
                if (msg != null) {
                    SendErrorHandler.handle(App.holder.get().getContext(), msg, errorCode, errorMsg, e2eData);
                }
            }
        });
    }

    /**
     * Serves as the stream filter, so only null responses are dropped.
     */
    public static boolean isValidResponse(CsStaffStatusResponse response) throws Exception {
        return response != null;
    }

    /**
     * 展示客服状态切换菜单
     */
    public static void showStatusMenu(
            @NonNull Activity activity, @NonNull View searchButton, @NonNull List<CsStaffItem> items,
            MessageMenuPopup.MessageMenuListener listener) {
        if (PatchProxy.applyVoidFourRefs(activity, searchButton, items, listener, null, OnlineStatusHelper.class, "1")) {
            return;
        }
        // getLocationOnScreen fills location with the button's top-left screen coordinates as x,
        // y.
        int[] location = new int[2];
        searchButton.getLocationOnScreen(location);
        int buttonHeight = searchButton.getHeight();
        // For example, top 200 px, height 100 px and 10 dp = 30 px gives y = 200 + 50 + 30 = 280;
        // buttonHeight / 2 is integer division. x is a fixed 15 dp offset, independent of the
        // button.
        int y = location[1] + buttonHeight / 2 + ResourceUtils.dpToPx(10.0F);
        int x = ResourceUtils.dpToPx(15.0F);
        final MessageMenuPopup menuPopup = new MessageMenuPopup(activity, items, listener);
        // The popup is built regardless, but shown only while the activity is not finishing, with
        // gravity 0 and the computed x, y.
        if (!activity.isFinishing()) {
            menuPopup.showAtLocation(searchButton, 0, x, y);
        }
    }

}
