/*
 * Binds the home page account card: bindData publishes user info into the model's user repo, and
 * bindViews, run from onAttach, wires click listeners and observes userInfoData so each emission
 * fills the avatar, shop name and sub-account name, caches the entrance list and lays out up to
 * two medals. SellerStructureTransform decides the click behavior: when enabled, the name, the
 * layout and switchLogo refresh the home page and the arrow is hidden; when disabled, the name and
 * arrow open an AccountSwitchPopupWindow whose showing state rotates the arrow. The popup lives in
 * a field shared by every listener created here.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.view.AccountSwitchPopupWindow;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.UserInfoViewModel;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import app.account.HomePlugin;

import app.util.ClickThrottle;
import app.util.StatLogger2;
import app.util.UrlRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resource2.ResourceUtils;

import app.service2.ServiceRegistry;

import university.BaseCardView;

import cache.EntranceCache;

import seller.structure.SellerStructureTransform;

import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

/**
 * 主子账号信息展示 view binder
 */
public class SubUserInfoViewBinder extends BaseCardView<UserInfoViewModel, UserInfoDataBean> {

    /**
     * Created lazily on the first switch click and reused afterwards, so its showing-state
     * observer is registered only once.
     */
    public AccountSwitchPopupWindow accountSwitchPopupWindow;

    /**
     * Arrow rotation in degrees while the popup shows; 0 is restored when it hides.
     */
    public static final float rotationAngle = 180.0f;

