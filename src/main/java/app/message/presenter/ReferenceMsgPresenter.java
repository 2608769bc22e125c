/*
 * Renders a message that quotes another message and lets the user jump to the quoted one. When the
 * item is a KReferenceMsg, the quote area is drawn either as a container with sender name plus
 * image or text (REFERENCE_SHOW_CONFIG true) or as one sender text line, and the quoted body is
 * styled into quoteContentView. Clicking starts a scroll poll that looks the target up in the chat
 * page list every 150 ms and scrolls to it; in container mode a seq lookup comes first and the
 * found row later gets a fading highlight overlay. scrollDisposable and scrollAttemptCount are the
 * poll state shared by these methods and reset by cancelScroll.
 */
package app.message.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config3.ColorRes2;
import app.config3.ContextRes;
import app.config3.MessageComponentIds;
import app.config3.ResIds;
import app.pagelist.PageList;
import app.reference.ReferenceBean;
import app.util.ViewBinder;
import app.cache5.IMUtils;
import app.log3.ShopCodebaseLog;
import app.log2.ErrorLogger;

import com.kuaishou.merchant.core.mvp.recycler.widget.CustomRecyclerView;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.sdk.message.KImageMsg;
import com.kuaishou.merchant.message.sdk.message.KReferenceMsg;
import com.kuaishou.merchant.message.sdk.message.KTextMsg;
import com.kuaishou.merchant.message.util.ImageMessageUtils;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.KwaiIMManager;
import com.kwai.imsdk.KwaiValueCallback;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.RecalledMsg;
import com.kwai.imsdk.msg.ReferenceMsg;
import com.kwai.library.widget.popup.toast.KSToast;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.message.exception.KwaiIMException;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;

import collection.CollectionUtils2;

import scheduler.SchedulerHolder;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import messageutil.MessageAvatarUtils;
import app.message.util.TimeLimitChecker;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.ContactTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;
import tabs2.ShoppingTab;

/**
 * 引用消息项 Presenter。
 */
public class ReferenceMsgPresenter extends PresenterV2 implements MessageCardHost {

    public static final String TAG = "ReferenceMsgPresenter";
    /**
     * Period of the polling interval; the first tick also arrives only after this delay.
     */
    public static final long SCROLL_DELAY_MS = 150L;
    /**
     * Caps the interval ticks through take, so a poll lasts at most 40 × 150 ms = 6000 ms.
     */
    public static final int MAX_SCROLL_ATTEMPTS = 40;

    // 配置开关：控制引用区域的渲染方式
    // true: 使用容器渲染（点击引用内容可跳转定位）
    // false: 使用 TextView 显示文本（简单文本显示）
    public Boolean showReferenceConfig;
    public AbstractCustomerServiceFragment chatFragment;
    public KwaiMsg listMessage;
    public KReferenceMsg referenceMsg;
    public MsgDetailLogger msgDetailLogger;
    public boolean showRealTime;


    // 容器渲染相关视图（showReferenceConfig = true）
    public LinearLayout referenceContainer;

    // TextView 渲染相关视图（showReferenceConfig = false）
    public TextView quoteTextView;
    public KEmojiTextView quoteContentView;

    /**
     * Non-null while a poll subscription exists; it stays set after the 40 ticks run out, until
     * cancelScroll clears it.
     */
    public Disposable scrollDisposable;
    /**
     * Counts only ticks that found the target and scrolled to it; misses do not add to it.
     */
    public int scrollAttemptCount = 0;

    @Override
    public void D() {
        chatFragment = (AbstractCustomerServiceFragment) K("FRAGMENT");
        listMessage = (KwaiMsg) K("LIST_ITEM");
        showReferenceConfig = (Boolean) K("REFERENCE_SHOW_CONFIG");
        // Unboxed into a primitive field, so a missing value throws NullPointerException here.
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
        msgDetailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
    }

