/*
 * Turns a pushed merchant message into either a modal popup or a tip-bar broadcast, and sends the
 * matching analytics events. showNotify asks createPopupDialog for a configured dialog builder,
 * which fails unless the given activity is the resumed one. It then uses windowType to either
 * queue a popup controller with PopupManager or hand the message to every registered tip-bar
 * listener. Dialog button taps run the click handlers, which dismiss the dialog, report the
 * message, and log click and POP_CARD events. The static currentMessage is shared state: each
 * popup's visibility wrapper sets it on show so that the shared listener reports the right
 * message, while requestGrayScale separately fills grayScaleMap from the network.
 */
package com.kuaishou.merchant.core.notify;

import resources.R;
import app.account.AnalyticsPlugin;
import app.account.DialogVisibilityListener;
import app.account.LoginPlugin;
import app.activity.ActivityProvider;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;
import app.registry.ProviderRegistry;
import app.service2.ServiceRegistry;
import app.switchmap.PopupNotifyController;
import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;
import api.config.CustomerServiceApi;
import api.config.NetworkUtils2;
import dialog.NotifyDialogBuilder;
import dialog.DialogHelper;
import report.MessageReporter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kuaishou.merchant.core.notify.entity.GrayResult;
import com.kuaishou.merchant.core.notify.entity.VelsaDexInfo;
import com.kuaishou.merchant.core.notify.tipbar.TipBarNotifyListener;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.velbeno.gifshow.widget.popup.KwaiDialogOption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VelsaDexHelper
 */
public class VelsaDexHelper {

    private static final String TAG = "VelsaDexHelper";
    /**
     * These three click labels are sent as the click_type value by reportPopupClick, one for each
     * button handler: close, acknowledge and jump.
     */
    public static final String closeClickAction = "点击关闭";
    public static final String acknowledgeClickAction = "点击我知道了";
    public static final String jumpClickAction = "点击跳转";

    public static final int TIP_STYLE_SINGLE = 1;
    public static final int TIP_STYLE_DOUBLE = 2;

    /**
     * The default style is the double style, value 2.
     */
    public static final int TIP_STYLE_DEFAULT = TIP_STYLE_DOUBLE;

    /**
     * Delegated to by every popup controller created in showNotify. It pauses the message bubble while a
     * popup is visible and resumes it on dismiss, so the two callbacks must stay paired.
     */
    public static final OnVisibilityListener visibilityListener = new OnVisibilityListener() {
        // Nothing happens while a popup is pending; the per-message wrapper still forwards this
        // call here.
        @Override
        public void onPending() {

        }

        @Override
        public void onShow() {
            MessageBubbleSingleTon.Companion.getInstance().pause();

            // Show-start tracking and the dialog-visibility service are notified before the popup
            // report, so both see every show even when no current message is set.
            AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
            analyticsPlugin.trackEvent("seller_notify_alert_show_start" , null , null);
            DialogVisibilityListener listener = (DialogVisibilityListener) ServiceRegistry.getService(-934431353);
            listener.onShow();

            // Reports whatever currentMessage holds when the popup becomes visible, which is the
            // message of the popup being shown.
            if(getCurrentMessage() != null) {
                reportPopupShow(getCurrentMessage());
            }
        }

        @Override
        public void onDismiss() {
            // Dismiss mirrors onShow in reverse order: the bubble resumes first, then the
            // visibility service is told, then the show-end event is tracked.
            MessageBubbleSingleTon.Companion.getInstance().resume();

            DialogVisibilityListener listener = (DialogVisibilityListener) ServiceRegistry.getService(-934431353);
            listener.onDismiss();

            AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
            analyticsPlugin.trackEvent("seller_notify_alert_show_end" , null , null);

        }
    };

    /**
     * Shared by all instances and written by showNotify and by each popup's onShow; the shared
     * listener reads it to know which message to report.
     */
    public static VelsaDexInfo.MessageListBean currentMessage;

