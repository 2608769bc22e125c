/*
 * Drives the title bar of a one-to-one chat screen from injected holders and subjects.
 * Dependencies are read in doInject, views in doBindView, and onBind subscribes to the fragment
 * lifecycle, message changes, the peer's user info and conversation updates, each added to
 * auto-disposal. User info, from the injected holder and a network fetch, sets the title text,
 * which is ellipsized to the width the bar reports. It also fills the buyer, official-waiter and
 * exclusive-waiter tag rows, and their contents switch the bar between normal and expanded height.
 * Mute state toggles a trailing title icon, a typing listener swaps the title for a hint, and
 * tapping a buyer tag opens a description bubble.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.ScreenInfo;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.message.chat.base.MsgChatPageList;
import com.kuaishou.merchant.message.chat.base.data.ChatKeyboardData;
import com.kuaishou.merchant.message.util.MsgUIUtils;
import com.kuaishou.merchant.message.widget.MessageActionBar;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.OnKwaiTypingStateListener;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.library.widget.popup.bubble.Bubble;
import com.kwai.library.widget.popup.bubble.BubbleInterface;
import com.kwai.library.widget.popup.common.PopupController;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.message.db.bean.BuyerExtra;
import com.velbeno.gifshow.message.db.bean.WaiterExtra;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.gifshow.message.target.bean.IMChatTargetRequest;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.gifshow.widget.popup.KwaiBubbleOption;
import com.velbeno.utility.TextUtils;

import app.account.LoginPlugin;
import app.bind.ValueHolder;
import app.cache5.IMUtils;
import app.common.ColorParser;
import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import app.config3.LayoutIds;
import app.config3.ResIds;
import app.config3.ViewIds;
import app.log3.ShopCodebaseLog;
import app.message.chat.SingleUserMessageFragment;
import app.message.user.UserSimpleInfoManager;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.text.DimensionUtils;
import app.text.TextEllipsizer;
import util.StatLogger;
import app.util.ViewBinder;

import log.ErrorLogger;

import common.CollectionUtils;
import common.MainThreadExecutor;
import common.NetworkUtils;

import schedulers.SchedulerHolder;

import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import drawable.DrawableUtils;

import popup.BubbleBuilder;

public class SingleChatPresenter extends PresenterV2 {

    /**
     * Log tag passed to the error and info loggers below.
     */
    public static final String TAG = "MsgChatSinglePresenter";

    public PublishSubject<ChatKeyboardData> keyboardAction;
    /**
     * Whenever this holder has a value, setTitleText ignores its argument and shows the fixed
     * report caption instead, typing hints included.
     */
    public ValueHolder<CsReportParams> csReportParams;
    /**
     * Holder of the chat peer's info. Its observable feeds both the title chain and the tag chain
     * in onBind, and it may hold null at bind time.
     */
    public ValueHolder<UserSimpleInfo> userInfoProvider;
    public MessageActionBar actionBar;

    public Subject<Pair<Integer, List<KwaiMsg>>> msgChanger;
    @Nullable
    public MsgChatPageList pageList;
    public Subject<KwaiConversation> conversationUpdater;

    /**
     * Bubble currently shown for a tag description. It is dismissed and cleared before a new one
     * opens, so this presenter keeps at most one open.
     */
    @Nullable
    public PopupController bubble;
    public SingleUserMessageFragment fragment;
    public String targetId;
    public int targetType;
    @Nullable
    public String subBiz;

    /**
     * Cleared by onLifecycleEvent on every RESUME event.
     */
    public boolean paused = false;

    /**
     * Row shared by buyer tags and the official-waiter label. Every writer calls removeAllViews
     * first, so the two kinds never mix.
     */
    public LinearLayout tagContainer;
    public LinearLayout waiterContainer;
    public View contentView;
    /**
     * Resolved once, at construction, from the service registry. It is read when building tag
     * report events to get the current user's sub-account id.
     */
    public LoginPlugin chatService = (LoginPlugin) ServiceRegistry.getService(1005742908);

    /**
     * Pulls every dependency by string key. SUBBIZ and PAGE_LIST come through injectOptional,
     * which is why those two fields are nullable. TARGET_TYPE is unboxed into an int, so it must
     * be a non-null Integer.
     */
    @Override
    public void doInject() {
        userInfoProvider = injectRef("SINGLE_USERSIMPLEINFO");
        fragment = (SingleUserMessageFragment) inject("FRAGMENT");
        targetId = (String) inject("TARGET_ID");
        targetType = (Integer) inject("TARGET_TYPE");
        subBiz = (String) injectOptional("SUBBIZ");
        keyboardAction = (PublishSubject) inject("CHAT_KEYBOARD_ACTION");
        msgChanger = (Subject) inject("MSG_CHANGER");
        pageList = (MsgChatPageList) injectOptional("PAGE_LIST");
        conversationUpdater = (Subject) inject("CONVERSATION_UPDATER");
        csReportParams = injectRef("key_cs_report_v3");
    }

    /**
     * Looks up the bar and both tag rows. The casts require that the ids resolve to a
     * MessageActionBar and two LinearLayouts.
     */
    @Override
    public void doBindView(View rootView) {
        super.doBindView(rootView);
        actionBar = (MessageActionBar) ViewBinder.findView(rootView, ViewIds.actionBar);
        contentView = ViewBinder.findView(rootView, ViewIds.content);
        tagContainer = (LinearLayout) ViewBinder.findView(rootView, ViewIds.buyerTagContainer);
        waiterContainer = (LinearLayout) ViewBinder.findView(rootView, ViewIds.waiterTagContainer);
    }

    /**
     * Order matters: the icon is set before any title, the network fetch starts before the holder
     * subscriptions, and notifyChanged comes last so the value already held flows through both
     * chains immediately.
     */
    @Override
    public void onBind() {
        applyTitleIcon();
        addToAutoDisposes(fragment.lifecycle()
                .subscribe(this::onLifecycleEvent, this::onLifecycleError));
        addToAutoDisposes(msgChanger.subscribe(this::onMessageChanged));
        fetchUserInfo();
        // Without a holder value at bind time, neither title nor tag chain is subscribed, so only
        // typing signals and mute updates reach the bar.
        if (userInfoProvider.get() != null) {
            // Each value is mapped to its title string, and distinctUntilChanged skips setting the
            // same title twice. Errors are dropped by the empty consumer.
            addToAutoDisposes(userInfoProvider.get().observable()
                    .map(SingleChatPresenter::getUserTitle)
                    .distinctUntilChanged()
                    .subscribe(this::applyTitle, Functions.emptyConsumer()));

            // Tags are re-rendered only when getMBuyerExtra differs from the previous value under
            // equals, so an update that changes only waiter data while keeping an equal buyer
            // extra does not reach refreshUserInfo.
            addToAutoDisposes(userInfoProvider.get().observable()
                    .filter(this::isUserInfoPresent)
                    .distinctUntilChanged(
                            UserSimpleInfo::getMBuyerExtra)
                    .subscribe(this::refreshUserInfo, Functions.emptyConsumer()));

            userInfoProvider.get().notifyChanged();
        }

        // Emits only when the mute flag flips; for example, updates with mute false, false, true
        // reach onMuteChanged twice. It is observed on the main thread because it edits the title
        // view.
        addToAutoDisposes(conversationUpdater
                .distinctUntilChanged(KwaiConversation::isMute)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(this::onMuteChanged, Functions.emptyConsumer()));
    }

    /**
     * Skips the request entirely when no network is available. Otherwise the result is observed on
     * the main thread, and failures go to logUserInfoError.
     */
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void fetchUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(App.Companion.getInstance().getApplication())) {
            return;
        }
        // 拉取用户信息
        IMChatTargetRequest request = new IMChatTargetRequest(targetId);
        addToAutoDisposes(UserSimpleInfoManager.getInstance()
                .fetchUserInfo(request)
                .observeOn(SchedulerHolder.mainThread)
                .subscribe(this::onUserInfoLoaded,
                        this::logUserInfoError));
    }

    private void onUserInfoLoaded(UserSimpleInfo info) {

    }

    private void logUserInfoError(Throwable throwable) {
        ErrorLogger.logError(TAG, "getUserInfoFromNet fail", throwable);
    }

    /**
     * Only RESUME has an effect here; every other fragment event falls through to the default
     * branch.
     */
    private void onLifecycleEvent(FragmentEvent event)
            throws Exception {
        switch (event) {
            case RESUME:
                paused = false;
                break;
            default:
                break;
        }
    }

    private void onLifecycleError(Throwable throwable)
            throws Exception {
        // ignored
    }

    private void onMessageChanged(Pair<Integer, List<KwaiMsg>> item)
            throws Exception {
        if (paused) {
            paused = true;
        }
    }

    private void applyTitle(String title)
            throws Exception {
        setTitleText(title);
    }

    /**
     * Official waiters get the single status label in the shared row, while everyone else gets
     * buyer tags. The waiter row is refreshed separately in both cases.
     */
    private void refreshUserInfo(UserSimpleInfo info)
            throws Exception {
        if (IMUtils.isOfficialWaiter(info)) {
            updateStatusTag(info);
        }else {
            updateBuyerTags(info);
        }
        updateWaiterTags(info);
    }

    private void onMuteChanged(KwaiConversation conversation)
            throws Exception {
        setMuteIcon(conversation.isMute());
    }

    /**
     * With an exclusive-waiter tag, the title is set as given and no width callback is registered.
     * Otherwise the bar later reports its available width and the title is re-ellipsized to fit.
     * finalTitle exists because the lambda may only capture an effectively final variable, and
     * title may have been reassigned above.
     */
    public final void setTitleText(String title) {
        if (csReportParams.get() != null) {
            title = "举报会话";
        }

        UserSimpleInfo user = userInfoProvider.get();

        if (IMUtils.hasExclusiveWaiterTag(user)) {
            actionBar.setTitle(title);
            return;
        }
        actionBar.setTitle(title);
        String finalTitle = title;
        actionBar.setDynamicAdjustFinishStickyListener(width -> adjustTitleWidth(finalTitle, width));
    }

    /**
     * Room for text is width minus the left and right compound padding, minus the left drawable's
     * intrinsic width when one is present. For example, width 600, padding 20 + 20 and a 48 px
     * left icon give maxWidth 512. The view's max width is set to the full 600, and the title is
     * cut to fit 512 px in the view's paint.
     */
    private void adjustTitleWidth(String title, int width) {
        TextView titleTv = actionBar.getTitleTextView();
        // Returns with nothing to fit when the title is empty, or when the bar exposes no title
        // view.
        if (TextUtils.isEmpty(title) || titleTv == null) {
            return;
        }

        Drawable[] drawables = titleTv.getCompoundDrawables();
        int extra = titleTv.getCompoundPaddingLeft() + titleTv.getCompoundPaddingRight();
        if (drawables != null && drawables.length > 0 && drawables[0] != null) {
            extra = extra + drawables[0].getIntrinsicWidth();
        }

        float maxWidth = (float) (width - extra);
        titleTv.setMaxWidth(width);
        actionBar.setTitle(TextEllipsizer.ellipsize(title, titleTv.getPaint(), maxWidth));
    }

    /**
     * Tints the title icon with the theme colour before placing it on the left of the bar.
     */
    public final void applyTitleIcon() {
        Drawable drawable = DrawableUtils.getTintedDrawable(getContext(),
                DrawableIds.titleIcon, ColorIds.titleIconTint);
        actionBar.setLeftIcon(drawable, false);
    }

    /**
     * When muted, the mute drawable goes on the right at its intrinsic size, with small spacing
     * before it. When unmuted, all four compound drawables of the title view are cleared, not only
     * the right one.
     */
    public final void setMuteIcon(boolean mute) {
        if (mute) {
            int padding = ResourceUtils.getDimenPx(DimenIds.smallSpacing);
            actionBar.getTitleTextView().setCompoundDrawablePadding(padding);
            actionBar.getTitleTextView()
                    .setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(
                            DrawableIds.muteIcon), null);
        } else {
            actionBar.getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    null);
        }
    }

    /**
     * Filters typing signals down to the chat target and posts the title change through
     * MainThreadExecutor, because it edits views.
     */
    public OnKwaiTypingStateListener typingStateListener = new OnKwaiTypingStateListener() {
        @Override
        public void onReceiveTypingSignal(@NonNull String userId, int type, int state) {
            new StringBuilder().append("userId:")
                    .append(userId)
                    .append(",type:")
                    .append(type)
                    .append(",state:")
                    .append(state);
            // Typing signals from any user other than targetId are ignored.
            if (!TextUtils.equals(userId, targetId)) {
                return;
            }
            MainThreadExecutor.post(() -> updateTypingState(state, type));
        }

        // The default text is the first non-empty of id and name, or "" without info. State 1 with
        // type 1 or 2 shows the matching hint, and any other type shows the default. State 2
        // restores the default, and any other state leaves the title alone.
        private void updateTypingState(int state, int type) {
            String text = userInfoProvider.get() == null ? "" : IMUtils.firstNonEmpty(userInfoProvider.get().mId, userInfoProvider.get().mName);
            if (state == 1) {
                if (type == 1) {
                    text = ResourceUtils.getString(ResIds.typingInputHint);
                } else if (type == 2) {
                    text = ResourceUtils.getString(ResIds.typingVoiceHint);
                }
                setTitleText(text);
            } else if (state == 2) {
                setTitleText(text);
            }
        }

    };

    /**
     * A missing buyer extra collapses the bar and hides the row. Before the row's first layout its
     * measured width is 0, so the screen width is captured now and the layout is posted to run
     * after the current message. For example, 0 becomes 1080 on a 1080 px wide display.
     */
    public final void updateBuyerTags(UserSimpleInfo info) {
        BuyerExtra buyerExtra = info.getMBuyerExtra();
        //没有买家标签数据时，收缩标签区域，隐藏标签区域
        if (buyerExtra == null) {
            setTitleBarExpanded(false);
            tagContainer.setVisibility(View.GONE);
            return;
        }
        int width = tagContainer.getMeasuredWidth();
        if (width > 0) {
            layoutBuyerTags(buyerExtra, width);
        } else {
            int screenWidth = ScreenInfo.getDisplayMetrics().widthPixels;
            tagContainer.post(() -> refreshBuyerTags(buyerExtra, screenWidth));
        }
    }

    private void refreshBuyerTags(BuyerExtra buyerExtra, int width) {
        layoutBuyerTags(buyerExtra, width);
    }

    /**
     * An empty tag list collapses the bar and hides the row. Otherwise the bar expands, the row is
     * cleared, and tags are appended while their running width fits.
     */
    public final void layoutBuyerTags(BuyerExtra buyerExtra, int width) {
        List<BuyerExtra.TagInfo> tags = buyerExtra.getTagList();
        //买家标签为空时，收缩标签区域，隐藏标签区域
        if (CollectionUtils.isEmpty(tags)) {
            setTitleBarExpanded(false);
            tagContainer.setVisibility(View.GONE);
            return;
        }
        //延展标签区域，展示标签列表
        setTitleBarExpanded(true);
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.removeAllViews();
        // The running total keeps growing even after a tag is rejected, so once one tag overflows,
        // every later tag is dropped too. For width 300 and tags of 120, 150 and 60 px, the totals
        // are 120, 270 and 330, so only the first two are added.
        int tagWidth = 0;
        for (BuyerExtra.TagInfo tag: tags) {
            // Tags with empty text are skipped before creation, so they add no width.
            if (TextUtils.isEmpty(tag.getTag())) {
                continue;
            }
            TextView tagView = createTagView(tag);
            // Measure specs of 0 are UNSPECIFIED, which yields the view's natural size with its
            // padding.
            tagView.measure(0, 0);
            tagWidth += tagView.getMeasuredWidth();
            if (tagWidth <= width) {
                tagContainer.addView(tagView);
            }
        }
    }

    /**
     * Shows one fixed label for an official waiter. For anyone else it collapses the bar and hides
     * the row, just as buyer tags do when empty.
     */
    public final void updateStatusTag(UserSimpleInfo info) {
        if (!IMUtils.isOfficialWaiter(info)) {
            setTitleBarExpanded(false);
            tagContainer.setVisibility(View.GONE);
            return;
        }

        setTitleBarExpanded(true);
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.removeAllViews();

        TextView signInWaiterTextView = createTextView(getContext().getString(ResIds.officialWaiterTag));
        tagContainer.addView(signInWaiterTextView);
    }

    /**
     * The cast requires the action bar's parent to be a LinearLayout. Expanded height comes from a
     * dimen resource, and collapsed height is the theme's action bar size.
     */
    public final void setTitleBarExpanded(boolean expand) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        if (expand) {
            params.height = ResourceUtils.getDimenPx(DimenIds.actionBarExpandedHeight);
        } else {
            params.height = DimensionUtils.getActionBarSize(getContext());
        }
        actionBar.setLayoutParams(params);
    }

    /**
     * Text and background colours are parsed from the tag's strings, with the resource colours
     * passed as defaults. Building a tag also reports a show event, and clicking it reports a
     * click before opening its description bubble.
     */
    public final TextView createTagView(BuyerExtra.TagInfo tagInfo) {
        TextView tagView = new TextView(getActivity());
        tagView.setTextColor(ColorParser.parseColorOrDefault(tagInfo.getTextColor(), ResourceUtils.getColor(ColorIds.buyerTagText)));

        int bgColor = ColorParser.parseColorOrDefault(tagInfo.getBackgroundColor(), ResourceUtils.getColor(ColorIds.buyerTagBackground));
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        // 2 dp rounded corners, converted to pixels for GradientDrawable.
        bgDrawable.setCornerRadius(ResourceUtils.dpToPx(2.0F));
        bgDrawable.setColor(bgColor);
        tagView.setBackground(bgDrawable);

        tagView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        tagView.setPadding(ResourceUtils.getDimenPx(DimenIds.smallSpacing), 0, ResourceUtils.getDimenPx(DimenIds.smallSpacing), 0);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tagView.setText(tagInfo.getTag());
        reportBuyerTagShow(tagInfo.getTag());

        tagView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                reportBuyerTagClick(tagInfo.getTag());
                showTagDesc(v, tagInfo.mTagDesc);
            }
        });

        return tagView;
    }

    /**
     * Plain label for the official-waiter tag, 11 sp in the official tag colour, with no
     * background.
     */
    public final TextView createTextView(String str) {
        TextView textView = new TextView(getActivity());
        textView.setTextColor(getResources().getColor(ColorIds.officialTagText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setText(str);

        return textView;
    }

    /**
     * Clearing first keeps repeated updates from stacking views. Resigned status is checked before
     * the exclusive tag, so a resigned waiter shows the empty view even if an exclusive tag is
     * also present.
     */
    public final void updateWaiterTags(UserSimpleInfo info) {
        waiterContainer.removeAllViews();
        if (IMUtils.isResignWaiter(info)) {
            waiterContainer.setVisibility(View.VISIBLE);
            waiterContainer.addView(createEmptyWaiterView());
        } else if (!IMUtils.hasExclusiveWaiterTag(info)) {
            waiterContainer.setVisibility(View.GONE);
        } else {
            waiterContainer.setVisibility(View.VISIBLE);
            // Reached only when hasExclusiveWaiterTag returned true; the icon URL and description
            // are read from the waiter extra.
            WaiterExtra waiterExtra = info.mWaiterExtra;
            waiterContainer.addView(createWaiterView(waiterExtra.mExclusiveWaiterTagUrl, waiterExtra.mExclusiveWaiterTagDesc));
        }
    }

    public final View createEmptyWaiterView() {
        // Inflated with a null parent, so the layout's root layout params are not applied until
        // addView supplies defaults.
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.waiterTag, null);

        //隐藏图标
        KwaiImageView iconUrl = view.findViewById(ViewIds.waiterTagIcon);
        iconUrl.setVisibility(View.GONE);

        TextView tagDesc = view.findViewById(ViewIds.waiterTagDesc);
        tagDesc.setTextColor(ResourceUtils.getColor(ColorIds.resignedWaiterText));
        tagDesc.setText(getContext().getString(ResIds.resignedWaiterTag));

        return view;
    }

    /**
     * Same layout as the empty view, but with the icon loaded from the URL and the given
     * description.
     */
    public final View createWaiterView(String iconUrl, String desc) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.waiterTag, null);
        KwaiImageView waiterIcon = view.findViewById(ViewIds.waiterTagIcon);
        TextView waiterDesc = view.findViewById(ViewIds.waiterTagDesc);
        waiterIcon.bindUrl(iconUrl);
        waiterDesc.setText(desc);
        return view;
    }

    /**
     * Matches the bubble's view-state callback. With a non-null container, inflate attaches the
     * layout and returns the container, so the content text is found beneath it.
     * LinkMovementMethod plus clickable lets link spans in the text respond to taps.
     */
    public static View createPopupView(
            final SpannableStringBuilder content, final PopupController controller,
            final LayoutInflater inflater, final ViewGroup container, final Bundle config) {
        final View view = inflater.inflate(LayoutIds.buyerTagBubble, container);
        final TextView contentView = (TextView) view.findViewById(
                ViewIds.bubbleContentText);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(content);
        contentView.setClickable(true);
        return view;
    }


    /**
     * Does nothing without an activity. The previous bubble is dismissed before parsing, so a
     * description that parses to null still closes the old bubble and opens none.
     */
    public final void showTagDesc(@NonNull View targetView, @Nullable String desc) {
        if (getActivity() == null) {
            return;
        }

        if (bubble != null) {
            bubble.dismiss();
            bubble = null;
        }
        SpannableStringBuilder contentBuilder = MsgUIUtils.parseAnchorLinks(desc);
        if (contentBuilder == null) {
            return;
        }

        // The bubble sits below the tag with an arrow, and closes on back or on a touch outside
        // it.
        bubble = (new BubbleBuilder(getActivity())
                .setBubbleOption(KwaiBubbleOption.DEFAULT)
                .setAnchorView(targetView)
                .setOnViewStateCallback(
                        (controller, inflater, container, config) ->
                                createPopupView(contentBuilder, controller, inflater, container, config)))
                .setPosition(BubbleInterface.Position.BOTTOM)
                .setShowArrow(true)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setDefaultEnterAnimator()
                .setDefaultExitAnimator()
                .show();
    }

    /**
     * Everything, including the profile lookup chain, runs inside try, so any exception is only
     * logged at info level and the tap still goes on to open the bubble.
     */
    public final void reportBuyerTagClick(String tag) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("buyer_id", targetId);
            params.put("seller_id", IMTokenManager.instance.getOwnerId());
            params.put("assistant_id", chatService.getUserProfile(chatService.getUserId()).mProfileInfo.mSubAccountId);
            params.put("tag_name", tag);
            StatLogger.logEventWithEmptyMap("CONVERSATION_DETAIL",
                    "BUYER_TAG");
        } catch (Exception e) {
            ShopCodebaseLog.infoWithThrowable(TAG, "log show BuyerTag cause err", e);
        }
    }

    /**
     * Same guarded lookup as the click report, but it logs through logEvent under the same page
     * and element names.
     */
    public final void reportBuyerTagShow(String tag) {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("buyer_id", targetId);
            params.put("seller_id", IMTokenManager.instance.getOwnerId());
            params.put("assistant_id", chatService.getUserProfile(chatService.getUserId()).mProfileInfo.mSubAccountId);
            params.put("tag_name", tag);
            StatLogger.logEvent("CONVERSATION_DETAIL",
                    "BUYER_TAG");
        } catch (Exception e) {
            ShopCodebaseLog.infoWithThrowable(TAG, "log show BuyerTag cause err", e);
        }
    }

    /**
     * Static, so it can serve as a method reference in the title map. It returns "" for null,
     * otherwise the first non-empty of id and name.
     */
    private static String getUserTitle(UserSimpleInfo userSimpleInfo)
            throws Exception {
        if (userSimpleInfo != null) {
            return IMUtils.firstNonEmpty(userSimpleInfo.mId, userSimpleInfo.mName);
        }
        return "";
    }

    /**
     * Predicate for the tag chain, so refreshUserInfo never receives null.
     */
    private boolean isUserInfoPresent(UserSimpleInfo userSimpleInfo)
            throws Exception {
        return userSimpleInfo != null;
    }
}