    @Override
    public void Y() {
        super.Y();
        // Other message types return early and leave the views as they were.
        if (!(listMessage instanceof KReferenceMsg)) {
            return;
        }
        // Cached because the click, copy and highlight code all read the quoted message from it.
        referenceMsg = (KReferenceMsg) listMessage;
        // 根据配置决定引用信息的渲染方式
        bindOriginMessage();

        // The quoted body is styled in both render modes, whatever the config says.
        bindQuoteHeader();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void b0() {
        super.b0();
        // Stops a running poll so its ticks no longer scroll the list.
        cancelScroll();
    }

    @Override
    public void N(View rootView) {
        super.N(rootView);
        // 初始化容器渲染相关视图（showReferenceConfig = true）
        referenceContainer = (LinearLayout) ViewBinder.findView(rootView, MessageComponentIds.REFERENCE_CONTAINER);

        // 初始化 TextView 渲染相关视图（showReferenceConfig = false）
        quoteTextView = (TextView) ViewBinder.findView(rootView, MessageComponentIds.REFERENCE_QUOTE_TEXT);
        quoteContentView = (KEmojiTextView) ViewBinder.findView(rootView, MessageComponentIds.REFERENCE_QUOTE_CONTENT);
    }

    /**
     * 绑定引用的消息信息，根据配置决定渲染方式。
     */
    public final void bindOriginMessage() {
        KwaiMsg originMsg = referenceMsg.getReferenceMessage();

        // The Boolean is unboxed here, so a null config value throws NullPointerException.
        if (showReferenceConfig) {
            // 使用容器渲染方案
            quoteTextView.setVisibility(View.GONE);
            referenceContainer.setVisibility(View.VISIBLE);
            bindQuote(originMsg);
        } else {
            // 使用 TextView 渲染方案（显示文本）
            s(MsgUIUtils.resolveSenderText(MessageAvatarUtils.resolve(originMsg), originMsg).subscribe(this::showQuoteText, ReferenceMsgPresenter::ignoreOriginError));
            // Unlike container mode, this click polls the list directly, with no seq lookup and no
            // recalled check.
            quoteTextView.setOnClickListener(view -> onOriginClick(originMsg, view));
        }
    }

    /**
     * Swallows sender-text errors on purpose; nothing is shown or logged.
     */
    public static void ignoreOriginError(Throwable throwable) throws Exception {
    }

    private void showQuoteText(String text) throws Exception {
        quoteTextView.setText(text);
    }

    /**
     * 处理 TextView 模式下的原始消息点击事件。
     */
    private void onOriginClick(KwaiMsg originMsg, View target) {
        try {
            startScrollPolling(originMsg);
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "scroll error", e);
        }
    }

    /**
     * 绑定容器方式的引用信息。
     */
    public final void bindQuote(KwaiMsg message) {
        // Null quote leaves the container as it was, with no click listener set.
        if (message == null) {
            return;
        }
        KwaiMsg srcMsg = message;
        // A quote of a quote is unwrapped one level, so the container shows what the quoted
        // message itself quoted.
        if (srcMsg instanceof ReferenceMsg) {
            srcMsg = ((ReferenceMsg)srcMsg).getReferenceMessage();
        }
        if (srcMsg == null) {
            return;
        }

        KwaiBindableImageView avatarView = (KwaiBindableImageView) referenceContainer.findViewById(MessageComponentIds.REFERENCE_CONTAINER_AVATAR);
        TextView contentView = (TextView) referenceContainer.findViewById(MessageComponentIds.REFERENCE_CONTAINER_CONTENT);
        TextView nameView = (TextView) referenceContainer.findViewById(MessageComponentIds.REFERENCE_CONTAINER_NAME);
        // If any of the three child views is missing nothing is bound, not even the click
        // listener.
        if (avatarView == null || contentView == null || nameView == null) {
            return;
        }

        // 先隐藏图片和文本视图
        avatarView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        // The name comes from message, the directly quoted one, not from the unwrapped srcMsg.
        s(MsgUIUtils.resolveSenderNames(MessageAvatarUtils.resolve(message), message).subscribe(
            // 显示发送者名称
                senderInfo -> applySenderText(nameView, senderInfo), ReferenceMsgPresenter::ignoreQuoteError));

        if (srcMsg instanceof KImageMsg) {
            KImageMsg imgMsg = (KImageMsg) srcMsg;
            avatarView.setVisibility(View.VISIBLE);
            ImageMessageUtils.bindImage(imgMsg, avatarView, null, new Point(), new WeakReference<>(null));
        } else if (srcMsg instanceof RecalledMsg) {
            contentView.setVisibility(View.VISIBLE);
            // A recalled message shows a fixed notice instead of its content.
            contentView.setText("引用消息已撤回");
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(srcMsg.getText());
        }

        // srcMsg is assigned twice and so cannot be captured by the lambda; this copy is
        // effectively final.
        KwaiMsg quoteTarget = srcMsg;
        // quoteTarget decides whether the recalled toast shows, while message is what gets looked
        // up by seq.
        referenceContainer.setOnClickListener(view -> onQuoteClick(quoteTarget, message, view));
    }