    /**
     * 弹窗窗口类型上报
     */
    public static void reportPopupShow(VelsaDexInfo.MessageListBean message) {
        // Builds the exposure parameters straight from the message fields. Any exception, such as
        // one from a null message, is caught and only logged, so a reporting failure does not
        // reach the code showing the popup.
        try {
            Map<String, Object> messageParams = new HashMap<>();
            messageParams.put("msg_code", message.templateCode);
            messageParams.put("msg_label", message.secondLabelName);
            messageParams.put("operate_type", message.jobResource);
            messageParams.put("page_code", message.pageName);
            messageParams.put("popup_type", message.windowType);

            //阅读时间
            messageParams.put("read_time", message.minReadSeconds);

            messageParams.put("task_id", message.batchJobId);
            messageParams.put("msg_id", message.messageIdStr);
            // A null pageName is logged under an empty page code rather than passed through.
            StatLogger2.logEventWithParams(message.pageName != null? message.pageName : "",
                    "ELEMENT_MSG_POPUP", messageParams);
        } catch (Exception e) {
            ShopErrorLog.logMessage(TAG, e.getMessage());
        }

    }

    /**
     * Wraps the shared listener for one message. Setting currentMessage inside onShow, and not
     * only when showNotify runs, matters when several popups are queued. If message A and then B
     * are queued, currentMessage is B after both calls, but when A's popup appears its wrapper
     * resets it to A before the show report.
     */
    private static OnVisibilityListener visibilityListenerFor(final VelsaDexInfo.MessageListBean message) {
        return new OnVisibilityListener() {
            @Override
            public void onPending() {
                visibilityListener.onPending();
            }

            @Override
            public void onShow() {
                currentMessage = message;
                visibilityListener.onShow();
            }

            @Override
            public void onDismiss() {
                visibilityListener.onDismiss();
            }
        };
    }

    public static VelsaDexInfo.MessageListBean getCurrentMessage() {
        return currentMessage;
    }

    /**
     * 弹窗窗口按钮点击上报
     */
    public static void reportPopupClick(VelsaDexInfo.MessageListBean message, String action,
                                         String buttonUrl) {
        // Sends the same fields as the show report plus click_type and jump_url, using
        // logEventWithMap instead of logEventWithParams; exceptions are caught and logged as
        // above.
        try {
            Map<String, Object> messageParams = new HashMap<>();
            messageParams.put("click_type", action);
            messageParams.put("msg_code", message.templateCode);
            messageParams.put("msg_id", message.messageIdStr);
            messageParams.put("msg_label", message.secondLabelName);
            messageParams.put("operate_type", message.jobResource);
            messageParams.put("page_code", message.pageName);
            messageParams.put("task_id", message.batchJobId);
            messageParams.put("jump_url", buttonUrl);

            //阅读时间
            messageParams.put("popup_type", message.windowType);
            messageParams.put("read_time", message.minReadSeconds);

            StatLogger2.logEventWithMap(message.pageName != null? message.pageName : "",
                    "ELEMENT_MSG_POPUP", messageParams);
        } catch (Exception e) {
            ShopErrorLog.logMessage(TAG, e.getMessage());
        }
    }

    /**
     * Runs when the dialog's second button is tapped. The reported state is 1 when the message has
     * no buttonText and 2 when it does.
     */
    private void onAcknowledgeClick(VelsaDexInfo.MessageListBean mMessageBean, NotifyDialogBuilder dialogBuilder, DialogPopup dialog, View view) {

        MessageReporter.report(mMessageBean.messageIdStr,
                TextUtils.isEmpty(mMessageBean.buttonText)? 1 : 2, mMessageBean.pageName);
        dialog.dismiss();

        // 点击我知道了按钮上报
        reportPopupClick(mMessageBean,
                acknowledgeClickAction,
                mMessageBean.buttonUrl != null? mMessageBean.buttonUrl : "");

        Map<String , Object> params = new HashMap<>();

        // The branch depends on the negative text resolved in createPopupDialog. Only an exact
        // match with the literal 取消 also logs show end; any other text counts as a 去查看 click.
        if (dialogBuilder.getNegativeText().equals("取消")) {
            // 关闭
            params.put("clickType" , "关闭");
            AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
            analyticsPlugin.trackEvent("seller_notify_alert_show_end" , null , null);

            AnalyticsPlugin analyticsPlugin1 = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
            analyticsPlugin1.trackEvent("seller_notify_alert_click" , params , null);
        } else {
            // 去查看
            params.put("clickType" , "去查看");
            AnalyticsPlugin analyticsPlugin1 = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
            analyticsPlugin1.trackEvent("seller_notify_alert_click" , params , null);
        }

        // 弹窗一键open直跳上报
        reportPopCardClick(mMessageBean);
    }

