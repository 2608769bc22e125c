/*
 * Drives a chat debug panel with three buttons. One sends 30 numbered text messages to the target,
 * one reloads the page list local-first, and one fetches a mock card, cycling through pages 1 to
 * 4. onBind injects the target type and id plus an optional page list and sub-business key, and
 * onViewCreated wires the buttons. A page-list listener added in onCreateView and removed in
 * onDestroy shows the item count after each load finishes.
 */
package app.message.presenter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import merchant.message.api.MessageApi;

import app.util.ViewBinder;

import im.chat.ChatMessageManager;

import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.retrofit.consumer.ResponseConsumer;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

import app.pagelist.PageListListener;
import app.pagelist.PageListListeners;

import app.registry.ProviderRegistry;

import res.R;

/**
 * debug面板 presenter
 */
public class MsgChatDebugPresenter extends PresenterV2 {
    public static final String TAG = "MsgChatDebugPresenter";

    /**
     * 聊天目标类型
     */
    public int targetType;

    public String targetId;

    @Nullable
    public MsgChatPageList pageList;

    @Nullable
    public String subBiz;

    @Nullable
    public Button sendMessagesButton;

    @Nullable
    public Button requestButton;

    @Nullable
    public Button countButton;

    @Override
    public void onBind() {

        targetType = (int) inject("TARGET_TYPE");
        targetId = (String) inject("TARGET_ID");
        // Optional, so it may be null; onCreateView, onDestroy and onFinishLoading check before
        // using it.
        pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
        subBiz = (String) injectOptional("SUBBIZ");
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        sendMessagesButton = (Button) ViewBinder.findView(view,  R.id.send_messages_button);
        countButton = (Button) ViewBinder.findView(view,  R.id.flush_messages_button);
        requestButton = (Button) ViewBinder.findView(view,  R.id.request_button);
        ViewBinder.bindClickListener(view, this::onSendMessagesClick, R.id.send_messages_button);
        ViewBinder.bindClickListener(view, this::onClearClick, R.id.flush_messages_button);
        ViewBinder.bindClickListener(view, this::onRequestClick, R.id.request_button);

    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        sendMessagesButton.setVisibility(View.VISIBLE);
        requestButton.setVisibility(View.VISIBLE);
        if (pageList != null) {
            pageList.addListener(pageListListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageList != null) {
            pageList.removeListener(pageListListener);
        }
    }

    /**
     * The change, start and error callbacks hand off to PageListListeners; only a finished load
     * touches this panel, showing the count button as "num:" plus the list size.
     */
    public PageListListener pageListListener = new PageListListener() {
        @Override
        public void onChanged(boolean onlyRefresh) {
            PageListListeners.notifyChanged(this, onlyRefresh);
        }

        @Override
        public void onStartLoading(boolean isRefresh, boolean isFirstPage) {
            PageListListeners.notifyStartLoading(this, isRefresh, isFirstPage);
        }

        @Override
        public void onFinishLoading(boolean isRefresh, boolean isFirstPage) {
            if (pageList == null) {
                return;
            }
            countButton.setVisibility(View.VISIBLE);
            countButton.setText("num:" + pageList.getCount());
        }

        @Override
        public void onError(boolean isRefresh, Throwable error) {
            PageListListeners.notifyError(this, isRefresh, error);
        }
    };

    private void onSendMessagesClick(View view) {
        sendTestMessages();
    }

    private void onClearClick(View view) {
        reloadPageList();
    }

    private void onRequestClick(View view) {
        fetchDebugData();
    }

    /**
     * Builds texts "0" through "29" for the current target and sends them in one batch through the
     * manager for subBiz.
     */
    public void sendTestMessages() {
        List list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add(new KTextMsg(targetType, targetId, i + "", null));
        }

        ChatMessageManager.getInstance(subBiz).sendMessages(list, null);
    }

    public void reloadPageList() {
        pageList.loadLocalFirst();
    }

    /**
     * Steps 0→1→2→3→4→1, since 4 % 4 + 1 = 1; it is kept between clicks, so each request asks for
     * the next mock page.
     */
    public int pageIndex = 0;
    public void fetchDebugData() {
        pageIndex = pageIndex % 4 + 1;
        // Both ids are parsed with Long.valueOf, so a non-numeric target id throws
        // NumberFormatException before any request is made.
        autoDispose(((MessageApi) ProviderRegistry.getProvider(1785634953)).getMockCard(
                Long.valueOf(targetId),
                Long.valueOf(IMTokenManager.instance.getOwnerId()),
                pageIndex)
                .map(new ResponseConsumer<>())
                .subscribe(MsgChatDebugPresenter::onRequestSuccess, MsgChatDebugPresenter::onRequestError));
    }

    private static final void onRequestSuccess(Result result) throws Exception {
        ErrorLogger.logDebug(TAG, result.result);
    }

    private static final void onRequestError(Throwable err) throws Exception {
        BusinessLogger.logException(TAG, err);
    }
}
