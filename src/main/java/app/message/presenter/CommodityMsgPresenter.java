/*
 * Renders a commodity card inside a chat message list. onBind reads the message, target id, sender
 * subject, logger, folder id and real-time flag from injection. onViewCreated finds the card's
 * child views, and onCreateView fills them from the message's item detail, so it needs both of
 * those steps done first. The footer JSON picks at most one seller action button; a click on it
 * either routes a plain link or posts a JSON body to a native endpoint. Tags become image spans
 * made by inflating small layouts and capturing them as bitmaps, an optional feed page adds a
 * thumbnail row, and a config stream can hide the action button later.
 */
package app.message.presenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.account.LoginPlugin;

import merchant.message.api.ErrorToastConsumer;
import merchant.message.api.MessageApi;

import app.util.ViewBinder;

import com.facebook.drawee.generic.RoundingParams;
import com.google.gson.Gson;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.views.KwaiRadiusStyles;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.data.ActionButtonsData;
import com.kuaishou.merchant.message.chat.base.data.ActionButtonsForSeller;
import com.kuaishou.merchant.message.chat.base.data.ActionData;
import com.kuaishou.merchant.message.chat.base.data.InviteExtra;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.merchant.message.network.response.MerchantActionResponse;
import com.kuaishou.merchant.message.sdk.message.KCommodityMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.middleware.sharekit.utils.BitmapUtil;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import config.ConfigSource;

import app.image.request.CachedImageRequest;
import app.image.request.ImageBuilder;

import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import logging.ErrorLogger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.registry.ProviderRegistry;

import res.R;

import app.resource2.ResourceUtils;

import app.uri2.UriRouter;

import scheduler.SchedulerHolder;

import app.service2.ServiceRegistry;

import shape.ShapeBuilder;

import app.common.DrawableSpanBuilder;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;
import tabs2.MineTab;

import app.message.util.TimeLimitChecker;

import common.ArrayUtil;
import util.FontLoader;
import util.StatusBarUtils;

/**
 * 商品卡片view presenter
 */
public class CommodityMsgPresenter extends PresenterV2 implements MessageCardHost {
    public static final String TAG = "CommodityMsgPresenter";

    /**
     * Returns two tabs whose order depends on the message: state 1 sent within TimeLimitChecker's
     * limit gives MineTab then ConfigurableTab, anything else gives ConfigurableTab then
     * DiscoverTab. It reads message and showRealTime, so onBind must already have run.
     */
    @Override
    public List<BaseTab> getOptions() {
        List<BaseTab> options = new ArrayList<>();
        if (message.getMessageState() == 1 &&
                TimeLimitChecker.isWithinLimit(message.getSentTime())) {
            options.add(new MineTab());
            options.add(new ConfigurableTab(showRealTime));
        } else {
            options.add(new ConfigurableTab(showRealTime));
            options.add(new DiscoverTab());
        }
        return options;
    }

    /**
     * Relative size that bindPrice applies to the leading character and the digits after the
     * decimal point, so they draw at 75% of the price text size.
     */
    public static final float SUB_SCALE = 0.75f;
    public String targetId;
    public String subBiz;
    public boolean showRealTime;
    public KwaiMsg message;
    public Subject<MsgSendData> messageSender;
    public MsgDetailLogger logger;
    public String folderId;
    public KwaiImageView coverView;
    public TextView titleView;
    public TextView tagsView;
    public TextView priceView;
    public TextView subtitleView;
    public Button actionButton;
    /**
     * Item detail set in onCreateView from a KCommodityMsg; openCommodityDetail returns early
     * while it is null.
     */
    public KwaiMessageProto.ItemDetail commodity;
    public LoginPlugin userService = (LoginPlugin) ServiceRegistry.getService(1005742908);

    public View moreView;
    public LinearLayout imageContainer;
    public View moreImagesView;
    public TextView imageCountView;