    public SubUserInfoViewBinder(Fragment fragment, HomeViewModel homeViewModel, Class<UserInfoViewModel> modelClass) {
        super(fragment, homeViewModel, modelClass);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.subUserInfoCard;
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, SubUserInfoViewBinder.class, "9")) {
            return;
        }
        // All view wiring happens in bindViews.
        bindViews();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, SubUserInfoViewBinder.class, "8")) {
            return;
        }
        super.onDetach();
    }

    @Override
    public void bindData(UserInfoDataBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, SubUserInfoViewBinder.class, "7")) {
            return;
        }
        // Only publishes; the card updates when the userInfoData observer from bindViews fires.
        getModel().getUserRepo().publish(data);
    }

    /**
     * 创建账号切换点击监听器
     */
    public final SafeClickListener createAccountSwitchListener(final View anchor) {
        // A patched listener returned by PatchProxy replaces the built one.
        Object applyOneRefs = PatchProxy.applyOneRefs(anchor, this, SubUserInfoViewBinder.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (SafeClickListener) applyOneRefs;
        }
        // With the structure transform enabled, the name and arrow get the home refresh listener
        // instead of the popup.
        if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
            return createAvatarClickListener();
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // Creating the popup and its observer together keeps a single observer however
                // often either view is tapped.
                if (accountSwitchPopupWindow == null) {
                    accountSwitchPopupWindow = new AccountSwitchPopupWindow(fragment.getActivity());
                    accountSwitchPopupWindow.getShowingState().observe(fragment.getViewLifecycleOwner(),
                            isShowing -> updateArrow(anchor, isShowing));
                }
                // The popup is shown against the card's root view.
                accountSwitchPopupWindow.show(getView2(), fragment.getActivity());
            }

            private void updateArrow(View anchor, Boolean isShowing) {
                SubUserInfoViewBinder.this.setArrowRotation(anchor, isShowing.booleanValue());
            }
        };
    }

    public final SafeClickListener createAvatarClickListener() {
        Object apply = PatchProxy.apply(null, this, SubUserInfoViewBinder.class, "3");
        // Logs AVATAR_NAME and asks the HomePlugin service to refresh the home page.
        return apply != PatchProxyResult.class ? (SafeClickListener) apply : new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "AVATAR_NAME");
                ((HomePlugin) ServiceRegistry.getService(817290680)).refreshHome();
            }
        };
    }

    public final void setArrowRotation(View anchor, boolean isShowing) {
        // Returns early only when PatchProxy supports this class and handles the call.
        if (PatchProxy.isSupport(SubUserInfoViewBinder.class)
                && PatchProxy.applyVoidTwoRefs(anchor, Boolean.valueOf(isShowing), this, SubUserInfoViewBinder.class, "4")) {
            return;
        }
        if (isShowing) {
            anchor.setRotation(rotationAngle);
        } else {
            anchor.setRotation(0f);
        }
    }

    public final void bindViews() {
        if (PatchProxy.applyVoid(null, this, SubUserInfoViewBinder.class, "1")) {
            return;
        }
        // An existing observer means this view lifecycle is already wired, so nothing is added
        // twice.
        if (getModel().userInfoData.hasObservers()) {
            return;
        }
        View view = getView2();
        if (view == null) {
            return;
        }

        View layoutView = view.findViewById(ViewIds.userInfoLayout);
        ImageView arrow = view.findViewById(ViewIds.accountArrow);
        KwaiImageView logo = view.findViewById(ViewIds.avatar);
        TextView mainAccountName = view.findViewById(ViewIds.mainAccountName);
        TextView subAccountName = view.findViewById(ViewIds.subAccountName);
        // 切换账号
        KwaiImageView switchLogo = view.findViewById(ViewIds.switchLogo);
        // The two calls return separate listener instances, but both use the same popup field, so
        // either tap opens the same popup.
        mainAccountName.setOnClickListener(createAccountSwitchListener(arrow));
        arrow.setOnClickListener(createAccountSwitchListener(arrow));

        SellerStructureTransform structTransformInstance = SellerStructureTransform.INSTANCE;
        // The arrow is hidden when the structure transform is enabled, since the popup is not used
        // then.
        if (structTransformInstance.isStructureTransformEnabled()) {
            arrow.setVisibility(View.GONE);
        }

        // switchLogo may be absent from the layout; when present it is hidden with the transform
        // disabled, yet it still receives the image and the home refresh listener.
        if (switchLogo != null) {
            if (!structTransformInstance.isStructureTransformEnabled()) {
                switchLogo.setVisibility(View.GONE);
            }
            switchLogo.setImageURI("https://cdn.example/images/switch_logo.webp");
            switchLogo.setOnClickListener(createAvatarClickListener());
        }

        // Each emission fills the views captured above, tied to the fragment's view lifecycle.
        getModel().userInfoData.observe(fragment.getViewLifecycleOwner(),
                data -> bindUserInfo(logo, mainAccountName, subAccountName, data));

        // Reported on every wiring, whatever the transform flag.
        structTransformInstance.reportAvatarName();
        // With the transform enabled, the whole user info area refreshes the home page on tap.
        if (structTransformInstance.isStructureTransformEnabled()) {
            layoutView.setOnClickListener(createAvatarClickListener());
        }
    }

    private void bindUserInfo(KwaiImageView logo, TextView mainAccountName, TextView subAccountName, UserInfoDataBean userInfoDataBean) {
        if (getView2() == null) {
            return;
        }
        // A null bean or null mData leaves the previous content untouched.
        if (userInfoDataBean != null && userInfoDataBean.mData != null) {
            logo.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.avatarSize),
                    ResourceUtils.getDimensionPixelSize(DimenIds.avatarSize));
            logo.bindUrl(userInfoDataBean.mData.mAvatar);
            mainAccountName.setText(userInfoDataBean.mData.mShopName);
            subAccountName.setText(userInfoDataBean.mData.mSubAccountNickName);
            // 记录入口信息
            EntranceCache.setEntrance(userInfoDataBean.mData.entrance);
            bindMedals(userInfoDataBean.mData.entrance);
        }
    }

    /**
     * A single medal is drawn in the second slot, so its tap opens item 0.
     */
    private void onSingleMedalClick(List<UserInfoDataBean.Entrance> list, View view2) {
        onMedalClick(list.get(0));
    }

    private void onFirstMedalClick(List<UserInfoDataBean.Entrance> list, View view2) {
        onMedalClick(list.get(0));
    }

    /**
     * The second slot shows item 1 when there are two or more medals.
     */
    private void onSecondMedalClick(List<UserInfoDataBean.Entrance> list, View view2) {
        onMedalClick(list.get(1));
    }

    public final void onMedalClick(UserInfoDataBean.Entrance entrance) {
        if (PatchProxy.applyVoidOneRefs(entrance, this, SubUserInfoViewBinder.class, "5")) {
            return;
        }
        // Taps that ClickThrottle rejects are dropped before logging or navigation.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("medal_id", entrance.id);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "MEDAL_BUTTON", param);
        // Logs the medal id, then opens the medal's URL.
        UrlRouter.openUrl(entrance.url);
    }

    public final void bindMedals(List<UserInfoDataBean.Entrance> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, SubUserInfoViewBinder.class, "6")) {
            return;
        }
        View view = getView2();
        if (view == null) {
            return;
        }

        SelectShapeTextView mFirstMedalText = view.findViewById(ViewIds.firstMedalText);
        KwaiImageView mFirstMedalImage = view.findViewById(ViewIds.firstMedalImage);
        SelectShapeTextView mSecondMedalText = view.findViewById(ViewIds.secondMedalText);
        KwaiImageView mSecondMedalImage = view.findViewById(ViewIds.secondMedalImage);

        View mMedalSplit = view.findViewById(ViewIds.medalSplit);

        // 动态控制勋章样式显示隐藏
        int firstMedalVisible = list != null && list.size() >= 2 ? View.VISIBLE : View.GONE;
        // The first slot and the split need at least two items, the second slot at least one: size
        // 1 shows only the second slot, and size 0 or null hides both.
        int secondMedalVisible = list != null && list.size() >= 1 ? View.VISIBLE : View.GONE;
        mFirstMedalText.setVisibility(firstMedalVisible);
        mFirstMedalImage.setVisibility(firstMedalVisible);
        mMedalSplit.setVisibility(firstMedalVisible);
        mSecondMedalText.setVisibility(secondMedalVisible);
        mSecondMedalImage.setVisibility(secondMedalVisible);
        // One medal: the second slot shows item 0, wires both its views to it and logs one
        // MEDAL_BUTTON event.
        if (list != null && list.size() == 1) {
            mSecondMedalText.setText(list.get(0).content);
            mSecondMedalImage.bindUrl(list.get(0).icon);
            View.OnClickListener singleMedalClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    SubUserInfoViewBinder.this.onSingleMedalClick(list, view2);
                }
            };
            mSecondMedalText.setOnClickListener(singleMedalClickListener);
            mSecondMedalImage.setOnClickListener(singleMedalClickListener);


            Map<String, Object> param = new HashMap<>();
            param.put("medal_id", list.get(0).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", param);

        } else if (list != null && list.size() > 1) {
            // Two or more medals: only items 0 and 1 are drawn, so a list of four still shows two.
            mFirstMedalText.setText(list.get(0).content);
            mFirstMedalImage.bindUrl(list.get(0).icon);
            mSecondMedalText.setText(list.get(1).content);
            mSecondMedalImage.bindUrl(list.get(1).icon);


            View.OnClickListener onFirstMedalClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    SubUserInfoViewBinder.this.onFirstMedalClick(list, view2);
                }
            };
            mFirstMedalText.setOnClickListener(onFirstMedalClickListener);
            mFirstMedalImage.setOnClickListener(onFirstMedalClickListener);

            View.OnClickListener onSecondMedalClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    SubUserInfoViewBinder.this.onSecondMedalClick(list, view2);
                }
            };
            mSecondMedalText.setOnClickListener(onSecondMedalClickListener);
            mSecondMedalImage.setOnClickListener(onSecondMedalClickListener);

            // One MEDAL_BUTTON event is logged for each of the two medals shown.
            Map<String, Object> param = new HashMap<>();
            param.put("medal_id", list.get(0).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", param);

            Map<String, Object> param1 = new HashMap<>();
            param1.put("medal_id", list.get(1).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", param1);
        }
    }
}
