/*
 * Binds the home page footer card: a customer-service button and a line of text with two tappable
 * agreement links. bindData wires the button and rebuilds the link text on each call. A button tap
 * logs SERVICE_BUTTON and passes the model's customer-service URL, or the fixed fallback when that
 * is empty, to NotificationPlugin.notifyUpdate.
 */
package com.kuaishou.biz_home.homepage.viewbinder.toc;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.model.bean.ToCTailBean;
import com.kuaishou.biz_home.homepage.vm.CustomerServiceViewModel;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kwai.robust.PatchProxy;

import app.account.NotificationPlugin;

import app.service2.ServiceRegistry;

import app.util.StatLogger2;

import app.widget.UrlLinkSpan;

import university.BaseCardView;

import res.LayoutIds;
import res.ViewIds;

public class ToCTailViewBinder extends BaseCardView<CustomerServiceViewModel, ToCTailBean> {

    public final static String USER_AGREEMENT_URL =
            "https://pages.example/doodle/VdSWElcb.html?inKwaiWK=1&hyId=doodle_VdSWElcb";
    public final static String PRIVACY_POLICY_URL =
            "https://pages.example/doodle/wVxZKfqN.html?inKwaiWK=1&hyId=doodle_wVxZKfqN";

    /**
     * Fallback used by openCustomerService when the model's URL is null or empty.
     */
    public final static String CUSTOMER_SERVICE_URL =
            "https://help.example/help/index.html?enableWK=1&layoutType=4&hyId=help_csc#/?entranceId=3";


    public ToCTailViewBinder(Fragment fragment, HomeViewModel homeViewModel,
                             Class<CustomerServiceViewModel> clazz) {
        super(fragment, homeViewModel, clazz);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.toc_tail;
    }

    @Override
    public void bindData(ToCTailBean toCTailBean) {
        if (PatchProxy.applyVoidOneRefs(toCTailBean, this, ToCTailViewBinder.class, "1")) {
            return;
        }

        // getCardView is not checked for null here, so bindData expects the card to be inflated
        // already.
        getCardView().findViewById(ViewIds.service_button).setOnClickListener(
                v -> {
                    onServiceClick(v);
                });
        TextView tail = getCardView().findViewById(ViewIds.tail_text);
        // Clearing the text first keeps repeated binds from appending the prefix and links again.
        tail.setText("");
        tail.append("小店");
        SpannableString ss = new SpannableString("《服务协议》");
        UrlLinkSpan span = new UrlLinkSpan(USER_AGREEMENT_URL);
        // The span runs from 0 to the full length, so the whole bracketed label acts as the link.
        ss.setSpan(span, 0, ss.length(), 0x11);
        tail.append(ss);

        SpannableString ss1 = new SpannableString("《隐私政策》");
        UrlLinkSpan span1 = new UrlLinkSpan(PRIVACY_POLICY_URL);
        ss1.setSpan(span1, 0, ss1.length(), 0x11);
        tail.append(ss1);

        // LinkMovementMethod lets the TextView deliver taps to clickable spans; long-click is
        // turned off on the text.
        tail.setMovementMethod(LinkMovementMethod.getInstance());
        tail.setLongClickable(false);
    }

    private void onServiceClick(View v) {
        openCustomerService();
    }

    public final void openCustomerService() {
        if (PatchProxy.applyVoid(null, this, ToCTailViewBinder.class, "2")) {
            return;
        }

        StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "SERVICE_BUTTON");
        // TextUtils.isEmpty treats null as empty, so an unset LiveData value also takes the
        // fallback URL.
        if (!TextUtils.isEmpty(getModel().customerServiceUrl.getValue())) {
            ((NotificationPlugin) ServiceRegistry
                    .getService(1595568168)).notifyUpdate(
                    getModel().customerServiceUrl.getValue());
        } else {
            ((NotificationPlugin) ServiceRegistry
                    .getService(1595568168)).notifyUpdate(CUSTOMER_SERVICE_URL);
        }
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, ToCTailViewBinder.class, "3")) {
            return;
        }
        // Attach does nothing beyond this check; all binding happens in bindData.
        if (getCardView() == null) {
            return;
        }
    }
}
