/*
 * Renders the home page's message notice card: bindData publishes the incoming bean into the
 * model's message repo, and bindViews, run from onAttach, observes the model's messageData and
 * draws each emission through bindProps. When a payload has several items, up to three titles
 * rotate through a LoopViewHelper whose callback goes to showLoopItem; with one item, that item is
 * shown directly. Both paths store the shown item in currentData, which the click listener reads
 * to open its jump URL, mark it read and log the click. Exposure logging is deduplicated by
 * message id through SellerHomeExposureReporter.exposedIds.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.model.bean.MessageDataBean;
import com.kuaishou.biz_home.homepage.util.LoopViewHelper;
import com.kuaishou.biz_home.homepage.util.SellerHomeExposureReporter;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.MessageViewModel;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;

import app.util.StatLogger2;
import app.util.UrlRouter;

import app.uiutil.CollectionUtils2;

import java.util.HashMap;
import java.util.List;

import app.resource2.ResourceUtils;

import university.BaseCardView;

import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

/**
 * 消息通知 view binder
 */
public class MessageBinder extends BaseCardView<MessageViewModel, MessageDataBean> {

    /**
     * Rotation driver for the current payload; bindProps stops and drops it before building a new
     * one, so two loops never drive the same TextView.
     */
    public LoopViewHelper loopViewHelper;
    /**
     * Item currently on screen, written by showLoopItem or the single-item branch and read by
     * reportExposure and the click listener; null until the first payload arrives.
     */
    public MessageDataBean.DataBean currentData;


    public MessageBinder(Fragment fragment, HomeViewModel homeViewModel, Class<MessageViewModel> modelClass) {
        super(fragment, homeViewModel, modelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.messageCard;
    }

    @Override
    public void bindData(MessageDataBean data) {
        // When PatchProxy reports the call as handled, the body is skipped; the same early return
        // opens the other methods here.
        if (PatchProxy.applyVoidOneRefs(data, this, MessageBinder.class, "3")) {
            return;
        }
        // Nothing is drawn here; the card updates only when the messageData observer registered in
        // bindViews fires.
        getModel().getMessageRepo().publish(data);
    }

    /**
     * Called on each rotation step; non-DataBean values are ignored, and an empty title keeps the
     * previous text while still updating currentData and reporting exposure.
     */
    private void showLoopItem(TextView mTextContent, Object current) {
        if (current instanceof MessageDataBean.DataBean) {
            currentData = (MessageDataBean.DataBean) current;
            if (!TextUtils.isEmpty(currentData.mTitle)) {
                mTextContent.setText(currentData.mTitle);
            }
            reportExposure();
        }
    }

    public final void reportExposure() {
        if (PatchProxy.applyVoid(null, this, MessageBinder.class, "2")) {
            return;
        }
        // Logs only when add returns true, so a message cycling past repeatedly, say A, B, C, A,
        // logs A only once.
        if (SellerHomeExposureReporter.exposedIds.add(currentData.mMessageId)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("message_id", currentData.mMessageId);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "PLATFORM_MESSAGE_MESSAGE", param);
        }
    }

    private void bindProps(KwaiImageView mImageLogo, TextView mTextContent, MessageDataBean messageData) {
        // A missing or empty list returns before the old loop is cleared, so the previous content
        // and rotation stay.
        if (getView2() == null || messageData == null || messageData.mProps == null || CollectionUtils2.isEmpty(messageData.mProps.mData)) {
            return;
        }
        if (loopViewHelper != null) {
            loopViewHelper.clearViewAnimation();
            loopViewHelper = null;
        }
        if (!TextUtils.isEmpty(messageData.mProps.mCdn)) {
            // Requests the logo at the card's logo dimensions before binding the CDN URL.
            mImageLogo.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.messageLogoWidth), ResourceUtils.getDimensionPixelSize(DimenIds.messageLogoHeight));
            mImageLogo.bindUrl(messageData.mProps.mCdn);
        }
        if (messageData.mProps.mData.size() > 1) {
            List<MessageDataBean.DataBean> dataList = messageData.mProps.mData;
            // Caps the rotation at three, so five items rotate only the first three.
            if (dataList.size() > 3) {
                dataList = dataList.subList(0, 3);
            }
            // The interval is multiplied by 1000 before being passed on, so an mTimeInterval of 3
            // gives 3000.
            loopViewHelper = new LoopViewHelper.Builder()
                    .setView(mTextContent)
                    .setDataList(dataList//轮播数据合集
                    )
                    .setStartOffset(messageData.mProps.mTimeInterval * 1000)
                    .setListener(data -> showLoopItem(mTextContent, data))
                    .build();
            loopViewHelper.startLoop();
        } else {
            // Single item: currentData is set even when it is null or untitled, but then the text
            // stays unchanged and no exposure is logged.
            currentData = messageData.mProps.mData.get(0);
            if (currentData != null && !TextUtils.isEmpty(currentData.mTitle)) {
                mTextContent.setText(currentData.mTitle);
                reportExposure();
            }
        }
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, MessageBinder.class, "4")) {
            return;
        }
        bindViews();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, MessageBinder.class, "5")) {
            return;
        }
        super.onDetach();
    }

    /**
     * 处理布局绑定
     */
    public final void bindViews() {
        if (PatchProxy.applyVoid(null, this, MessageBinder.class, "1")) {
            return;
        }
        // An observer already present means views were wired for this view lifecycle; because the
        // observer is tied to the view lifecycle owner, LiveData removes it when that view is
        // destroyed, so a later attach wires the new view.
        if (getModel().messageData.hasObservers()) {
            return;
        }

        View view = getView2();
        KwaiImageView mImageLogo = view.findViewById(ViewIds.messageLogo);
        TextView mTextContent = view.findViewById(ViewIds.messageContent);
        LinearLayout mMessage = view.findViewById(ViewIds.messageContainer);
        mMessage.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Does nothing until an item with a jump URL is shown; otherwise it opens the URL,
                // marks that message id read and logs the click.
                if (currentData != null && !TextUtils.isEmpty(currentData.mJumpUrl)) {
                    UrlRouter.openUrl(currentData.mJumpUrl);
                    getModel().markMessageRead(currentData.mMessageId);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("message_id", currentData.mMessageId);
                    StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "PLATFORM_MESSAGE_MESSAGE", param);
                }
            }
        });

        // Each emission passes the looked-up logo and text views to bindProps.
        getModel().messageData.observe(fragment.getViewLifecycleOwner(), data ->
                bindProps(mImageLogo, mTextContent, data));
    }


}