    /**
     * Handler for the first button, which is wired only when buttonText is set. It navigates only
     * if hasHandleButton is true and buttonUrl is non-empty, then reports state 1 and logs the
     * click as 去查看, not as a close.
     */
    private void onCloseButtonClick(VelsaDexInfo.MessageListBean mMessageBean, DialogPopup dialog, View view) {
        //如果有操作按钮并且有跳转地址则点击按钮后跳转
        if (mMessageBean.hasHandleButton && !TextUtils.isEmpty(mMessageBean.buttonUrl)) {
            UrlRouter.openUrl(mMessageBean.buttonUrl);
        }
        MessageReporter.report(mMessageBean.messageIdStr, 1, mMessageBean.pageName);
        dialog.dismiss();

        // 点击关闭按钮上报
        reportPopupClick(mMessageBean,
                closeClickAction,
                mMessageBean.buttonUrl != null? mMessageBean.buttonUrl : "");

        // 去查看
        Map<String , Object> params = new HashMap<>();

        params.put("clickType" , "去查看");
        AnalyticsPlugin analyticsPlugin1 = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin1.trackEvent("seller_notify_alert_click" , params , null);

        // 弹窗一键Close直跳上报
        reportPopCardClick(mMessageBean);
    }

    /**
     * Static so that the third-button lambda for windowType 4 can call it directly. Unlike the
     * other handlers it reports state 2, logs show end plus a 关闭 click, and sends no POP_CARD
     * click event.
     */
    public static void onCloseClick(VelsaDexInfo.MessageListBean mMessageBean, DialogPopup dialog, View view) {
        MessageReporter.report(mMessageBean.messageIdStr, 2, mMessageBean.pageName);
        dialog.dismiss();
        // 点击关闭按钮上报
        reportPopupClick(mMessageBean,
                closeClickAction,
                mMessageBean.buttonUrl != null? mMessageBean.buttonUrl : "");

        Map<String , Object> params = new HashMap<>();

        params.put("clickType" , "关闭");
        AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin.trackEvent("seller_notify_alert_show_end" , null , null);

        AnalyticsPlugin analyticsPlugin1 = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin1.trackEvent("seller_notify_alert_click" , params , null);
    }

    /**
     * Jump button handler, wired only for windowType 4. Navigation is gated on buttonText being
     * non-empty, not on buttonUrl.
     */
    private void onJumpClick(VelsaDexInfo.MessageListBean mMessageBean, DialogPopup dialog, View view) {
        if (!TextUtils.isEmpty(mMessageBean.buttonText)) {
            UrlRouter.openUrl(mMessageBean.buttonUrl);
        }
        MessageReporter.report(mMessageBean.messageIdStr, 1, mMessageBean.pageName);
        dialog.dismiss();
        // 点击跳转按钮上报
        reportPopupClick(mMessageBean,
                jumpClickAction,
                mMessageBean.buttonUrl != null? mMessageBean.buttonUrl : "");

        // 去查看
        Map<String , Object> params = new HashMap<>();

        params.put("clickType" , "去查看");
        AnalyticsPlugin analyticsPlugin1 = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin1.trackEvent("seller_notify_alert_click" , params , null);

        // 弹窗一键jump直跳上报
        reportPopCardClick(mMessageBean);
    }

