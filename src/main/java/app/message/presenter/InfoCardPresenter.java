/*
 * Fills an info card message: a cover image with a title, description, subtitle and footer texts,
 * a column of key-value tags and a list of tappable options, each hidden when its data is absent.
 * Y stores the card from a KInfoCardMsg in infoCard, then bindCover, bindTexts, bindTags and
 * bindOptions all read that field, so they rely on Y having set it. Header, cover and option
 * clicks all go through openUrl, which drops urls that TextUtils.k flags and passes the rest to
 * the registered UriRouter. Option rows are inflated only when needed and reused across binds,
 * while tag rows are rebuilt on every bind.
 */
package app.message.presenter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import inflater.ViewInflater;

import com.kuaishou.merchant.message.sdk.message.KInfoCardMsg;
import com.kuaishou.protobuf.immessage.nano.KwaiMessageProto;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.util.ViewBinder;
import image.ImageViewHelper;
import app.registry.ProviderRegistry;
import res.DimenIds;
import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.resource2.ResourceUtils;
import app.uri2.UriRouter;

import tabs2.BaseTab;
import tabs2.ConfigurableTab;
import tabs2.DiscoverTab;

import java.util.ArrayList;
import java.util.List;

public class InfoCardPresenter extends PresenterV2 implements MessageCardHost
{
    /**
     * This is the multiplier for the tag key column: bindTags passes it to bindTagView, so the key
     * column is four times the info_card_tag_col_width dimension.
     */
    public static final int ITEM_COLUMN_COUNT = 4;

    public ViewGroup cardView;
    public View headerView;
    public KwaiImageView coverImage;
    public TextView titleText;
    public TextView descriptionText;
    public TextView subtitleText;
    public TextView footerText;
    public LinearLayout tagContainer;
    public LinearLayout optionContainer;
    public KwaiMsg msg;
    /**
     * This field is set only when Y finds a card; otherwise it keeps the card from an earlier
     * bind.
     */
    public KwaiMessageProto.Request2 infoCard;
    public boolean showRealTime;

    /**
     * The header opens infoCard.region and the cover opens infoCard.deviceId. Both are read at
     * click time, so they follow the card bound most recently and depend on Y having stored one.
     */
    private void onHeaderClick(View v) {
        openUrl(getActivity(), infoCard.region);
    }

    private void onCardClick(View v) {
        openUrl(getActivity(), infoCard.deviceId);
    }

