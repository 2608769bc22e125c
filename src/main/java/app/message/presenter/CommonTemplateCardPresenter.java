/*
 * Renders a generic template card: a title, an optional subtitle and a list of content items,
 * where tapping an item opens an image preview or a URL. Y reads the card from the message, binds
 * the title, sizes and binds the items through updateContentWidth, and binds the subtitle. It then
 * re-runs updateContentWidth on the main scheduler each time the multi-choice state observable
 * emits. The title size depends on whether a subtitle exists, so bindTitle and bindSubtitle both
 * read the session field. Errors from the state observable are logged rather than rethrown.
 */
package app.message.presenter;

import android.graphics.Rect;
import android.util.Pair;
import android.view.View;

import app.config3.DimenRes2;
import app.config3.ViewIds;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.uri2.UriRouter;
import app.util.ViewBinder;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.message.chat.preview.PreviewSingleImageActivity;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.sdk.message.KCommonTemplateCardMsg;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kuaishou.merchant.message.widget.ContentItemLayout;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.emotionsdk.widget.KEmojiTextView;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.constant.MessageConstant;
import com.velbeno.utility.TextUtils;

import observable.ValueObservable;

import scheduler.SchedulerHolder;

import tabs2.BaseTab;

import java.util.Arrays;
import java.util.List;

public class CommonTemplateCardPresenter extends PresenterV2 implements MessageCardHost {

    public static final String TAG = "CommonTemplateCardMsgPresenter";

    public KCommonTemplateCardMsg message;
    public KwaiMessageProto.ImMessageBody commonTemplateCard;

    public ValueObservable<Integer> multiChoiceState;

    public KEmojiTextView titleView;
    public KEmojiTextView subtitleView;
    public ContentItemLayout itemsLayout;

    public String targetId;

    @Override
    public void D() {
        message = (KCommonTemplateCardMsg) K("LIST_ITEM");
        // This is an unchecked cast. Its value is later unboxed into updateContentWidth's int
        // parameter, so it must hold an Integer and not null.
        multiChoiceState = (ValueObservable<Integer>) K("MSG_MULTI_CHOICE_STATE");
        targetId = (String) K("TARGET_ID");
    }