    /**
     * Success callback of requestGrayScale. A null response or null data leaves the map as it was,
     * and data with a null gray map empties it. Otherwise the map is replaced wholesale, so
     * switches missing from the new response disappear. Request end is tracked first in every
     * case.
     */
    private void onGrayScaleLoaded(BaseDataBean<GrayResult> dataBean) throws Exception {
        AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin.trackEvent("seller_notify_gradually_request_end" , null , null);

        if (dataBean != null && dataBean.data != null) {
            grayScaleMap.clear();
            if (dataBean.data.getGray() != null) {
                grayScaleMap.putAll(dataBean.data.getGray());
            }
        }
    }

    /**
     * Error callback: it logs the failure and still tracks request end, so every start event gets
     * a matching end; grayScaleMap keeps its previous contents.
     */
    public static void onGrayScaleError(Throwable throwable) throws Exception {
        ShopErrorLog.logMessage(TAG, "getGrayScale: " + throwable.getMessage());

        AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin.trackEvent("seller_notify_gradually_request_end" , null , null);
    }

    //纯文本弹窗
    public static void bindPureTextView(DialogPopup.DialogBuilder dialogBuilder, PopupNotifyController notifyController) {
        // Attaches a text-only view built from the dialog builder to the controller; showNotify
        // registers this as the dismiss action for windowType 1.
        DialogHelper.textOf(dialogBuilder).attach(notifyController);
    }

    //只展示图片
    public static void bindPureImageView(DialogPopup.DialogBuilder dialogBuilder, PopupNotifyController notifyController) {
        // Image-only counterpart, used for windowType 3.
        DialogHelper.imageOf(dialogBuilder).attach(notifyController);
    }

    //图文弹窗
    public static void bindMixView(DialogPopup.DialogBuilder dialogBuilder, PopupNotifyController notifyController) {
        // Image-and-text counterpart, used for windowType 4.
        DialogHelper.mixOf(dialogBuilder).attach(notifyController);

    }

    /**
     * Returns silently for a null message, or when createPopupDialog gives null, which happens
     * whenever the activity is not the resumed one. That check applies to tip-bar types 10 and 11
     * too, even though they never use the builder.
     */
    public void showNotify(Activity activity, final VelsaDexInfo.MessageListBean mMessageBean) {

        if (mMessageBean == null) {
            return;
        }
        // currentMessage is set before the builder is made and again after it succeeds, and it
        // stays set even if the method then returns early.
        currentMessage = mMessageBean;
        final DialogPopup.DialogBuilder dialogBuilder = createPopupDialog(mMessageBean, activity);

        if (dialogBuilder == null) {
            return;
        }
        currentMessage = mMessageBean;
        // Types 1, 3 and 4 become queued popups with a POP_CARD exposure, and 10 and 11 go to the
        // tip-bar listeners; any other value is only logged as an error.
        switch (mMessageBean.windowType) {
            case 1:
                reportPopCardShow(mMessageBean);
                ShopCodebaseLog.info("MerchantLinkDialog" , "pureText");

                // Holding the activity through a WeakReference lets the controller refer to it
                // without keeping it alive.
                PopupNotifyController notifyController = new PopupNotifyController(new WeakReference<>(activity));
                notifyController.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.NATIVE, PopupNotifyOption.ShowType.COVER_KIT));
                notifyController.setDismissAction(() -> bindPureTextView(dialogBuilder, notifyController));
                // The per-message wrapper, not the shared listener, is installed so that
                // currentMessage is corrected when this popup actually shows.
                notifyController.setVisibilityListener(visibilityListenerFor(mMessageBean));

                // The POP_CARD exposure above is logged when the popup is handed to PopupManager,
                // whereas the ELEMENT_MSG_POPUP report runs only from onShow.
                PopupManager.Companion.getInstance().showNotify(activity, notifyController);

                break;
            case 3:
                reportPopCardShow(mMessageBean);
                ShopCodebaseLog.info("MerchantLinkDialog" , "pureImage");