    private void onOptionClick(String url, View v) {
        openUrl(getActivity(), url);
    }

    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "1")) {
            return;
        }
        msg = (KwaiMsg) K("LIST_ITEM");
        // A null value under MESSAGE_SHOW_REAL_TIME throws NullPointerException when unboxed into
        // the boolean field.
        showRealTime = (Boolean) K("MESSAGE_SHOW_REAL_TIME");
    }

    @Override
    public void N(View root) {
        if (PatchProxy.applyVoidOneRefs(root, this, InfoCardPresenter.class, "2")) {
            return;
        }
        super.N(root);
        headerView = ViewBinder.findView(root, ViewIds.info_card_header);
        // cardView wraps the cover image and title, and bindCover shows or hides it as one unit.
        cardView = (ViewGroup) ViewBinder.findView(root, ViewIds.info_card_cover_view);
        coverImage = (KwaiImageView) ViewBinder.findView(root, ViewIds.info_card_cover);
        titleText = (TextView) ViewBinder.findView(root, ViewIds.info_card_title);
        descriptionText = (TextView) ViewBinder.findView(root, ViewIds.info_card_desc);
        subtitleText = (TextView) ViewBinder.findView(root, ViewIds.info_card_subtitle);
        footerText = (TextView) ViewBinder.findView(root, ViewIds.info_card_footer);
        tagContainer = (LinearLayout) ViewBinder.findView(root, ViewIds.info_card_tag_container);
        optionContainer = (LinearLayout) ViewBinder.findView(root, ViewIds.info_card_option_container);
        // Header and cover listeners are attached once here. Option listeners are set on every
        // bind in bindOptions because their urls change with each card.
        bindClickListeners();
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "4")) {
            return;
        }
        super.Y();

        // Validate message type
        if (!(msg instanceof KInfoCardMsg)) {
            return;
        }

        KInfoCardMsg infoMsg = (KInfoCardMsg) msg;
        KwaiMessageProto.Request2 card = infoMsg.getInformationCard();
        // A message without a card returns before infoCard or any view changes, so the views keep
        // showing whatever was bound before.
        if (card == null) {
            return;
        }

        this.infoCard = card;

        // The binding order only matters in that each step needs infoCard, which is assigned just
        // above.
        bindCover();
        bindTexts();
        bindTags();
        bindOptions();
    }

    @Override
    public int getLayoutId() {
        return ViewIds.info_card_header;
    }

    @Override
    public int getItemWidth() {
        return ModuleIdProvider.getItemWidth(this);
    }

    @Override
    public void onPairChanged(Pair<Long, Integer> pair) {
    }

    @Override
    public List<BaseTab> getOptions() {
        Object result = PatchProxy.apply(null, this, InfoCardPresenter.class, "16");
        if (result != PatchProxyResult.class) {
            return (List<BaseTab>) result;
        }

        // The list always holds exactly two entries, ConfigurableTab first and DiscoverTab second.
        final List<BaseTab> items = new ArrayList<>();
        items.add(new ConfigurableTab(this.showRealTime));
        items.add(new DiscoverTab());
        return items;
    }

    public final void addOptionViews(int count) {
        // These guards check PatchProxy.isSupport before applying, unlike the other methods here.
        if (PatchProxy.isSupport(InfoCardPresenter.class)
                && PatchProxy.applyVoidOneRefs(count, this, InfoCardPresenter.class, "12")) {
            return;
        }

        for (int i = 0; i < count; i++) {
            final View optionView = ViewInflater.inflate(optionContainer.getContext(), LayoutIds.message_info_card_option);
            // Each new row is full width (-1, MATCH_PARENT) and has a fixed pixel height taken
            // from info_card_option_height.
            final int height = ResourceUtils.getDimensionPixelSize(DimenIds.info_card_option_height);
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, height);
            optionContainer.addView(optionView, params);
        }
    }

    public final void addTagViews(int count) {
        if (PatchProxy.isSupport(InfoCardPresenter.class)
                && PatchProxy.applyVoidOneRefs(count, this, InfoCardPresenter.class, "9")) {
            return;
        }

        for (int i = 0; i < count; i++) {
            final View tagView = ViewInflater.inflate(tagContainer.getContext(), LayoutIds.message_info_card_tag);
            // Tag rows are full width (-1) with wrap-content height (-2).
            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
            tagContainer.addView(tagView, params);
        }
    }

    public final void bindOptionText(View optionView, String text) {
        if (PatchProxy.applyVoidTwoRefs(optionView, text, this, InfoCardPresenter.class, "13")) {
            return;
        }

        // A null row is skipped. A row that lacks an info_card_option_title view throws when
        // setText is called.
        if (optionView == null) {
            return;
        }
        TextView titleView = (TextView) optionView.findViewById(ViewIds.info_card_option_title);
        titleView.setText(text);
    }

    public final void bindTagView(View tagView, String key, String value, int width) {
        if (PatchProxy.isSupport(InfoCardPresenter.class)
                && PatchProxy.applyVoidFourRefs(tagView, key, value, width, this, InfoCardPresenter.class, "10")) {
            return;
        }

        if (tagView == null) {
            return;
        }

        // For example, a 20px column dimension with width 4 gives an 80px key column.
        int uniformWidth = ResourceUtils.getDimensionPixelSize(DimenIds.info_card_tag_col_width) * width;

        TextView keyView = (TextView) tagView.findViewById(ViewIds.info_card_tag_title);
        ViewGroup.LayoutParams layoutParams = keyView.getLayoutParams();

        // Layout params are only reassigned when the width differs, which avoids an extra layout
        // request when a row already has the right width.
        if (layoutParams.width != uniformWidth) {
            layoutParams.width = uniformWidth;
            keyView.setLayoutParams(layoutParams);
        }

        String displayKey = key;
        // Keys are cut to their first four characters, so "Delivery" shows as "Deli". When
        // TextUtils.k(key) is true, the key is set unchanged.
        if (!TextUtils.k(key)) {
            if (key.length() > 4) {
                displayKey = key.substring(0, 4);
                keyView.setText(displayKey);
            } else {
                keyView.setText(key);
            }
        } else {
            keyView.setText(key);
        }

        TextView valueView = (TextView) tagView.findViewById(ViewIds.info_card_tag_desc);
        valueView.setText(value);
    }

    public final void bindClickListeners() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "3")) {
            return;
        }

        headerView.setOnClickListener(view -> onHeaderClick(view));
        cardView.setOnClickListener(view -> onCardClick(view));
    }

    public final void openUrl(Context context, String url) {
        if (PatchProxy.applyVoidTwoRefs(context, url, this, InfoCardPresenter.class, "15")) {
            return;
        }

        if (TextUtils.k(url) || context == null) {
            return;
        }

        UriRouter router = (UriRouter) ProviderRegistry.get(1947713573);
        router.open(this.F(), url);
    }

    public final void bindOptionClick(View optionView, String displayText, String url) {
        if (PatchProxy.applyVoidThreeRefs(optionView, displayText, url, this, InfoCardPresenter.class, "14")) {
            return;
        }

        // The listener is replaced on every bind, so a reused row opens the url of its current
        // option and not an earlier one.
        optionView.setOnClickListener(view -> onOptionClick(url, view));
    }

    public final void bindOptions() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "11")) {
            return;
        }

        KwaiMessageProto.Attachment[] options = infoCard.attachments;
        // When there are no options, or F() returns null, the whole container is hidden and its
        // existing rows are left as they are.
        if (options == null || options.length < 1 || F() == null) {
            optionContainer.setVisibility(View.GONE);
            return;
        }

        int optionCount = options.length;
        int containerCount = optionContainer.getChildCount();
        // For example, 3 options with 5 existing rows gives a diff of -2: rows 3 and 4 are hidden
        // and rows 0 to 2 are rebound. 5 options with 3 rows inflates 2 more.
        int diff = optionCount - containerCount;

        if (diff > 0) {
            addOptionViews(diff);
        } else if (diff < 0) {
            for (int i = optionCount; i < containerCount; i++) {
                optionContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < optionCount; i++) {
            View optionView = optionContainer.getChildAt(i);
            // Each row is made visible again because a row hidden by an earlier, shorter card may
            // be needed now.
            optionView.setVisibility(View.VISIBLE);
            String displayText = options[i].key;
            bindOptionText(optionView, displayText);
            bindOptionClick(optionView, displayText, options[i].value);
        }

        optionContainer.setVisibility(View.VISIBLE);
    }

    public final void bindTags() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "7")) {
            return;
        }

        // Clearing the container first leaves containerCount at 0 below, so every bind inflates
        // one new row per pair.
        tagContainer.removeAllViews();

        KwaiMessageProto.Pair2[] pairs = infoCard.pairs;
        if (pairs == null || pairs.length < 1 || F() == null) {
            tagContainer.setVisibility(View.GONE);
            return;
        }

        int tagCount = pairs.length;
        int containerCount = tagContainer.getChildCount();
        int diff = tagCount - containerCount;

        if (diff > 0) {
            addTagViews(diff);
        } else if (diff < 0) {
            for (int i = tagCount; i < containerCount; i++) {
                tagContainer.getChildAt(i).setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < tagCount; i++) {
            bindTagView(tagContainer.getChildAt(i), pairs[i].key, pairs[i].value, ITEM_COLUMN_COUNT);
        }

        tagContainer.setVisibility(View.VISIBLE);
    }

    public final void bindCover() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "5")) {
            return;
        }

        // The cover shows only when neither appName, used as the image url, nor appVersion, used
        // as the title, is flagged by TextUtils.k. If either is flagged, the whole cover view is
        // hidden.
        if (TextUtils.k(infoCard.appName) || TextUtils.k(infoCard.appVersion)) {
            cardView.setVisibility(View.GONE);
            return;
        }

        cardView.setVisibility(View.VISIBLE);
        ImageViewHelper.prepare(coverImage);
        coverImage.bindUrl(infoCard.appName);
        titleText.setText(infoCard.appVersion);
    }

    public final void bindTexts() {
        if (PatchProxy.applyVoid(null, this, InfoCardPresenter.class, "6")) {
            return;
        }

        // The description is set even when sessionId is empty. The subtitle and footer are hidden
        // instead when TextUtils.k flags them.
        descriptionText.setText(infoCard.sessionId);

        String subtitle = infoCard.userAgent;
        if (TextUtils.k(subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(subtitle);
        }

        String footer = infoCard.locale;
        if (TextUtils.k(footer)) {
            footerText.setVisibility(View.GONE);
        } else {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(footer);
        }
    }
}