    @Override
    public void N(View view) {
        super.N(view);
        titleView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.cardTitle);
        subtitleView = (KEmojiTextView) ViewBinder.findView(view, ViewIds.cardSubtitle);
        itemsLayout = (ContentItemLayout) ViewBinder.findView(view, ViewIds.cardItems);
    }

    @Override
    public void Y() {
        super.Y();
        commonTemplateCard = message.getCommonTemplateCard();
        // Without a card body no view is rebound and no subscription is made.
        if (commonTemplateCard == null) {
            return;
        }

        //card title
        bindTitle();

        //card content
        updateContentWidth(multiChoiceState.getValue());

        //bind card sub title
        bindSubtitle();

        // observeOn moves each emitted state onto SchedulerHolder.MAIN before updateContentWidth
        // touches the views.
        s(multiChoiceState.observable()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::updateContentWidth,
                        CommonTemplateCardPresenter::logChoiceError));

    }

    /**
     * This is the error handler for the choice-state observable; it only logs the throwable under
     * the class tag.
     */
    public static void logChoiceError(Throwable throwable) throws Exception {
        BusinessLogger
                .logError(TAG, "msg item choice state change error", throwable);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
    }

    @Override
    public int getLayoutId() {
        return ViewIds.cardContent;
    }

    @Override
    public int getItemWidth() {
        return 0;
    }

    @Override
    public List<BaseTab> getOptions() {
        return null;
    }

    public final void bindTitle() {
        // The title is hidden when TextUtils.k reports true for the token. Its text is also
        // cleared, so no earlier title stays in the view.
        if (TextUtils.k(commonTemplateCard.token)) {
            titleView.setVisibility(View.GONE);
            titleView.setText("");
        } else {
            titleView.setVisibility(View.VISIBLE);
            // A card that also has a subtitle gets an 18 sp title and a lone title gets 15 sp,
            // because setTextSize with a single float uses sp units.
            if (!TextUtils.k(commonTemplateCard.session)) {
                titleView.setTextSize(18f);
            } else {
                titleView.setTextSize(15f);
            }
            titleView.setText(commonTemplateCard.token);
        }
    }

    public final void bindSubtitle() {
        if (!TextUtils.k(commonTemplateCard.session)) {//card sub title
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(commonTemplateCard.session);
        } else {//card sub title gone
            subtitleView.setVisibility(View.GONE);
            subtitleView.setText("");
        }
    }

    public final void bindItems() {
        // Items are hidden when the array is null or empty, or when F() returns null. Otherwise
        // the whole array is handed over as a list and each tap goes to onItemClick.
        if (commonTemplateCard.items == null || commonTemplateCard.items.length < 1 || F() == null) {
            itemsLayout.setVisibility(View.GONE);
            return;
        }

        itemsLayout.setVisibility(View.VISIBLE);
        itemsLayout.setItems(Arrays.asList(commonTemplateCard.items));
        itemsLayout.setOnItemClickListener(this::onItemClick);
    }

    public final void updateContentWidth(@MessageConstant.MultiChoiceState int state) {
        // fromSelf is true only when multi-choice is active (state not 0) and TextUtils.h holds
        // for the sender and targetId. It is then passed to getBoundedWidth together with the
        // maximum message width.
        boolean fromSelf = state != 0 &&
                TextUtils.h(message.getSender(), targetId);
        int bodyWidth = MsgUIUtils.getBoundedWidth(getActivity(),
                ResourceUtils.getDimensionPixelSize(DimenRes2.messageMaxWidth), fromSelf);
        // This is the fallback width: the maximum message width minus the card padding on both
        // sides. With a 260 px maximum and 12 px padding it is 260 - 24 = 236 px, used whenever
        // getBoundedWidth returns 0.
        int contentMinWidth = ResourceUtils.getDimensionPixelSize(DimenRes2.messageMaxWidth) -
                (ResourceUtils.getDimensionPixelSize(DimenRes2.cardPadding) * 2);
        int contentMaxWidth;
        if (bodyWidth != 0) {
            // Otherwise the bounded body width minus the same two paddings is used, for example
            // 240 - 24 = 216 px.
            contentMaxWidth = bodyWidth - ResourceUtils.getDimensionPixelSize(DimenRes2.cardPadding) * 2;
        } else {
            contentMaxWidth = contentMinWidth;
        }
        itemsLayout.setContentMaxWidth(contentMaxWidth);
        // bindItems runs after the maximum width is set, so the items are laid out against it.
        // This is the only call to bindItems in the class.
        bindItems();
    }

    private void onItemClick(View v, KwaiMessageProto.ImMessageEntry entry) {
        previewImage(v, entry);
    }

    /**
     * 获取 View 在屏幕中的位置
     *
     * @param view 目标控件
     * @return 位置矩形
     */
    public final Rect getViewScreenRect(View view) {
        //  获取控件在屏幕中的位置
        int[] location = new int[2];
        // getLocationOnScreen writes x into index 0 and y into index 1 for the top-left corner.
        // Adding the view's width and height gives the right and bottom edges.
        view.getLocationOnScreen(location);
        Rect rect = new Rect();
        rect.top = location[1];
        rect.bottom = location[1] + view.getHeight();
        rect.left = location[0];
        rect.right = location[0] + view.getWidth();
        return rect;
    }

    public final void previewImage(final View thumb, KwaiMessageProto.ImMessageEntry entry) {
        if (entry == null) {
            return;
        }
        // The URL comes from owner.stringField1, or is an empty string when owner is null.
        String url = entry.owner == null ? "" : entry.owner.stringField1;
        // When TextUtils.k reports true for the URL, PreviewSingleImageActivity.preview receives
        // the label and the thumbnail's screen rect, but only if TextUtils.k reports false for the
        // label. Either way nothing is routed.
        if (TextUtils.k(url)) {
            if (!TextUtils.k(entry.label)) {
                PreviewSingleImageActivity.preview((BaseFragmentActivity) getActivity(),
                        getViewScreenRect(thumb), entry.label);
            }
            return;
        }
        // If canHandle returns true for the URL plus the bytes of the message sequence number's
        // decimal string, the method stops. Only otherwise is open called with the same URL.
        if (((UriRouter) ProviderRegistry.getProvider(1947713573)).canHandle(url,
                String.valueOf(message.getSeq()).getBytes())) {
            return;
        }
        ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(F(), url);
    }
}