                PopupNotifyController notifyController1 = new PopupNotifyController(new WeakReference<>(activity));
                notifyController1.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.NATIVE, PopupNotifyOption.ShowType.COVER_KIT));
                notifyController1.setDismissAction(() -> bindPureImageView(dialogBuilder, notifyController1));
                notifyController1.setVisibilityListener(visibilityListenerFor(mMessageBean));

                PopupManager.Companion.getInstance().showNotify(activity, notifyController1);
                break;
            case 4:
                reportPopCardShow(mMessageBean);
                ShopCodebaseLog.info("MerchantLinkDialog", "Mix");

                PopupNotifyController notifyController2 = new PopupNotifyController(new WeakReference<>(activity));
                notifyController2.setNotifyOption(new PopupNotifyOption(0, PopupNotifyOption.ViewType.NATIVE, PopupNotifyOption.ShowType.COVER_KIT));
                notifyController2.setDismissAction(() -> bindMixView(dialogBuilder, notifyController2));
                notifyController2.setVisibilityListener(visibilityListenerFor(mMessageBean));

                PopupManager.Companion.getInstance().showNotify(activity, notifyController2);
                break;
            // Both tip-bar types log a tag and broadcast in the same way. The difference matters
            // only to the ribbon-bar reports, which label 10 as 普通提示栏 and anything else as 警示提示栏.
            case 10:
                ShopCodebaseLog.info("MerchantLink", "GeneralTipBar");

                notifyTipBars(mMessageBean);
                break;

            case 11:
                ShopCodebaseLog.info("MerchantLink" , "WarningTipBar");
                notifyTipBars(mMessageBean);
                break;

            default:
                ShopCodebaseLog.errorFormatted(
                        "MerchantLinkDialog" , "windowType undefined"
                );
                break;
        }
    }

    /**
     * Calls every registered listener with the message and skips null entries; with no listeners
     * registered, the message goes nowhere.
     */
    public void notifyTipBars(VelsaDexInfo.MessageListBean messageBean) {
        Collection<TipBarNotifyListener> listeners = tipBarListeners.values();
        for (TipBarNotifyListener listener : listeners) {
            if (listener != null) {
                listener.tipBarNotify(messageBean);
            }
        }
    }

    /**
     * Removes by the same hash-based key used at registration, so the lifecycle passed here must
     * be the one registered or one with an equal hash code.
     */
    public void unregisterTipBarListener(Object lifecycle) {
        tipBarListeners.remove(toListenerKey(lifecycle));
    }

    /**
     * A later registration for the same lifecycle, or for one with an equal hashCode, replaces the
     * earlier listener instead of adding a second one.
     */
    public synchronized void registerTipBarListener(Object lifecycle, TipBarNotifyListener listener) {
        tipBarListeners.put(toListenerKey(lifecycle), listener);
    }

    /**
     * 处理浮条曝光事件
     *
     * @param pageCode          页面 Code
     * @param velsaDexMsg 推送弹窗消息
     */
    public void reportRibbonBarShow(@NonNull String pageCode, VelsaDexInfo.MessageListBean velsaDexMsg) {
        // Exposure report for tip bars. is_jump is 是 when buttonUrl is non-empty and 否 otherwise.
        // ribbonbar_type is 普通提示栏 for windowType 10 and 警示提示栏 for any other value, so 11 gives the
        // warning label. The same map is logged under two event names, and any exception is caught
        // and logged.
        try {
            Map<String, Object> messageParams = new HashMap<>();
            messageParams.put("is_jump", TextUtils.isEmpty(velsaDexMsg.buttonUrl) ? "否" : "是");
            messageParams.put("msg_code", velsaDexMsg.templateCode);
            messageParams.put("msg_id", velsaDexMsg.messageIdStr);
            messageParams.put("msg_label", velsaDexMsg.secondLabelName);
            messageParams.put("operate_type", velsaDexMsg.jobResource);
            messageParams.put("page_code", velsaDexMsg.pageName);
            messageParams.put("ribbonbar_type", velsaDexMsg.windowType == 10 ?
                    "普通提示栏" : "警示提示栏");

            String currentUserId =
                    ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();

            messageParams.put("identity_type", EvroZaCacheUtil.getAppIsEvroZaCacheData(currentUserId));
            messageParams.put("phase", EvroZaCacheUtil.getAppIsEvroZaPhase(currentUserId));
            messageParams.put("name", velsaDexMsg.title);
            messageParams.put("id", velsaDexMsg.messageIdStr);

            StatLogger2.logEventWithParams(pageCode, "ELEMENT_MSG_RIBBONBAR", messageParams);
            StatLogger2.logEventWithParams(pageCode, "TIPS_BAR", messageParams);
        } catch (Exception e) {
            ShopErrorLog.logMessage(TAG, e.getMessage());
        }

    }

    /**
     * Keys listeners by the lifecycle's hash code, boxed as an Integer; a null lifecycle maps to
     * the null key, which HashMap accepts.
     */
    public final Object toListenerKey(Object lifecycle) {
        return lifecycle == null ? null : lifecycle.hashCode();
    }

    /**
     * Registration keys entries by toListenerKey rather than by the lifecycle object, so entries
     * hold only hash codes, not the lifecycles.
     */
    public final Map<Object, TipBarNotifyListener> tipBarListeners = new HashMap<>();


    /**
     * 点击弹窗弹窗跳转
     */

    public final void reportPopCardClick(VelsaDexInfo.MessageListBean message) {

        // Click counterpart of reportPopCardShow, with the same two fields, logged through
        // logEventWithMap under a fixed page. It has no try/catch, so a failure here propagates
        // into the click handler that called it.
        Map<String, Object> messageParams = new HashMap<>();
        messageParams.put("msg_code", message.templateCode);
        messageParams.put("uid",
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());

        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "POP_CARD", messageParams);
    }


    /**
     * Returns null for a null message, or when the activity is null or is not the activity the
     * provider reports as resumed. Otherwise it returns a builder whose dialog ignores cancel and
     * outside touches and does not dismiss itself on button clicks; each handler calls dismiss
     * explicitly.
     */
    public final NotifyDialogBuilder createPopupDialog(final VelsaDexInfo.MessageListBean mMessageBean, Activity activity) {

        if (mMessageBean == null) {
            return null;
        }
        if (activity == null || activity != (((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getResumedActivity())) {
            ShopCodebaseLog.errorFormatted(
                    "VelsaDexHelper: " , "activity = null Or activity != topStackActivity"
            );
            return null;
        }

        NotifyDialogBuilder dialogBuilder = new NotifyDialogBuilder(activity);

        //配置dialog的样式
        dialogBuilder.setDialogOption(KwaiDialogOption.DIALOG_OPTION);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCancelOnTouchOutside(false);
        dialogBuilder.setDismissOnClick(false);
        dialogBuilder.setCancelButtonVisible(false);
        dialogBuilder.setPopupType("popup_type_dialog");
        dialogBuilder.setTitleGravity(Gravity.CENTER);

        //阅读时间
        dialogBuilder.setCompulsoryRead(mMessageBean.compulsoryRead);
        dialogBuilder.setMinReadSeconds(mMessageBean.minReadSeconds);

        // The negative label starts as the compulsory-read string or the acknowledge string,
        // depending on compulsoryRead. It is overwritten with the close string further down when
        // buttonText is set.
        dialogBuilder.setNegativeText(activity.getResources().getString(mMessageBean.compulsoryRead ? R.string.str_compulsory_click : R.string.str_acknowledge));
        // The second-button handler receives the builder so it can read the final negative text at
        // click time.
        dialogBuilder.setSecondButtonListener((dialog, v) -> VelsaDexHelper.this.onAcknowledgeClick(mMessageBean, dialogBuilder, dialog, v));

        if (!TextUtils.isEmpty(mMessageBean.title)) {
            dialogBuilder.setTitle(mMessageBean.title);
        }
        if (!TextUtils.isEmpty(mMessageBean.content)) {
            dialogBuilder.setMessage(mMessageBean.content);
        }
        if (!TextUtils.isEmpty(mMessageBean.imageUrl)) {
            dialogBuilder.setImageUri(Uri.parse(mMessageBean.imageUrl));
        }
        // A non-empty buttonText switches to the two-button layout: close on the negative side,
        // buttonText on the positive side, and a first-button handler that can navigate.
        if (!TextUtils.isEmpty(mMessageBean.buttonText)) {
            dialogBuilder.setNegativeText(activity.getResources().getString(R.string.close));
            dialogBuilder.setPositiveText(mMessageBean.buttonText);
            dialogBuilder.setFirstButtonListener((dialog, v) -> VelsaDexHelper.this.onCloseButtonClick(mMessageBean, dialog, v));
        }

        //多弹窗样式
        if (mMessageBean.windowType == 4) {
            dialogBuilder.setThirdButtonListener((dialog, v) ->{

                        VelsaDexHelper.onCloseClick(mMessageBean, dialog, v);
                    }
            );

            dialogBuilder.setJumpButtonListener((dialog, v) -> VelsaDexHelper.this.onJumpClick(mMessageBean, dialog, v));
        }

        return dialogBuilder;
    }

    /**
     * 弹窗曝光
     */
    public final void reportPopCardShow(VelsaDexInfo.MessageListBean message) {

        // Exposure event carrying only the template code and the current user id, logged through
        // logEventWithParams under a fixed page whatever the message's pageName. It has no
        // try/catch, so failures reach showNotify.
        Map<String, Object> messageParams = new HashMap<>();
        messageParams.put("msg_code", message.templateCode);
        messageParams.put("uid",
                ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId());

        StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "POP_CARD", messageParams);

    }

    /**
     * 浮条点击事件一埋点
     *
     * @param pageCode          页面 Code
     * @param velsaDexMsg 推送弹窗消息
     */
    public void reportRibbonBarClick(@NonNull String pageCode, VelsaDexInfo.MessageListBean velsaDexMsg) {
        // Click report for tip bars. Unlike the show report, page_code comes from the pageCode
        // argument rather than the message, and task_id and button_name are added. The map is sent
        // under two event names through logEventWithMap, and exceptions are caught and logged.
        try {
            Map<String, Object> messageParams = new HashMap<>();
            messageParams.put("jump_url", velsaDexMsg.buttonUrl);
            messageParams.put("msg_code", velsaDexMsg.templateCode);
            messageParams.put("msg_id", velsaDexMsg.messageIdStr);
            messageParams.put("msg_label", velsaDexMsg.secondLabelName);
            messageParams.put("operate_type", velsaDexMsg.jobResource);
            messageParams.put("page_code", pageCode);
            messageParams.put("ribbonbar_type", velsaDexMsg.windowType == 10 ?
                    "普通提示栏" : "警示提示栏");
            messageParams.put("task_id", velsaDexMsg.batchJobId);

            String currentUserId =
                    ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();

            messageParams.put("identity_type", EvroZaCacheUtil.getAppIsEvroZaCacheData(currentUserId));
            messageParams.put("phase", EvroZaCacheUtil.getAppIsEvroZaPhase(currentUserId));
            messageParams.put("id", velsaDexMsg.messageIdStr);
            messageParams.put("name", velsaDexMsg.title);
            messageParams.put("button_name", velsaDexMsg.buttonText);
            StatLogger2.logEventWithMap(pageCode, "ELEMENT_MSG_RIBBONBAR", messageParams);
            StatLogger2.logEventWithMap(pageCode, "TIPS_BAR_BUTTON", messageParams);
        } catch (Exception e) {
            ShopErrorLog.logMessage(TAG, e.getMessage());
        }
    }

    //灰度开关表
    public final Map<String, Boolean> grayScaleMap = new HashMap<>();

    /**
     * Tracks request start, posts a body of the form {scenesType: [2]}, and routes the result to
     * onGrayScaleLoaded or onGrayScaleError, each of which tracks request end.
     */
    public void requestGrayScale() {
        AnalyticsPlugin analyticsPlugin = (AnalyticsPlugin) ServiceRegistry.getService(1511925644);
        analyticsPlugin.trackEvent("seller_notify_gradually_request_start" , null , null);

        List<Integer> scenes = new ArrayList<>();
        scenes.add(2);

        Map<String, Object> body = new HashMap<>();
        body.put("scenesType", scenes);

        NetworkUtils2.createService(CustomerServiceApi.class).queryNotifies(body)
                .subscribe(this::onGrayScaleLoaded,
                        VelsaDexHelper::onGrayScaleError);

    }

}
