/*
 * Shows one notification message as a horizontal bar with an icon, a scrolling description, an
 * optional action link and an optional close button, and reports when it is shown and clicked.
 * While the view is attached to a window it is registered with the VelsaDexHelper provider. Each
 * message that arrives passes through onMessageReceived to setTipBarView, which styles the
 * children from the message and makes the bar visible. Close and action clicks hide the bar, send
 * an analytics click event and call reportClick. The showEndTracked flag lets the show_end event
 * go out at most once per attach, on a close click or on detach, whichever comes first.
 */
package com.kuaishou.merchant.core.notify.tipbar;

import resources.BundleConfig;
import app.resources.LayoutRes2;
import resources.MediaSourceManager;
import app.resources.ResourceIds;
import app.resource2.ResourceUtils;
import selector.MediaSourceBinder;
import app.service2.ServiceRegistry;
import app.registry.ProviderRegistry;
import app.account.AnalyticsPlugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.notify.VelsaDexHelper;
import com.kuaishou.merchant.core.notify.entity.VelsaDexInfo;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchant.core.views.KwaiRadiusStyles;
import com.kwai.library.widget.textview.AlwaysMarqueeTextView;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;

import java.util.HashMap;
import java.util.Map;

import report.MessageReporter;

public class MerchantTipBarView extends LinearLayout {
    /**
     * This value and CLICK_VIEW are passed as the type to reportClick. CLICK_VIEW maps to action
     * code 1 and any other value maps to 2.
     */
    public final static int CLICK_CLOSE = 2;
    public final static int CLICK_VIEW = 3;

    public ImageView iconView;
    public ImageView closeButton;
    public LinearLayout actionLayout;
    public AlwaysMarqueeTextView descText;
    public SelectShapeLinearLayout container;
    public TextView actionText;
    public ImageView badgeIcon;
    public VelsaDexInfo.MessageListBean messageInfo;
    /**
     * Reset to false on attach and set to true once show_end has been sent.
     */
    private boolean showEndTracked;

    public MerchantTipBarView(Context context) {
        this(context, null);
    }

