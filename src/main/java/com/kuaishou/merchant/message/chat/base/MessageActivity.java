package com.kuaishou.merchant.message.chat.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.util.Locale;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.MessageConverter;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.OfficialGroupChatDetailPage;
import com.kuaishou.merchant.message.sdk.core.MessageManager;
import com.kuaishou.evroza.container.widget.TroubleShootingFloatingView;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.utility.TextUtils;

import chatpage.GroupChatFragment;
import chatpage.OfficialSingleChatFragment;
import app.message.chat.SingleUserMessageFragment;

import app.log3.ShopErrorLog;

import app.cache5.IMUtils;

import app.registry.ProviderRegistry;

import app.config3.ResIds;

import utils.ActivityHelper;
import utils.IntentUtils2;
import utils.UriParamUtils;

import listener.MsgSendListener;

import floating.FloatingPermissionChecker;

import merchant2.MerchantCsPreferences;

import message.conversation.CsMessageRemindReporter;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class MessageActivity extends BaseFragmentActivity implements MsgSendListener {
    public boolean fromLocalNotification;
    /**
     * Becomes true only inside setSendMsg, and is then returned in the result under key_send_msg.
     */
    public boolean sendMsgFlag;
    /**
     * Chat fragment placed in android.R.id.content; addTroubleShootingView reads it later for its
     * tag and page name.
     */
    public AbstractCustomerServiceFragment fragment;
    public String targetId;
    /**
     * 0 selects a single chat and 4 a group chat in onCreate; startActivityForGroup launches with
     * 4 and the other launchers with 0.
     */
    public int targetCategory;
    /**
     * Default biz; parseIntent overwrites it before the fragment factories read it.
     */
    public String subBiz = "MERCHANT";
    /**
     * Created only when floating windows are allowed, so it stays null otherwise and onDestroy
     * checks it.
     */
    private Handler troubleShootingHandler;

    public static Context getAppContext() {
        // A value from PatchProxy other than PatchProxyResult.class replaces the whole body; the
        // same guard opens most methods here.
        Object patchContext = PatchProxy.apply(null, null, MessageActivity.class, "12");
        if (patchContext != PatchProxyResult.class) {
            return (Context) patchContext;
        }
        App.Companion companion = App.Companion;
        // Prefers the most recently created activity so a launch can stay in its task, and falls
        // back to the Application context when there is none.
        ContextWrapper context = companion.requireInstance().getLastCreatedActivity();
        if (context == null) {
            return companion.requireInstance().getApplication();
        } else {
            return context;
        }
    }

    private void addTroubleShootingView() {
        try {
            // Built on the app context with the fragment's identity tag and page name, then
            // attached to the current fragment.
            new TroubleShootingFloatingView(getAppContext(), getFragmentTag(fragment), fragment.getPageName())
                    .attachTo(fragment, null);
        } catch (Exception e) {
            // This runs from a Handler callback, so a failure is logged instead of being thrown on
            // the main thread.
            ShopErrorLog.logMessage(MessageActivity.class.getSimpleName(), "add trouble shoot case exception: " + e.getMessage());
        }
    }

    public static void startActivity(String subBiz, UserSimpleInfo userSimpleInfo, boolean fromConversation,
                                     boolean showUnreadCount, int receiveStatus) {
        // Single-chat launcher: the user's mId becomes the target id and the category is 0; a null
        // user launches nothing.
        if (PatchProxy.isSupport(MessageActivity.class)
                && PatchProxy.applyVoid(new Object[]{subBiz, userSimpleInfo, fromConversation, showUnreadCount, receiveStatus}, null, MessageActivity.class, "1")) {
            return;
        }
        if (userSimpleInfo == null) {
            return;
        }
        startActivity(subBiz, 0, userSimpleInfo.mId, userSimpleInfo, fromConversation, showUnreadCount, receiveStatus, null, null);
    }

    public static void startActivity(String subBiz, UserSimpleInfo userSimpleInfo, boolean fromConversation,
                                     boolean showUnreadCount, int receiveStatus, String folderId) {
        // Same as the overload above, but forwards folderId, which goes into the intent only when
        // non-null.
        if (PatchProxy.isSupport(MessageActivity.class)
                && PatchProxy.applyVoid(new Object[]{subBiz, userSimpleInfo, fromConversation, showUnreadCount, receiveStatus, folderId}, null, MessageActivity.class, "2")) {
            return;
        }
        if (userSimpleInfo == null) {
            return;
        }
        startActivity(subBiz, 0, userSimpleInfo.mId, userSimpleInfo, fromConversation, showUnreadCount, receiveStatus, null, folderId);
    }

    /**
     * 打开群聊的Activity
     **/
    public static void startActivityForGroup(String subBiz, String groupId, boolean fromConversation, boolean showUnreadCount, int receiveStatus) {
        if (PatchProxy.isSupport(MessageActivity.class)
                && PatchProxy.applyVoid(new Object[]{subBiz, groupId, fromConversation, showUnreadCount, receiveStatus}, null, MessageActivity.class, "3")) {
            return;
        }
        // Groups launch with category 4 and no user info, so no simple_user extra is written.
        startActivity(subBiz, 4, groupId, null, fromConversation, showUnreadCount, receiveStatus, null, null);
    }

    public static void startActivityFromReportCenter(CsReportParams params) {
        if (PatchProxy.applyVoidOneRefs(params, null, MessageActivity.class, "4")) {
            return;
        }
        // Launches only when both params and buyer info exist. The buyer id, name and avatar form
        // the user, with a fixed MERCHANT biz, category 0, both flags false and receive status 0.
        if (params != null && params.getBuyerInfo() != null) {
            UserSimpleInfo userSimpleInfo = new UserSimpleInfo(params.getBuyerInfo().getBuyerId(),
                    params.getBuyerInfo().getBuyerName(), params.getBuyerInfo().getBuyerAvatar());
            startActivity(
                    "MERCHANT",
                    0,
                    userSimpleInfo.mId,
                    userSimpleInfo,
                    false,
                    false,
                    0,
                    params,
                    null);
        }
    }

    public static void startActivity(String subBiz, int category, String id, UserSimpleInfo userSimpleInfo, boolean fromConversation,
                                     boolean showUnreadCount, int receiveStatus, CsReportParams params, @Nullable String folderId) {
        // Common launcher behind all the others. Each optional argument (folderId, userSimpleInfo,
        // params) is added as an extra only when non-null, so the receiver sees a missing key
        // rather than a null value.
        if (PatchProxy.isSupport(MessageActivity.class) && PatchProxy.applyVoid(new Object[]{subBiz, category, id,
                userSimpleInfo, fromConversation, showUnreadCount, receiveStatus, params, folderId}, null, MessageActivity.class, "5")) {
            return;
        }
        Context activity = getAppContext();
        // Without any context nothing is launched.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MessageActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the Application, and throws otherwise.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (folderId != null) {
            intent.putExtra("folder_id", folderId);
        }
        intent.putExtra("target_id", id);
        intent.putExtra("key_target_category", category);
        if (userSimpleInfo != null) {
            // Parcels.wrap turns the Parceler-annotated user into a Parcelable that an intent
            // extra can hold.
            intent.putExtra("simple_user", Parcels.wrap(userSimpleInfo));
        }
        intent.putExtra("key_im_subbiz", subBiz);
        intent.putExtra("from_conversation", fromConversation);
        intent.putExtra("show_unread_count", showUnreadCount);
        intent.putExtra("receive_status", receiveStatus);
        // 设置参数
        if (params != null) {
            intent.putExtra("key_cs_report_v3", Parcels.wrap(params));
        }
        activity.startActivity(intent);
    }

    /**
     * EventBus payload posted by setSendMsg, carrying the id of the chat where a message was sent.
     */
    public static class MSGSendEvent {
        public String mTargetId;

        public MSGSendEvent(String targetId) {
            mTargetId = targetId;
        }
    }

    public final AbstractCustomerServiceFragment createSingleFragment() {
        // Reads subBiz, so it gives the right page only after parseIntent has set it; onCreate
        // keeps that order.
        Object patchObject = PatchProxy.apply(null, this, MessageActivity.class, "13");
        if (patchObject != PatchProxyResult.class) {
            return (AbstractCustomerServiceFragment) patchObject;
        }
        if (IMUtils.isMerchantKimBiz(subBiz)) {
            // 如果当前商家为KIM商家，进入KIM商家的聊天页面
            return new OfficialSingleChatFragment();
        } else {
            return new SingleUserMessageFragment();
        }
    }

    public final AbstractCustomerServiceFragment createGroupFragment() {
        // Group counterpart of createSingleFragment, with the same dependence on subBiz.
        Object patchObject = PatchProxy.apply(null, this, MessageActivity.class, "14");
        if (patchObject != PatchProxyResult.class) {
            return (AbstractCustomerServiceFragment) patchObject;
        }
        if (IMUtils.isMerchantKimBiz(subBiz)) {
            // 如果当前商家为KIM商家，进入KIM商家的群聊天详情页面
            return new OfficialGroupChatDetailPage();
        } else {
            return new GroupChatFragment();
        }
    }

    @Override
    public String getPageName() {
        return "MERCHANT_CUSTOMER_SERVICE";
    }


    public final String getFragmentTag(Fragment fragment) {
        // Builds an identity tag from the fragment's class name and its hash code in hex, so a
        // hash of 255 ends in "@ff"; a null fragment yields an empty string.
        Object patchString = PatchProxy.applyOneRefs(fragment, this, MessageActivity.class, "7");
        if (patchString != PatchProxyResult.class) {
            return (String) patchString;
        }
        if (fragment == null) {
            return "";
        }
        return fragment.getClass().getName() + "@" + Integer.toHexString(fragment.hashCode());
    }

    public final Bundle parseIntent() {
        // Returns null for a URI whose scheme is not ksshop or whose host is neither message nor
        // chat, which makes onCreate show a toast and finish.
        Object patchBundle = PatchProxy.apply(null, this, MessageActivity.class, "9");
        if (patchBundle != PatchProxyResult.class) {
            return (Bundle) patchBundle;
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing extras start from an empty Bundle, so the keys below can always be written.
        if (bundle == null) {
            bundle = new Bundle();
        }
        String actionType = null;
        String extraInfo = null;
        String source = null;
        // Extras are read first; a deep link below overwrites them.
        subBiz = IntentUtils2.getStringExtra(intent, "key_im_subbiz");
        if (TextUtils.isEmpty(subBiz)) {
            subBiz = "MERCHANT";
        }
        // Writing the defaulted value back means fragments see MERCHANT rather than an empty biz.
        bundle.putString("key_im_subbiz", subBiz);
        targetCategory = IntentUtils2.getIntExtra(intent, "key_target_category", 0);
        targetId = IntentUtils2.getStringExtra(intent, "target_id");
        actionType = IntentUtils2.getStringExtra(intent, "actionType");
        extraInfo = IntentUtils2.getStringExtra(intent, "extraInfo");
        source = IntentUtils2.getStringExtra(intent, "source");

        Uri uri = intent.getData();

        if (uri != null) {
            if (TextUtils.equals("ksshop", uri.getScheme())) {
                if (TextUtils.equals("message", uri.getHost())) {
                    // 从本地通知栏唤起的通知
                    fromLocalNotification = uri.getBooleanQueryParameter("is_from_local_notification", false);
                    try {
                        // A missing or non-numeric key_target_category throws here and falls back
                        // to 0, a single chat.
                        targetCategory = Integer.valueOf(UriParamUtils.getQueryParam(uri, "key_target_category"));
                    } catch (Exception e) {
                        targetCategory = 0;
                    }
                    bundle.putInt("key_target_category", targetCategory);
                    // The URI target replaces the extras value even when the query lacks
                    // target_id; targetId then becomes null and onCreate rejects the launch.
                    targetId = UriParamUtils.getQueryParam(uri, "target_id");
                    bundle.putString("target_id", targetId);
                    subBiz = UriParamUtils.getQueryParam(uri, "key_im_subbiz");
                    if (TextUtils.isEmpty(subBiz)) {
                        subBiz = "MERCHANT";
                    } else {
                        // 商家类型统一转大写
                        subBiz = subBiz.toUpperCase(Locale.ROOT);
                    }
                    bundle.putString("key_im_subbiz", subBiz);
                } else if (TextUtils.equals("chat", uri.getHost())) {
                    // The chat host names its parameters differently: sessionId, subbiz and
                    // sessionType.
                    targetId = UriParamUtils.getQueryParam(uri, "sessionId");

                    String subBizParam = UriParamUtils.getQueryParam(uri, "subbiz");
                    // A missing subbiz becomes an empty string before normalizeSender maps it.
                    subBiz = subBizParam != null ? subBizParam.toUpperCase(Locale.ROOT) : "";
                    subBiz = MessageConverter.normalizeSender(subBiz);
                    bundle.putString("target_id", targetId);
                    bundle.putString("key_im_subbiz", subBiz);

                    String param = UriParamUtils.getQueryParam(uri, "sessionType");
                    try {
                        // If parsing fails, targetCategory keeps the extras value and the bundle
                        // keeps its earlier key_target_category.
                        targetCategory = Integer.parseInt(param);
                        bundle.putInt("key_target_category", targetCategory);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    return null;
                }
                String logParams = UriParamUtils.getQueryParam(uri, "logParams");
                if (!TextUtils.isEmpty(logParams)) {
                    bundle.putString("key_im_log_params", logParams);
                }

                // For deep links these three always replace the extras values, even with null.
                actionType = UriParamUtils.getQueryParam(uri, "actionType");
                extraInfo = UriParamUtils.getQueryParam(uri, "extraInfo");
                source = UriParamUtils.getQueryParam(uri, "source");
            } else {
                return null;
            }
        }
        if (!TextUtils.isEmpty(actionType)) {
            bundle.putString("actionType", actionType);
        }
        if (!TextUtils.isEmpty(extraInfo)) {
            bundle.putString("extraInfo", extraInfo);
        }
        // source is always present in the result and defaults to "normal".
        bundle.putString("source", TextUtils.isEmpty(source) ? "normal" : source);
        return bundle;
    }

    @Override
    public boolean isCustomImmersiveMode() {
        return true;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, MessageActivity.class, "10")) {
            return;
        }
        // A started count of 1 or less means this screen is the only started one, so a plain back
        // would leave the app.
        if (App.Companion.requireInstance().getStartedCount() <= 1) {
            // 没有其他已启动的页面时，返回至启动页
            Intent intent = new Intent();
            intent.setData(Uri.parse("ksshop://splash"));
            // NEW_TASK is added because the splash link is resolved by URI alone, and this
            // activity finishes so it does not stay beneath the splash page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MessageActivity.class, "6")) {
            return;
        }
        super.onCreate(savedInstanceState);
        ActivityHelper.setImmersive(this, -1, true);
        // parseIntent must run before the fragment factories, which read subBiz, and before the
        // targetId check; the login attempt that follows happens even when the launch is about to
        // be rejected.
        Bundle bundle = parseIntent();
        ((MessageManager) ProviderRegistry.getProvider(102370248)).tryLogin(MerchantCsPreferences.isImEnableNative());
        // A null bundle (unsupported link) or an empty target leaves nothing to show, so the
        // screen closes with a toast.
        if (bundle == null || TextUtils.isEmpty(targetId)) {
            ToastUtils.showToast(ResIds.nonsupport);
            finish();
        } else {
            // Only categories 0 and 4 choose a fragment.
            if (targetCategory == 0) {
                fragment = createSingleFragment();
            } else if (targetCategory == 4) {
                fragment = createGroupFragment();
            }

            try {
                // The parsed bundle becomes the fragment's arguments; commitAllowingStateLoss does
                // not throw when the activity state has already been saved.
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, fragment)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                ShopErrorLog.logMessage(MessageActivity.class.getSimpleName(), e.getMessage());
            }


            if (fromLocalNotification) {
                CsMessageRemindReporter.showSystemNoticeToast();
            }

            // The trouble-shooting view is scheduled only with floating-window permission, 5000 ms
            // later on a Handler bound to the main thread.
            if (FloatingPermissionChecker.canShowFloating(this)) {
                troubleShootingHandler = new Handler();
                troubleShootingHandler.postDelayed(this::addTroubleShootingView, 5000);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, MessageActivity.class, "8")) {
            return;
        }
        if (troubleShootingHandler != null) {
            // Drops the pending addTroubleShootingView so it cannot run against a destroyed
            // activity.
            troubleShootingHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 发送消息后，回传会话信息作为页面结果，并通知消息已发送
     *
     * @param isSendMsg
     */
    public void setSendMsg(boolean isSendMsg) {
        if (PatchProxy.isSupport(MessageActivity.class)
                && PatchProxy.applyVoidOneRefs(isSendMsg, this, MessageActivity.class, "11")) {
            return;
        }
        // A false call is ignored, so sendMsgFlag never goes back to false.
        if (!isSendMsg) {
            return;
        }
        this.sendMsgFlag = isSendMsg;
        Intent intent = getIntent();
        Intent data = new Intent();
        // These values are read from the launching intent's extras, not from the fields
        // parseIntent filled, so a deep-link launch returns whatever extras it carried.
        data.putExtra("target_id", IntentUtils2.getStringExtra(intent, "target_id"));
        data.putExtra("key_target_category", IntentUtils2.getIntExtra(intent, "key_target_category", 0));
        data.putExtra("from_conversation", IntentUtils2.getBooleanExtra(intent, "from_conversation", false));
        data.putExtra("show_unread_count", IntentUtils2.getBooleanExtra(intent, "show_unread_count", false));
        data.putExtra("receive_status", IntentUtils2.getIntExtra(intent, "receive_status", 0));
        data.putExtra("key_send_msg", sendMsgFlag);
        data.putExtra("key_im_subbiz", IntentUtils2.getStringExtra(intent, "key_im_subbiz"));
        setResult(RESULT_OK, data);
        // Only the event uses the parsed targetId field.
        EventBus.getDefault().post(new MSGSendEvent(targetId));
    }
}
