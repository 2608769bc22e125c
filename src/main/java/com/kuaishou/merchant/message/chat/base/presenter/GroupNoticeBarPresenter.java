/*
 * Shows a group chat's announcement in a bar above the chat once the presenter binds. The group
 * info is requested by target id, replies without data are dropped, and the payload is cast to the
 * group-info result. A non-empty announcement makes the bar visible, wires a click that opens the
 * announcement page and adds top padding to the host fragment's content. An empty announcement or
 * a request error hides the bar.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.view.View;

import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.base.data.KimGroupInfoResult;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.network.response.CommonResponse;
import com.kuaishou.merchant.message.widget.AnimTextView;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import merchant.message.api.MessageApi;
import display.ScreenUtils;
import app.cache5.IMUtils;
import app.registry.ProviderRegistry;
import resources.Ids;
import app.util.ViewBinder;

public class GroupNoticeBarPresenter extends PresenterV2 {

    public static final String TAG = "MsgChatWaiterMenuPresenter";

    public String targetId;
    public AbstractCustomerServiceFragment chatMenuHost;

    public View noticeBar;
    public AnimTextView noticeText;


    /**
     * Used as a filter: a reply with null data ends the stream without reaching showGroupNotice,
     * so the bar keeps whatever visibility the layout gave it.
     */
    public static boolean hasGroupInfo(CommonResponse response) throws Exception {
        return response != null && response.mData != null;
    }

    public static KimGroupInfoResult toGroupInfo(CommonResponse response) throws Exception {
        // Any exception thrown inside map, such as a failed cast, reaches onNoticeError and hides
        // the bar.
        return (KimGroupInfoResult) response.mData;
    }

    @Override
    public void doInject() {
        super.doInject();
        this.targetId = (String) inject("TARGET_ID");
        this.chatMenuHost = (AbstractCustomerServiceFragment) inject("FRAGMENT");
    }

    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        this.noticeBar = ViewBinder.findView(rootView, Ids.group_notice);
        this.noticeText = (AnimTextView) ViewBinder.findView(rootView, Ids.group_notice_text);
    }

    @Override
    public void onBind() {
        super.onBind();
        // The request starts on every bind and is added to auto-disposes, so it is tied to the
        // presenter's lifetime.
        loadGroupNotice();
    }

    public final void loadGroupNotice() {
        // services are looked up by numeric key
        addToAutoDisposes(((MessageApi) ProviderRegistry.getProvider(1785634953))
                .getKimGroupInfo(targetId)
                .map(new ResponseConsumer<>())
                .filter(response -> hasGroupInfo(response))
                .map(response -> toGroupInfo(response))
                .subscribe(this::showGroupNotice, this::onNoticeError));
    }


    private void showGroupNotice(KimGroupInfoResult kimGroupInfoResult) throws Exception {
        if (!TextUtils.isEmpty(kimGroupInfoResult.mGroupAnnouncement)) {
            noticeBar.setVisibility(View.VISIBLE);
            noticeText.setText(kimGroupInfoResult.mGroupAnnouncement);
            noticeBar.setOnClickListener(v -> onNoticeClick(kimGroupInfoResult, v));
            // Posting defers the padding until the view has been laid out.
            noticeBar.post(this::applyNoticePadding);
        } else {
            noticeBar.setVisibility(View.GONE);
        }
    }

    private void onNoticeError(Throwable throwable) throws Exception {
        noticeBar.setVisibility(View.GONE);
        BusinessLogger.logError(TAG, "setUpNoticeBar error:", throwable);
    }

    private void onNoticeClick(KimGroupInfoResult groupInfoResult, View v) {
        IMUtils.gotoGroupChatAnnouncement(targetId, groupInfoResult.mGroupAnnouncement);
    }

    private void applyNoticePadding() {
        // Left, right and bottom padding are reset to 0, and the top becomes 40dp; at a density of
        // 3 that is 120 pixels.
        chatMenuHost.getContentView().setPadding(0, ScreenUtils.dpToPx(getContext(), 40.0F), 0, 0);
    }
}