    public MerchantTipBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so every instance inflates its layout and wires
     * its listeners. initView must run before initListeners, because the listeners are set on
     * closeButton and actionLayout, which initView looks up.
     */
    public MerchantTipBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initListeners();
    }

    public final void initView() {
        // The bar starts hidden and only becomes visible in setTipBarView.
        setVisibility(View.GONE);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The layout is inflated without a parent, so its LayoutParams are set by hand: full
        // width, 40dp tall, with 19dp left and right margins.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes2.merchantTipBarLayout, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.dip2px(40.0F));
        layoutParams.leftMargin = ResourceUtils.dip2px(19.0F);
        layoutParams.rightMargin = ResourceUtils.dip2px(19.0F);
        root.setLayoutParams(layoutParams);

        container = root.findViewById(ResourceIds.tipBarContainer);
        iconView = root.findViewById(ResourceIds.tipBarIcon);
        closeButton = root.findViewById(ResourceIds.tipBarCloseButton);
        badgeIcon = root.findViewById(ResourceIds.tipBarBadgeIcon);
        descText = root.findViewById(ResourceIds.tipBarDescText);
        actionLayout = root.findViewById(ResourceIds.tipBarActionLayout);
        actionText = root.findViewById(ResourceIds.tipBarActionText);

        addView(root);
    }

    public final void initListeners() {
        // The handler does nothing, but setting it makes the bar clickable, so a tap on the bar
        // itself is consumed here and does not pass to the views behind it.
        setOnClickListener(MerchantTipBarView::onRootClick);
        closeButton.setOnClickListener(this::onCloseClick);
        actionLayout.setOnClickListener(this::onActionClick);
    }

    public static void onRootClick(View v) {

    }

    /**
     * reportClick dereferences messageInfo. The bar only becomes visible after setTipBarView has
     * stored a message.
     */
    private void onCloseClick(View v) {
        hide();
        reportClick("关闭", CLICK_CLOSE);

        Map<String, Object> params = new HashMap<>();
        params.put("clickType", "关闭");
        ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_tips_click", params, null);
        if (!showEndTracked) {
            showEndTracked = true;
            ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_tips_show_end", null, null);
        }
    }

    private void onActionClick(View v) {
        // The URL is opened only when one is present. The bar hides either way.
        if (messageInfo != null && !TextUtils.isEmpty(messageInfo.buttonUrl)) {
            SchemeIntentHelper.openWebOrScheme(getContext(), messageInfo.buttonUrl);
        }
        hide();

        Map<String, Object> params = new HashMap<>();
        params.put("clickType", "去查看");
        ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_tips_click", params, null);

        reportClick(messageInfo.buttonText, CLICK_VIEW);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Called by the helper through the listener registered in onAttachedToWindow. A null message
     * is ignored. Otherwise the bar is filled in and a ribbon-bar show is reported for
     * SELLER_HOME_PAGE.
     */
    private void onMessageReceived(VelsaDexInfo.MessageListBean messageInfo) {
        if (messageInfo == null) {
            return;
        }
        setTipBarView(messageInfo);
        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).reportRibbonBarShow("SELLER_HOME_PAGE", messageInfo);
    }

    public void setTipBarView(VelsaDexInfo.MessageListBean messageInfo) {
        this.messageInfo = messageInfo;

        // The same windowType == 10 test chooses the text colour, icon, badge and background
        // together, so the palette stays consistent.
        int color = getContext().getResources().getColor(messageInfo.windowType == 10 ?
                MediaSourceManager.tipBarTextColor : MediaSourceManager.defaultTextColor);

        iconView.setImageResource(messageInfo.windowType == 10 ?
                BundleConfig.tipBarTypeIcon : BundleConfig.defaultTypeIcon);
        // A null or empty description shows as blank text.
        descText.setText(TextUtils.isEmpty(this.messageInfo.tipBarDesc) ? "" : this.messageInfo.tipBarDesc);
        descText.setTextColor(color);
        // The close button shows only when allowClose is true. The action link shows only when
        // buttonUrl is non-empty.
        closeButton.setVisibility(this.messageInfo.allowClose ? View.VISIBLE : View.GONE);
        actionLayout.setVisibility(!TextUtils.isEmpty(this.messageInfo.buttonUrl) ? VISIBLE : GONE);
        actionText.setText(this.messageInfo.buttonText);
        actionText.setTextColor(color);
        badgeIcon.setImageDrawable(ResourceUtils.getDrawable(messageInfo.windowType == 10 ?
                BundleConfig.tipBarTypeBadge : BundleConfig.defaultTypeBadge));

        container.setBackground(new MediaSourceBinder().setSolidColor(getContext().getResources().getColor(
                messageInfo.windowType == 10 ? MediaSourceManager.tipBarBackgroundColor :
                        MediaSourceManager.defaultBackgroundColor))
                .setRadiusStyle(KwaiRadiusStyles.R6)
                .build());

        // The bar is made visible last, after every child has been styled.
        setVisibility(VISIBLE);
    }

    /**
     * A ribbon-bar click is always reported first. MessageReporter then gets action 1 for
     * CLICK_VIEW and action 2 for any other type, such as CLICK_CLOSE.
     */
    public final void reportClick(String name, int type) {
        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).reportRibbonBarClick("SELLER_HOME_PAGE", messageInfo);
        if (type == CLICK_VIEW) {
            MessageReporter.reportMessageAction(messageInfo.messageIdStr, 1, messageInfo.pageName);
        } else {
            MessageReporter.reportMessageAction(messageInfo.messageIdStr, 2, messageInfo.pageName);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag lets the next close or detach send show_end again.
        showEndTracked = false;
        ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_tips_show_start", null, null);

        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385))
                .registerTipBarListener(this, this::onMessageReceived);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Skipped if a close click has already sent show_end. The unregister call that follows
        // pairs with the registration in onAttachedToWindow, so the helper stops delivering
        // messages to a detached view.
        if (!showEndTracked) {
            showEndTracked = true;
            ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_notify_tips_show_end", null, null);
        }

        ((VelsaDexHelper) ProviderRegistry.getProvider(-395487385)).unregisterTipBarListener(this);
    }
}