    @Override
    public void onBind() {
        // Each key must match what the list supplies; a value of a different type fails the cast
        // with ClassCastException.
        message = (KwaiMsg) inject("LIST_ITEM");
        targetId = (String) inject("MSG_TARGET_ID");
        subBiz = (String) inject("SUBBIZ");
        messageSender = (Subject<MsgSendData>) inject("MSG_SENDER");
        logger = (MsgDetailLogger) inject("MSG_DETAIL_LOGGER");
        folderId = (String) inject("folder_id");
        // Casting the injected object to a primitive boolean unboxes it, so a missing (null) value
        // throws NullPointerException here.
        showRealTime = (boolean) inject("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        coverView = (KwaiImageView) ViewBinder.findView(view,  R.id.commodity_cover);
        titleView = (TextView) ViewBinder.findView(view,  R.id.commodity_title);
        tagsView = (TextView) ViewBinder.findView(view,  R.id.tv_tag);
        priceView = (TextView) ViewBinder.findView(view,  R.id.tv_price);
        actionButton = (Button) ViewBinder.findView(view,  R.id.btn_invite);
        subtitleView = (TextView) ViewBinder.findView(view,  R.id.commodity_subtitle);
        moreView = ViewBinder.findView(view,  R.id.ll_load_more);
        imageContainer = (LinearLayout) ViewBinder.findView(view,  R.id.ll_image_container);
        moreImagesView = ViewBinder.findView(view,  R.id.iv_more);
        imageCountView = (TextView) ViewBinder.findView(view,  R.id.tv_count);
        // A tap anywhere on the card layout opens the commodity link through openCommodityDetail.
        ViewBinder.bindClickListener(view, this::onCardClick, R.id.card_click_layout);
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // Messages of any other type leave the views untouched and get no config subscription.
        if (!(message instanceof KCommodityMsg)) {
            return;
        }

        // Subscribed before the null check on commodity, so config updates can still hide the
        // button for a card with no item detail.
        subscribeConfig();
        commodity = ((KCommodityMsg) message).getCommodity();
        if (commodity == null) {
            return;
        }

        ActionData action = null;
        // A malformed footer is logged and leaves action null, which falls through to hiding the
        // button below.
        try {
            action = JsonUtils.fromJson(commodity.footer, ActionData.class);
        } catch (Throwable th) {
            ErrorLogger.logError(TAG, "PreferenceInitModule:", "deserialize exception", th);
        }
        // The V2 seller list wins over the older list when both are non-empty, and only the first
        // entry of the chosen list is bound.
        if (action != null && action.getActionButtonsForSellerV2() != null && action.getActionButtonsForSellerV2().size() > 0) {
            bindActionButton(action.getActionButtonsForSellerV2().get(0));
            actionButton.setVisibility(View.VISIBLE);
        } else if (action != null && action.getActionButtonsForSeller() != null && action.getActionButtonsForSeller().size() > 0) {
            bindActionButton(action.getActionButtonsForSeller().get(0));
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        // Proto fields are mapped as the code reads them: cover image URL from subtitle, title
        // text from brand, subtitle text from coverUrl, price text from title.
        coverView.bindUrl(commodity.subtitle);
        setTextOrHide(titleView, commodity.brand);
        setTextOrHide(subtitleView, commodity.coverUrl);
        bindPrice(commodity.title);
        bindTags(commodity.commodityTags);
        // Without a feed page the whole see-more row is hidden; with one, bindImages decides.
        if (commodity.page != null){
            bindImages(commodity.page);
        } else {
            moreView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call adds one subscription held by autoDispose; updates are moved to the main scheduler
     * because the handler changes view visibility.
     */
    public final void subscribeConfig() {
        ConfigSource source = (ConfigSource) ProviderRegistry.getProvider(-459026006);
        autoDispose(source.getConfigsSubject()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::onConfigUpdated));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tag row starts hidden; bindTags makes it visible again when the commodity has tags.
        tagsView.setVisibility(View.GONE);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
    }

    private void onCardClick(View view) {
        openCommodityDetail();
    }

    /**
     * Only a false invitePurchase acts: it hides the button, and a later true never shows it
     * again.
     */
    private void onConfigUpdated(CustomerServiceConfigResponse.ConfigData configData) throws Exception {
        ErrorLogger.logDebug(TAG, "csRealDataEntrance getConfigsSubject, switch: " + configData.isQueryRecommend);
        if (!configData.invitePurchase) {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
       return  R.id.card_click_layout;
    }

    @Override
    public int getItemWidth() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.k_msg_card_width);
    }

    /**
     * Null or empty text hides the view instead of leaving an empty gap.
     */
    public final void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }


    /**
     * The numeric style of each tag decides which proto type its data bytes are parsed as: 1
     * becomes a CountedText icon, 2 a LinkInfo styled label, 3 a NameValue text pair. Null tags,
     * other styles, parse failures and builders that return null add nothing. Every drawable that
     * remains is appended as a span with trailing padding. If all tags are skipped, the row is
     * still shown with empty text.
     */
    public final void bindTags(KwaiMessageProto.CommodityTag[] commodityTags) {
        if (commodityTags == null || commodityTags.length == 0) {
            tagsView.setVisibility(View.GONE);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        KwaiMessageProto.NameValue nameValue;
        KwaiMessageProto.CountedText text;
        KwaiMessageProto.LinkInfo linkInfo;
        Drawable d;

        for (KwaiMessageProto.CommodityTag tag : commodityTags) {
            if (tag == null) {
                continue;
            }
            // Reset for each tag so a drawable left over from the previous tag is not appended
            // again when this one yields nothing.
            d = null;
            try {
                switch (tag.style) {
                    case 1:
                        text = KwaiMessageProto.CountedText.parseFrom(tag.data);
                        d = createIconTagDrawable(text);
                        break;
                    case 2:
                        linkInfo = KwaiMessageProto.LinkInfo.parseFrom(tag.data);
                        d = createStyledTagDrawable(linkInfo);
                        break;
                    case 3:
                        nameValue = KwaiMessageProto.NameValue.parseFrom(tag.data);
                        d = createTextTagDrawable(nameValue);
                        break;
                    default:
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
            if (d != null) {
                SpannableString content = new DrawableSpanBuilder(App.Companion.getInstance().getApplication(), d)
                        .setTint(false)
                        .setTrailingIconRes(ResourceUtils.getDimensionPixelSize(R.dimen.k_msg_padding))
                        .build();
                builder.append(content);
            }
        }
        tagsView.setVisibility(View.VISIBLE);
        tagsView.setText(builder);
    }

    /**
     * An empty or missing item array hides the see-more row. Otherwise the row shows a count label
     * and the "more" indicator, and the container is rebuilt with one rounded, fixed-size
     * thumbnail per item that has at least one image URL.
     */
    public final void bindImages(@NonNull KwaiMessageProto.FeedPage page) {

        KwaiMessageProto.SourceInfo [] items = page.items;
        if (items == null || items.length <= 0){
            moreView.setVisibility(View.GONE);
            return;
        }
        //有至少一个item才显示查看更多
        moreView.setVisibility(View.VISIBLE);
        // Tapping see-more routes the page cursor through the URI router from this presenter's
        // activity.
        moreView.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(CommodityMsgPresenter.this.getActivity(), page.cursor);
            }
        });

        // The count covers every item, including ones that end up with no thumbnail; for example 5
        // items give "共5件" and, since 5 > 2, the more indicator is shown.
        imageCountView.setText("共"+page.items.length+"件");
        // Cleared first so a reused card view does not pile thumbnails from earlier binds on top
        // of new ones.
        imageContainer.removeAllViews();

        if (page.items.length <= 2){
            moreImagesView.setVisibility(View.GONE);
        } else {
            moreImagesView.setVisibility(View.VISIBLE);
        }
        KwaiMessageProto.SourceInfo d;
        for (KwaiMessageProto.SourceInfo info: items) {
            d = info;

            KwaiImageView i = new KwaiImageView(getContext());
            RoundingParams r = new RoundingParams();
            r.setCornersRadius(ResourceUtils.getDimensionPixelSize(R.dimen.k_msg_padding));
            i.getHierarchy().setRoundingParams(r);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ResourceUtils.getDimensionPixelSize(R.dimen.commodity_image_size),
                    ResourceUtils.getDimensionPixelSize(R.dimen.commodity_image_size)
            );
            p.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.k_msg_padding);
            i.setLayoutParams(p);
            // Requests are built from the item's tags URL array and only the first is shown; an
            // item with no URLs adds no view.
            CachedImageRequest[] requests = ImageBuilder.create()
                    .addUrlArray(d.tags)
                    .buildAll();
            if (!ArrayUtil.isEmpty(requests)) {
                i.setImageRequest(requests[0]);
                imageContainer.addView(i);
            }

        }

    }

    /**
     * Sets the button title and, when the current user's profile is known, logs an
     * INVITED_ORDER_ACTION seller event at bind time. The click handler then runs handleActionUrl
     * and logs event 6. Its null check uses the profile captured here, but the sub-account id is
     * fetched again on each click.
     */
    public final void bindActionButton(ActionButtonsForSeller action) {
        actionButton.setText(action.getTitle());

        KSMUserProfileInfo userProfileInfo =
                userService.getUserProfile(userService.getUserId());
        if (userProfileInfo != null && userProfileInfo.mProfileInfo != null) {
            logger.logConversationDetailSeller(
                    "INVITED_ORDER_ACTION",
                    userService.getUserProfile(userService.getUserId()).mProfileInfo.mSellerId,
                    targetId,
                    userService.getUserProfile(userService.getUserId()).mProfileInfo.mSubAccountId);
        }

        actionButton.setOnClickListener(view -> {

            handleActionUrl(action.getUrlForClient());

            if (userProfileInfo != null && userProfileInfo.mProfileInfo != null){
                logger.logConversationDetailEvent(
                        "INVITED_ORDER_ACTION",
                        6,
                        targetId,
                        userService.getUserProfile(userService.getUserId()).mProfileInfo.mSubAccountId);
            }
        });

    }

    /**
     * Success only writes a debug log; a null response or null data is ignored.
     */
    private static final void onActionResponse(MerchantActionResponse value) {
        if (value == null || value.mData == null) return;
        ErrorLogger.logDebug(TAG, "商品卡片点击请求成功");
    }

    /**
     * Null or empty URLs do nothing. A URL without the kwainative: prefix is opened directly by
     * the router. A native URL carries its endpoint in the url query parameter and an
     * ActionButtonsData JSON in data. If that JSON cannot be read, nothing is sent.
     */
    public final void handleActionUrl(String url) {
        if (url == null || url.isEmpty()) return;

        if (!url.startsWith("kwainative:")) {
            ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(getActivity(), url);
            ErrorLogger.logDebug(TAG, "商品卡片新链接跳转");
            return;
        }

        Uri uri = Uri.parse(url);
        String nativeUrl = uri.getQueryParameter("url");
        String data = uri.getQueryParameter("data");

        ActionButtonsData buttonData = null;
        try {
            buttonData = JsonUtils.fromJson(data, ActionButtonsData.class);
        } catch (Throwable th) {
            ErrorLogger.logError(TAG, "PreferenceInitModule:", "deserialize exception", th);
        }
        if (buttonData == null){
            return;
        }
 
        final InviteExtra inviteExtra = buttonData.getInviteExtra(); 
        // The "0" default is written back to the field, so later calls reuse it; any non-numeric
        // folder id makes Integer.parseInt below throw NumberFormatException.
        if (folderId == null || folderId.isEmpty()){
            folderId = "0";
        }

        // Rebuilds the data with the invite source and this folder id, copying the commodity id,
        // client URL and send scene; data without an invite extra is sent as parsed.
        if (inviteExtra != null) {
            buttonData = new ActionButtonsData(
                    buttonData.getCommodityId(), 
                    buttonData.getUrlForClient(), 
                    buttonData.getMSendScene(), 
                    new InviteExtra(
                            inviteExtra.getSource(),
                            Integer.parseInt(folderId)
                    )
            ); 
        }

        // Gson serialises the whole ActionButtonsData as the JSON body; failures from the POST are
        // passed to ErrorToastConsumer.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(buttonData));
        autoDispose(((MessageApi) ProviderRegistry.getProvider(1785634953)).postUrlWithBody(nativeUrl, body)
                .map(new ResponseConsumer<>())
                .subscribe(CommodityMsgPresenter::onActionResponse, new ErrorToastConsumer()));
    }

    /**
     * Shrinks the first character and the digits after the first '.'. For "¥12.50", '.' is at
     * index 3, so "¥" (0..1) and "50" (4..6) draw at 0.75 while "12." stays full size. The empty
     * check keeps the 0..1 span in range, and the font is loaded on every call.
     */
    public final void bindPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            priceView.setVisibility(View.GONE);
            return;
        }
        priceView.setVisibility(View.VISIBLE);
        Typeface typeface = FontLoader.load("alte-din.ttf", getContext());
        priceView.setTypeface(typeface);

        SpannableString content = new SpannableString(price);
        content.setSpan(new RelativeSizeSpan(SUB_SCALE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (price.contains(".")) {
            int index = price.indexOf('.');
            content.setSpan(new RelativeSizeSpan(SUB_SCALE), index + 1, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(content);
    }

    /**
     * The name goes in the decoration view and the value in the text view, then the inflated
     * layout is captured as a bitmap drawable; a null message drops the tag.
     */
    public final Drawable createTextTagDrawable(KwaiMessageProto.NameValue msg) {
        if (msg == null) {
            return null;
        }

        LinearLayout content = (LinearLayout) StatusBarUtils.inflate(ResourceUtils.getContext(), R.layout.layout_tag_textual);
        TextView decoration = (TextView) ViewBinder.findView(content, R.id.decoration);
        TextView text = (TextView) ViewBinder.findView(content, R.id.text);
        decoration.setText(msg.name);
        text.setText(msg.value);
        return new BitmapDrawable(ResourceUtils.getResources(), BitmapUtil.captureView(content));
    }

    /**
     * Uses the LinkInfo fields as shown: url as the label text, label as the text colour, desc as
     * the fill and scheme as the 1px stroke. Color.parseColor throws IllegalArgumentException on a
     * colour string it cannot read, which is caught here and drops the tag.
     */
    public final Drawable createStyledTagDrawable(KwaiMessageProto.LinkInfo msg) {
        if (msg == null || TextUtils.isEmpty(msg.url)) {
            return null;
        }

        View content = StatusBarUtils.inflate(ResourceUtils.getContext(), R.layout.msg_at_padding);
        SelectShapeTextView text = content.findViewById(R.id.key_msg_text_view);
        text.setText(msg.url);
        Drawable bg;
        try {
            text.setTextColor(Color.parseColor(msg.label));
            bg = new ShapeBuilder()
                    .setSolidColor(Color.parseColor(msg.desc))
                    .setStrokeColor(Color.parseColor(msg.scheme))
                    .setRadius(KwaiRadiusStyles.R2)
                    .setStrokeWidth(1.0F)
                    .build();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }

        text.setBackground(bg);
        return new BitmapDrawable(ResourceUtils.getResources(), BitmapUtil.captureView(content));
    }

    /**
     * The icon is 14dp high and its width keeps the count:rank ratio, multiplying before the
     * integer division. For example, with 14dp = 42px, count 3 and rank 1 give 3*42/1 = 126px.
     * Rank and count must be positive, which also rules out division by zero.
     */
    public final Drawable createIconTagDrawable(KwaiMessageProto.CountedText msg) {
        if (msg == null || TextUtils.isEmpty(msg.text) || msg.rank <= 0 || msg.count <= 0) {
            return null;
        }

        View content = StatusBarUtils.inflate(ResourceUtils.getContext(), R.layout.layout_tag_image);
        KwaiImageView icon = content.findViewById(R.id.icon);
        icon.bindUrl(msg.text);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        params.height = ResourceUtils.dip2px(14.0F);
        params.width = (msg.count * ResourceUtils.dip2px(14.0F) / msg.rank);
        icon.setLayoutParams(params);
        return new BitmapDrawable(ResourceUtils.getResources(), BitmapUtil.captureView(content));
    }

    /**
     * Does nothing until commodity is set, its link is non-empty and the presenter has an
     * activity.
     */
    public final void openCommodityDetail() {
        if (commodity == null || TextUtils.isEmpty(commodity.linkUrl) || getActivity() == null) {
            return;
        }
        ((UriRouter) ProviderRegistry.getProvider(1947713573)).open(getActivity(), commodity.linkUrl);
    }
}
