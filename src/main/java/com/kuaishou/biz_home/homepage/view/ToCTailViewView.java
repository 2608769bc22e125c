/*
 * Footer view showing agreement and privacy links, a customer-service entry, a role-switch link
 * and a banner image. initView inflates the layout and looks up these views. bindData fills them,
 * substitutes the built-in agreement and privacy links when the given ones are empty, and wires
 * the clicks. A customer-service tap goes to showCustomerService, which logs and then hands the
 * URL, or the default help link, to a notification service.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.NotificationPlugin;
import app.service2.ServiceRegistry;
import app.talent.ShopTalentManager;
import app.util.StatLogger2;
import app.widget.ThemeLinkSpan;
import app.widget.UrlLinkSpan;

import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import res.LayoutIds;
import res.ViewIds;

import java.util.HashMap;

public class ToCTailViewView extends FrameLayout {
    /**
     * Fallback links used when bindData or showCustomerService receives an empty URL.
     */
    public static final String SERVICE_AGREEMENT_URL = "https://pages.shop.example/doc/agreement.html?inWK=1&hyId=doc_agreement";
    public static final String PRIVACY_POLICY_URL = "https://pages.shop.example/doc/privacy.html?inWK=1&hyId=doc_privacy";
    public static final String CUSTOMER_SERVICE_URL = "https://help.shop.example/help/index.html?enableWK=1&layoutType=4&hyId=help_center#/?entranceId=3";
    public TextView customerServiceView;
    public TextView agreementText;
    public TextView switchText;
    public KwaiImageView bannerImage;
    /**
     * Page name attached to logged events; bindData overwrites it with whatever it is given, null
     * included.
     */
    public String pageName = "SELLER_HOME_PAGE";

    public ToCTailViewView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ToCTailViewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToCTailViewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bindData(@NonNull String customerURL,
                         @NonNull String agreementURL,
                         @NonNull String privacyURL,
                         @NonNull String serviceNameWrite,
                         @NonNull String serviceNameSwitch,
                         String pageName
    ) {

        // The patch hook receives all six arguments packed into an array.
        if (PatchProxy.isSupport(ToCTailViewView.class) && PatchProxy.applyVoid(new Object[]{customerURL, agreementURL, privacyURL, serviceNameWrite, serviceNameSwitch, pageName}, this, ToCTailViewView.class, "2")) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // Stored before anything is logged, so the events below and the later click handlers use
        // the new page name.
        this.pageName = pageName;
        if (agreementText != null) {
            // Cleared first so that repeated bindData calls do not append the links twice.
            agreementText.setText("");
            agreementText.append("小店");
            SpannableString agreement = new SpannableString("《服务协议》");
            // The span covers the whole bracketed text; an empty URL falls back to the built-in
            // agreement link.
            agreement.setSpan(new UrlLinkSpan(TextUtils.isEmpty(agreementURL) ? SERVICE_AGREEMENT_URL : agreementURL), 0, agreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.append(agreement);


            // The banner is bound from a fixed image address, and only when agreementText exists.
            bannerImage.bindUrl("https://cdn.shop.example/starhome/customer_download_1.png");
            SpannableString privacyPolicy = new SpannableString("《隐私政策》");
            privacyPolicy.setSpan(new UrlLinkSpan(TextUtils.isEmpty(privacyURL) ? PRIVACY_POLICY_URL : privacyURL), 0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            agreementText.append(privacyPolicy);

            // LinkMovementMethod makes the URL spans respond to taps; long-click is disabled on
            // the text.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setLongClickable(false);
        }

        if (customerServiceView != null) {
            // Logs an exposure event for the customer-service entry on each bind.
            StatLogger2.logEventWithParams(this.pageName, "CUSTOMER_SERVICE_CENTER", null);
            customerServiceView.setOnClickListener(v -> onCustomerServiceClick(customerURL, v));
        }

        // The switch link is shown only when both texts are non-empty; otherwise it is hidden.
        if (switchText != null && !TextUtils.isEmpty(serviceNameWrite) && !TextUtils.isEmpty(serviceNameSwitch)) {
            switchText.setVisibility(VISIBLE);
            StatLogger2.logEventWithParams(this.pageName, "SELLER_TYPE_SWITCH_NEW", null);
            switchText.setText("");
            switchText.append(serviceNameWrite);
            SpannableString write = new SpannableString(serviceNameSwitch);
            write.setSpan(new ThemeLinkSpan(), 0, write.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // ThemeLinkSpan makes the appended text tappable, and the color span paints it a fixed
            // color.
            write.setSpan(new ForegroundColorSpan(Color.parseColor("#326BFB")), 0, write.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            switchText.append(write);
            switchText.setLongClickable(false);
            switchText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }
                    // Switches role with argument 2, then logs the click under the current page
                    // name.
                    ShopTalentManager.switchRole(2);
                    HashMap<String, String> param = new HashMap<>();

                    StatLogger2.logEventWithMap(ToCTailViewView.this.pageName, "SELLER_TYPE_SWITCH_NEW", null);
                }
            });
        } else if (switchText != null) {
            switchText.setVisibility(GONE);
        }

    }

    private void onCustomerServiceClick(String customerServiceURL, View v) {
        showCustomerService(customerServiceURL);
    }

    public final void showCustomerService(String customerURL) {
        if (PatchProxy.applyVoidOneRefs(customerURL, this, ToCTailViewView.class, "3")) {
            return;
        }

        // The click event is logged before the URL is passed on.
        StatLogger2.logEventWithEmptyMap(pageName, "CUSTOMER_SERVICE_CENTER");
        // A null or empty URL falls back to the built-in help page.
        if (!TextUtils.isEmpty(customerURL)) {
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(customerURL);
        } else
            ((NotificationPlugin) ServiceRegistry.getService(1595568168)).notifyUpdate(CUSTOMER_SERVICE_URL);


    }

    public final void initView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, ToCTailViewView.class, "1")) {
            return;
        }
        // Inflated without a parent, so the root's own layout attributes are not applied when it
        // is added.
        View view = LayoutInflater.from(context).inflate(LayoutIds.toc_tail_view, null);

        // If inflation yields nothing, every view field stays null and bindData's null checks skip
        // those parts.
        if (view == null) {
            return;
        }
        customerServiceView = view.findViewById(ViewIds.customer_service_text);
        agreementText = view.findViewById(ViewIds.agreement_text);
        switchText = view.findViewById(ViewIds.switch_role_text);
        bannerImage = view.findViewById(ViewIds.banner_image);

        addView(view);
    }
}
