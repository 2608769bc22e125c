/*
 * Builds a frame layout that shows the merchant PC-site address with a copy button and, when the
 * new workbench is enabled, a text that switches to another role. Construction picks one of two
 * layouts using ShopTalentManager, logs an event in the workbench case and wires the click
 * handlers. Later calls fill in the shop avatar and name or hide the account banner, and they rely
 * on the chosen layout holding those views.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.account.LoginPlugin;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.talent.ShopTalentManager;
import app.util.ClipboardUtil;
import app.util.StatLogger2;

import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.library.widget.popup.toast.ToastUtils;
import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;

import java.util.HashMap;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public class AccountCrossBorderViewToC extends FrameLayout {
    /**
     * The address text shows this constant and the copy button copies it, so both always match.
     */
    public static final String KWAI_SHOP_URL = "https://s.kwaixiaodian.com/";

    public AccountCrossBorderViewToC(Context context) {
        this(context, null);
    }

    public AccountCrossBorderViewToC(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates its layout before any setter
     * can run.
     */
    public AccountCrossBorderViewToC(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // When PatchProxy reports the call as handled, the body is skipped and no layout is
        // inflated.
        if (PatchProxy.applyVoidOneRefs(context, this, AccountCrossBorderViewToC.class, "1")) {
            return;
        }
        if (ShopTalentManager.isNewWorkbenchEnabled()) {
            String uid = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
            // The same map is logged once at build time and again on each click of the switch
            // text, so both events carry this uid and identity_type 1.
            HashMap<String, Object> map = new HashMap();
            map.put("uid", uid);
            map.put("identity_type", 1);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "CHANGE_SHOP_WORK_PLATFORM", map);
            LayoutInflater.from(context).inflate(LayoutIds.accountCrossBorderTalent, this);
            TextView originTxt = (TextView) findViewById(ViewIds.switchWorkbenchText);
            originTxt.setText("达人工作台");
            originTxt.setOnClickListener(view -> {
                StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "CHANGE_SHOP_WORK_PLATFORM", map);
                ShopTalentManager.switchRole(2);
            });
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.accountCrossBorder, this);
        }
        // Both layouts must provide pcUrlText and copyUrlText, because findViewById returns null
        // for a missing id and the next call would then throw.
        TextView accountTxt = (TextView) findViewById(ViewIds.pcUrlText);
        accountTxt.setText(KWAI_SHOP_URL);
        TextView copyUrl = (TextView) findViewById(ViewIds.copyUrlText);
        copyUrl.setOnClickListener(view -> {
            ClipboardUtil.copyToClipboard("copy merchant pc url", KWAI_SHOP_URL);

            ToastUtils.show(ResourceUtils.getString(StringIds.copySuccessToast));
        });
    }

    public void hideAccountBanner() {
        if (PatchProxy.applyVoid(null, this, AccountCrossBorderViewToC.class, "2")) {
            return;
        }
        // The chosen layout must contain accountBanner; GONE also frees the space the banner took.
        findViewById(ViewIds.accountBanner).setVisibility(GONE);
    }

    public void setUserInfo(UserInfoDataBean dataBean) {
        if (PatchProxy.applyVoidOneRefs(dataBean, this, AccountCrossBorderViewToC.class, "3")) {
            return;
        }
        // dataBean and its mData must be non-null; the avatar loads through bindUrl and the shop
        // name is set as plain text.
        KwaiBindableImageView shopAvatar = (KwaiFixedSimpleDraweeView) findViewById(ViewIds.shopAvatar);
        TextView shopName = (TextView) findViewById(ViewIds.shopName);
        shopAvatar.bindUrl(dataBean.mData.mAvatar);
        shopName.setText(dataBean.mData.mShopName);
    }
}
