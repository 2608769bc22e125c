/*
 * Routes chat-specific deep links for one conversation: while bound, the presenter sits in the
 * shared UriRouter as an interceptor, and handle/handleBytes dispatch by scheme, host and path.
 * Text links send a feedback message, scroll to a message or re-edit a withdrawn one, all through
 * the injected message listener. Byte-carrying links post a form request and act on the server
 * reply. Conversation identity (subBiz, targetId, targetType) comes from injection and is shared
 * by every handler.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kuaishou.merchant.core.mvp.fragment.BaseFragment;
import com.kuaishou.merchant.message.chat.OnMessageOperateListener;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.network.response.MerchantActionResponse;
import com.kuaishou.merchant.message.sdk.message.KUserFeedBackMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import merchant.message.api.ErrorToastConsumer;
import merchant.message.api.MessageApi;
import app.bind.ValueHolder;
import im.chat.ChatMessageManager;
import app.cache5.ImThreads;
import panel.PanelSwitcher;
import app.registry.ProviderRegistry;
import resources.Strings;
import app.uri2.UriConstants;
import app.uri2.UriHandler;
import app.uri2.UriRouter;
import schedulers.SchedulerHolder;
import util.CollectionUtils2;
import util.UriQueryUtils;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatUriActionPresenter extends PresenterV2 implements UriHandler {

    public PublishSubject<ChatKeyboardData> keyboardActionSubject;
    public BaseFragment fragment;
    /**
     * Held indirectly because the listener can be absent; every use reads get() and skips the call
     * when it returns null.
     */
    public ValueHolder<OnMessageOperateListener> messageOptListener;
    public String subBiz;
    public int targetType;
    public String targetId;
    public ValueHolder<PanelSwitcher> switchPanelUtil;


    @Override
    public void doInject() {
        this.subBiz = (String) inject("SUBBIZ");
        this.targetId = (String) inject("TARGET_ID");
        this.targetType = (int) inject("TARGET_TYPE");
        this.messageOptListener = injectRef("MSG_OPT_LISTENER");
        this.fragment = (BaseFragment) inject("FRAGMENT");
        this.keyboardActionSubject = (PublishSubject<ChatKeyboardData>) inject("CHAT_KEYBOARD_ACTION");
        this.switchPanelUtil = injectRef("SWITCH_PANEL_UTIL");
    }

    @Override
    public void onBind() {
        // Registering on bind and removing in onUnbind keeps the interceptor alive only while this
        // chat view is bound.
        super.onBind();
        // services are looked up by numeric key
        ((UriRouter) ProviderRegistry.getProvider(1947713573)).addInterceptor(this);
    }

    @Override
    public boolean handle(@NonNull Context context, @NonNull Uri uri) {
        // Only URIs opened against this presenter's own context are claimed, so the same link
        // opened from another screen is left to other handlers.
        if (context != getContext()) return false;
        final String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) return false;
        if (TextUtils.equals(scheme, "kwai")) {
            return handleKwaiUri(context, uri);
        } else if (TextUtils.equals(scheme, "kwainative")) {
            return handleKwaiNativeUri(context, uri);
        }
        return false;
    }

    @Override
    public boolean handleBytes(@NonNull Uri uri, @Nullable byte[] extra) {
        // Returns true as soon as the URI shape matches, even if handleNativeMessageAction then
        // returns early because targetId or extra is null and sends nothing.
        if (null != uri
                && TextUtils.equals(uri.getScheme(), "kwainative")
                && TextUtils.equals(uri.getHost(), UriConstants.HOST_REQUEST)
                && !TextUtils.isEmpty(uri.getPath())) {

            handleNativeMessageAction(uri, extra);
            return true;
        }

        return false;
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        ((UriRouter) ProviderRegistry.getProvider(1947713573)).removeInterceptor(this);
    }

    public final boolean handleKwaiUri(@NonNull Context context, @NonNull Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath();
        // Both host and path are required; a link with only a host, such as one with no path
        // segment, is not handled.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.equals(host, "sendmessage")) {
            switch (path) {
                case "/feedback":
                    handleFeedbackUri(uri);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    public final boolean handleKwaiNativeUri(@NonNull Context context, @NonNull Uri uri) {
        String host = uri.getHost();
        String path = uri.getPath();
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return false;
        }
        if (TextUtils.equals(host, "message")) {
            switch (path) {
                case "/scrollToMessage":
                    handleScrollToMessageUri(uri);
                    return true;
                case "/reedit":
                    handleReeditUri(uri);
                    return true;
                default:
                    return false;
            }

        }

        return false;
    }

    public final void handleFeedbackUri(@NonNull Uri uri) {
        List<String> texts = UriQueryUtils.getQueryParameters(uri, "text");
        List<String> extras = UriQueryUtils.getQueryParameters(uri, "extra");
        // Only the first "text" and "extra" values are used, each Base64-decoded without line
        // wrapping; a missing parameter becomes an empty string rather than null.
        String text = CollectionUtils2.isEmpty(texts) ? "" : new String(Base64.decode(texts.get(0), Base64.NO_WRAP));
        String extra = CollectionUtils2.isEmpty(extras) ? "" : new String(Base64.decode(extras.get(0), Base64.NO_WRAP));

        // 1007: feedback message template type
        KUserFeedBackMsg kUserFeedBackMsg =
                new KUserFeedBackMsg(1007, targetType,
                        targetId, text, extra);
        if (messageOptListener.get() != null) {
            messageOptListener.get().onSendMessage(kUserFeedBackMsg);
        }
    }

    public final void handleScrollToMessageUri(Uri uri) {
        // Without an activity the fetch is skipped, so nothing is scrolled and no toast is shown.
        if (getActivity() == null) {
            return;
        }
        String seq = UriQueryUtils.getQueryParameter(uri, "seq");
        // The lookup runs on the IM scheduler and its result is delivered on the UI thread; errors
        // are dropped by the empty consumer, and the completion callback scrolls to seq without
        // the placeholder check.
        addToAutoDisposes(ChatMessageManager.getInstance(subBiz).fetchMessage(seq, targetId, targetType)
                .map(kwaiMsg -> isNotPlaceholderMsg(kwaiMsg))
                .subscribeOn(ImThreads.defaultScheduler).observeOn(SchedulerHolder.uiScheduler).subscribe(
                success -> onScrollResult(seq, success), Functions.emptyConsumer(), () -> scrollToPos(seq)));
    }

    public final void handleReeditUri(Uri uri) {
        String text = UriQueryUtils.getQueryParameter(uri, "text");
        String withdrawMessageId = UriQueryUtils.getQueryParameter(uri, "withdraw_message_id");
        if (messageOptListener.get() != null) {
            messageOptListener.get().reEdit(text, withdrawMessageId);
        }
    }

    private void onScrollResult(String seq, Boolean success) throws Exception {
        // A found message that is only a valid placeholder maps to false here, so the user gets a
        // "not found" toast instead of a scroll.
        if (success) {
            if (messageOptListener.get() == null) {
                return;
            }
            messageOptListener.get().scrollPos(seq);
        } else {
            ToastUtils.showResource(Strings.message_not_found);
        }
    }

    private void scrollToPos(String seq) throws Exception {
        if (messageOptListener.get() == null) {
            return;
        }
        messageOptListener.get().scrollPos(seq);
    }


    public final void handleNativeMessageAction(Uri uri, byte[] extra) {
        if (targetId == null || extra == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The raw bytes are turned into the message id string, and the body is the JSON of
        // messageId, targetId and the "data" query value, posted to the URI path.
        params.put("messageId", new String(extra));
        params.put("targetId", targetId);

        String data = UriQueryUtils.getQueryParameter(uri, "data");
        params.put("data", data);


        // ResponseConsumer unwraps the reply before handleActionResponse sees it; failures are
        // routed to ErrorToastConsumer.
        addToAutoDisposes(((MessageApi) ProviderRegistry.getProvider(1785634953))
                .postFormUrl(uri.getPath(), new Gson().toJson(params))
                .map(new ResponseConsumer<>())
                .subscribe(this::handleActionResponse, new ErrorToastConsumer())
        );
    }

    private void handleActionResponse(MerchantActionResponse response) throws Exception {
        if (null != response && null != response.mData) {
            if (!TextUtils.isEmpty(response.mData.mToast)) {
                ToastUtils.showText(response.mData.mToast);
            }
            // The returned URL goes back through the same router, so a link this presenter
            // recognises is handled here again.
            if (!TextUtils.isEmpty(response.mData.mUrl)) {
                ((UriRouter) ProviderRegistry.getProvider(1947713573))
                        .open(getContext(), response.mData.mUrl);
            }
        }
    }

    public static Boolean isNotPlaceholderMsg(KwaiMsg kwaiMsg) throws Exception {
        // Returns false only when a placeholder exists and reports itself valid; messages with no
        // placeholder count as real.
        if (kwaiMsg.getPlaceHolder() != null && kwaiMsg.getPlaceHolder().isValid()) {
            return false;
        } else {
            return true;
        }
    }
}