    public static void applySenderText(TextView nameView, ReferenceBean senderInfo) throws Exception {
        nameView.setText(senderInfo.getUsername());
    }


    public static void ignoreQuoteError(Throwable throwable) throws Exception {
    }

    /**
     * 处理容器渲染模式下的点击引用事件。找到并定位到对应消息。
     */
    private void onQuoteClick(KwaiMsg quoteTarget, KwaiMsg origin, View view) {
        try {
            // A recalled target only shows a toast; no lookup or scroll happens.
            if (quoteTarget instanceof RecalledMsg) {
                // 如果引用的消息已撤回，显示提示并返回
                KSToast.makeWithResId(ContextRes.toastStyle, ResIds.referenceUnavailable);
                return;
            }
            scrollToMessageDelayed(origin);
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "scroll error", e);
        }
    }

    @Override
    public int getItemWidth() {
        return ModuleIdProvider.getItemWidth(this);
    }

    /**
     * 绑定引用消息的文本内容。
     */
    public final void bindQuoteHeader() {
        KwaiMsg originMessage = referenceMsg.getReferenceMessage();
        if (originMessage == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal; the result picks the self or peer color for
        // mentions.
        boolean isSelf = TextUtils.equals(originMessage.getSender(), IMTokenManager.instance.getOwnerId());
        String plainQuote = originMessage.getText();
        MsgUIUtils.colorMentionSpans(quoteContentView, originMessage, plainQuote, isSelf ? ColorRes2.selfText : ColorRes2.peerText);
        // Link styling needs an activity and is skipped without one; anchor links below are
        // applied either way.
        if (getActivity() != null) {
            MsgUIUtils.styleLinkText(quoteContentView, originMessage, getActivity());
        }

        MsgUIUtils.applyAnchorLinks(quoteContentView, msgDetailLogger, listMessage);
    }

    @Override
    public int getLayoutId() {
        return MessageComponentIds.MESSAGE_CONTAINER;
    }

    @Override
    public void c0() {
        super.c0();
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
        // 如果操作的 pair 不是当前 message，跳过消费
        if (listMessage.getId() != pair.first) {
            return;
        }
        // On value 5 the quoted message's remind text is copied to the clipboard.
        if (pair.second == 5) {
            try {
                KwaiMsg originReferenceMsg = referenceMsg.getReferenceMessage();
                if (originReferenceMsg != null) {
                    // A null activity throws here and lands in the Throwable catch, so the failure
                    // is only logged.
                    ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    String str = MsgUIUtils.buildRemindText(originReferenceMsg,originReferenceMsg.getText());
                    clipboardManager.setText(str);
                    com.kwai.library.widget.popup.toast.Toasts.success(ResIds.copySuccess);
                }
            } catch (Throwable e) {
                ErrorLogger.error(TAG,"copy failed",e);
            }
            // Runs for every value-5 event, even when there is no quoted message or the copy
            // failed.
            msgDetailLogger.logMessageOperate(1);
        }
    }

    @Override
    public List<BaseTab> getOptions() {
        // ContactTab first, ShoppingTab only for merchant sub-biz, then MineTab or DiscoverTab,
        // ConfigurableTab last: three or four tabs in all.
        List<BaseTab> list = new ArrayList<>();
        list.add(new ContactTab());
        if (IMUtils.isMerchantKimBiz(listMessage.getSubBiz())
            || IMUtils.isMerchantBiz(listMessage.getSubBiz())) {
            list.add(new ShoppingTab());
        }
        // MineTab needs state 1 and a sent time within the time limit; failing either gives
        // DiscoverTab.
        if (listMessage.getMessageState() == 1
            && TimeLimitChecker.isWithinLimit(listMessage.getSentTime())){
                list.add(new MineTab());
        } else {
            list.add(new DiscoverTab());
        }
        list.add(new ConfigurableTab(showRealTime));
        return list;
    }

    /**
     * 按 seq 查询目标消息，存在时开始轮询滚动定位。
     */
    public final void scrollToMessageDelayed(KwaiMsg kwaiMsg) {

        // Looks the quoted message up by its seq in the current item's conversation, with remote
        // search on.
        Maybe<KwaiMsg> originMessageMaybe = getOriginMessageMaybe(kwaiMsg.getSubBiz(), new KwaiConversation(listMessage.getTargetType(), listMessage.getTarget()), kwaiMsg.getSeq(), true);

        // Lookup errors, an empty result and a valid placeholder all become false and end in the
        // toast; the result is handled on the main scheduler.
        s(originMessageMaybe.map(ReferenceMsgPresenter::isNotPlaceholder).onErrorReturnItem(Boolean.FALSE).observeOn(SchedulerHolder.MAIN).subscribe(aBoolean -> this.handleFindResult(kwaiMsg, aBoolean), Functions.emptyConsumer()));
    }

    /**
     * Stops the scroll polling and resets the attempt counter
     */
    public final void cancelScroll() {
        // The counter is reset only when a subscription existed, so a count left after the ticks
        // ran out is cleared on the next start.
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
            scrollAttemptCount = 0;
        }
    }

    /**
     * 轮询查找目标消息在列表中的位置并滚动。
     */
    public final void startScrollPolling(KwaiMsg target) {
        // Cancelling first keeps two polls from running at once and restarts the counter at 0.
        cancelScroll();
        scrollDisposable = Observable.interval(SCROLL_DELAY_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .take(MAX_SCROLL_ATTEMPTS)
            .observeOn(SchedulerHolder.MAIN)
            .subscribe(tick -> {
                onScrollTick(target, tick);
            }, this::onScrollError);
    }

    /**
     * 每次轮询时尝试滚动到目标消息。
     */
    private void onScrollTick(KwaiMsg origin, Long tick) throws Exception {
        scrollToMessage(origin);
    }

    private void onScrollError(Throwable throwable) throws Exception {
        // Any stream error ends the poll and resets the counter.
        cancelScroll();
    }

    // 滚动相关方法
    public final void scrollToMessage(KwaiMsg target) {
        RecyclerView recyclerView = chatFragment.getRecyclerView();
        // Without the expected list or page list types nothing can be located, so polling stops at
        // once.
        if (!(recyclerView instanceof CustomRecyclerView)) {
            cancelScroll();
            return;
        }

        PageList pageList = chatFragment.getPageList();
        if (!(pageList instanceof MsgChatPageList)) {
            cancelScroll();
            return;
        }
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) recyclerView;
        MsgChatPageList msgPageList = (MsgChatPageList) pageList;
        int index = pageList.indexOf(target);

        // Not found yet: refresh latest data, scroll to adapter position 0 and retry on the next
        // tick.
        if (index < 0) {
            msgPageList.refreshLatest();
            customRecyclerView.scrollToPosition(0);
        } else {
            // Adapter order is the page list reversed: with count 10 and index 2 the row is at
            // position 10 − 2 − 1 = 7.
            int visualPosition = msgPageList.getCount() - index - 1;
            if (visualPosition >= 0 && visualPosition < msgPageList.getCount()) {
                customRecyclerView.scrollToPositionWithOffset(visualPosition, 0);
                scrollAttemptCount++;

                // 滚动次数超过限制，取消滚动
                if (scrollAttemptCount > 3) {
                    cancelScroll();
                }

                // 滚动次数达到阈值后显示高亮
                if (scrollAttemptCount >= 3) {
                    // Only container mode highlights; in text mode the poll just scrolls.
                    if (showReferenceConfig) {
                        long delayMs = 300;
                        // The 300 ms delay lets the scroll settle; if the row still has no view
                        // holder, no highlight is drawn.
                        customRecyclerView.postDelayed(
                            () -> highlightItemAt(customRecyclerView, visualPosition),
                            delayMs
                        );
                    }
                }
            }
        }
    }

    private void highlightItemAt(CustomRecyclerView recyclerView, int position) {
        scrollAndHighlight(recyclerView, position);
    }

    /**
     * 在指定位置的条目上显示高亮效果。
     */
    public final void scrollAndHighlight(RecyclerView recyclerView, int position) {
        // 查找目标 ViewHolder 用于添加高亮遮罩
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for rows not laid out, which skips the
        // highlight.
        View targetView = holder != null ? holder.itemView : null;

        if (targetView != null) {
            View realTargetView = findTargetView(targetView);
            if (realTargetView != null) {
                showHighlightOverlay(realTargetView);
            }
        }
    }

    /**
     * 显示动画高亮遮罩层。添加 View 到目标视图的父容器，并使用属性动画显示高亮效果。
     */
    public final void showHighlightOverlay(View targetView) {
        if (targetView == null || getActivity() == null){
            return;
        }
        View view = new View(getActivity());
        view.setId(MessageComponentIds.HIGHLIGHT_OVERLAY_LIGHT);
        // The overlay starts fully transparent; the animator raises its alpha.
        view.setBackgroundColor(getActivity().getResources().getColor(ColorRes2.selfText));
        view.setAlpha(0f);
        if (!(targetView.getParent() instanceof ViewGroup)) {
            return; // 没有合适的父容器，退出
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // 与目标视图大小一致
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(targetView.getWidth(), targetView.getHeight());
        try {
            // 移除可能已存在的旧高亮层
            View existingHighlight = parent.findViewById(MessageComponentIds.HIGHLIGHT_OVERLAY_LIGHT);
            if (existingHighlight != null) {
                parent.removeView(existingHighlight);
            }

            // 获取目标位置并添加遮罩（完全按照目标位置和大小）
            int index = parent.indexOfChild(targetView);
            // A target that is not a direct child of parent gets no overlay.
            if (index == -1) return;

            // 在目标元素之后添加高亮层，使其绘制在目标之上
            parent.addView(view, index + 1, params);
            // The overlay is placed at the target's x and y inside the same parent.
            view.setX(targetView.getX());
            view.setY(targetView.getY());
        } catch (Exception e) {
            ShopCodebaseLog.error(TAG, "Failed to add overlay view", e);
            return;
        }

        // 创建呼吸动画 (透明度 0 -> 0.5 -> 0)
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500L);
        animator.setRepeatCount(2);
        animator.addUpdateListener(animation -> updateOverlayAlpha(view, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the overlay when the animation ends; cancel also leads here.
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });

        animator.start();

        // 添加销毁回调，取消动画并移除遮罩
        s(new Disposable() {
            @Override
            public void dispose() {
                if (animator.isRunning()) {
                    animator.cancel();
                }
                if (view != null && view.getParent() instanceof ViewGroup) {
                    try {
                        ((ViewGroup) view.getParent()).removeView(view);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return false;
            }
        });
    }

    /**
     * 在 itemView 中查找用于高亮的目标 View。
     */
    public final View findTargetView(View itemView) {
        // Checks MESSAGE_CONTAINER in the whole row first; the rest only runs when the row has
        // none.
        View target = itemView.findViewById(MessageComponentIds.MESSAGE_CONTAINER);
        if (target != null) {
            return target;
        }
        // The content type comes from this presenter's quoted message, unwrapped one level like in
        // bindQuote.
        KwaiMsg originKwaiMessage = referenceMsg.getReferenceMessage();
        if (originKwaiMessage == null) {
            return itemView;
        }
        if (originKwaiMessage instanceof ReferenceMsg) {
            originKwaiMessage = ((ReferenceMsg) originKwaiMessage).getReferenceMessage();
        }
        if (originKwaiMessage == null) {
            return itemView;
        }
        View container = itemView.findViewById(MessageComponentIds.MY_BUBBLE_FRAME_LAYOUT);
        if (container == null) {
            return itemView;
        }
        int targetContentId;
        // Image maps to MESSAGE_IMAGE, text to MESSAGE_CONTAINER inside the bubble, any other type
        // to the bubble itself.
        if (originKwaiMessage instanceof KImageMsg) {
            targetContentId = MessageComponentIds.MESSAGE_IMAGE;
        } else if (originKwaiMessage instanceof KTextMsg) {
            targetContentId = MessageComponentIds.MESSAGE_CONTAINER;
        } else {
            return container;
        }
        target = container.findViewById(targetContentId);
        // A missing content view falls back to the bubble frame.
        if (target == null) {
            target = container;
        }
        return target;
    }

    public Maybe<KwaiMsg> getOriginMessageMaybe(final String subBizId, final KwaiConversation conversation, final Long seq, final boolean searchRemote) {
        // Each subscription starts a new lookup, since the callback runs inside Maybe.create.
        return Maybe.create(emitter -> findMessageBySeq(subBizId, conversation, seq, searchRemote, emitter));
    }

    private void findMessageBySeq(final String subBizId, final KwaiConversation conversation, final Long seq, final boolean searchRemote,
                                  final MaybeEmitter<KwaiMsg> emitter) throws Exception {
        KwaiIMManager.getInstance(subBizId).findMessagesBySeq(conversation, Collections.singletonList(seq), searchRemote,
            new KwaiValueCallback<List<KwaiMsg>>() {
                @Override
                public void onError(int i, String errorMsg) {
                    emitter.onError(new KwaiIMException(i, errorMsg));
                }

                @Override
                public void onSuccess(@Nullable List<KwaiMsg> list) {
                    // Only the first returned message is emitted; an empty or null list becomes an
                    // error.
                    if (!CollectionUtils2.isEmpty(list)) {
                        emitter.onSuccess(list.get(0));
                    } else {
                        emitter.onError(new Exception("empty  callback"));
                    }
                }
            }
        );
    }

    public static Boolean isNotPlaceholder(KwaiMsg msg) throws Exception {
        // A message holding a valid placeholder counts as not found.
        if (msg.getPlaceHolder() != null && msg.getPlaceHolder().isValid()) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private void handleFindResult(KwaiMsg target, Boolean isTargetMessageExisted) throws Exception {
        if (isTargetMessageExisted) {
            // 命中：开始轮询等待列表加载到该消息并滚动定位
            startScrollPolling(target);
        } else {
            // Reached for recalled-free misses too: any failed or placeholder lookup shows this
            // toast.
            KSToast.makeWithResId(ContextRes.toastStyle, ResIds.referenceUnavailable);
        }
    }

    public static void updateOverlayAlpha(View view, ValueAnimator animation) {
        if (view != null) {
            Float value = (Float) animation.getAnimatedValue();
            // 使用正弦函数创建呼吸效果
            float alpha = (float) Math.abs(Math.sin(value * Math.PI)) * 0.5F;
            view.setAlpha(alpha);
        }
    }

}
