/*
 * Runs the seller home page's user-info card: avatar, shop name, account arrow, card icon and up
 * to two entrance buttons. initView, called from onAttach, wires the click listeners once and
 * observes the model's userInfoData. Each value goes to bindUserInfo, which may show a guide
 * popup, fills in the avatar and name, saves role fields to ProfilePrefs and calls bindEntrances.
 * With SellerStructureTransform enabled, the avatar, name and arrow clicks log the click and ask
 * HomePlugin to refresh the home page. Otherwise the avatar opens the user's URL, and the name and
 * arrow open an AccountSwitchPopupWindow whose showing state rotates the arrow. bindData only
 * publishes to the user repository.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.HomePlugin;
import app.account.LoginPlugin;
import app.prefs.user.ProfilePrefs;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.switchmap.PopupNotifyController;
import app.talent.ShopTalentManager;
import app.util.ClickThrottle;
import app.util.StatLogger2;
import app.util.UrlRouter;
import app.log3.ShopCodebaseLog;

import com.kuaishou.biz_home.homepage.view.AccountSwitchPopupWindow;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.UserInfoViewModel;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kuaishou.merchant.core.notify.PopupManager;
import com.kuaishou.merchant.core.notify.PopupNotifyOption;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.widget.selector.view.SelectShapeTextView;

import seller.structure.SellerStructureTransform;

import university.BaseCardView;

import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainUserInfoViewBinder extends BaseCardView<UserInfoViewModel, UserInfoDataBean> {
    public static final String TAG = "MainUserInfoViewBinder";
    /**
     * Used twice: as the KRN content of the guide popup, and as the URL that showWorkbenchGuide
     * opens once that popup is dismissed.
     */
    public static final String BOTTOM_SHEET_URL = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopShopNewFuntionGuide&componentName=NewShopWorkbenchGuide&height=550&cornerRadius=24&maskOpacity=0.3&width=1&enableBackBtnHandler=false&dismissOnTouchMask=0";
    /**
     * Created on the first account-switch click and reused on later clicks, so its showing-state
     * observer is attached only once.
     */
    public AccountSwitchPopupWindow popupWindow;
    /**
     * Arrow angle in degrees while the popup is showing; 0 is used when it is hidden.
     */
    public static final float EXPANDED_ROTATION = 180;
    
    public MainUserInfoViewBinder(Fragment fragment, HomeViewModel rootViewModel, Class<UserInfoViewModel> vmClass) {
        super(fragment, rootViewModel, vmClass);
    }
    
    /**
     * The views are passed in from initView rather than looked up on each emission. Every non-null
     * emission rewrites the avatar, name and ProfilePrefs fields, then rebinds the entrances.
     */
    private void bindUserInfo(KwaiImageView avatar, TextView shopName, UserInfoDataBean data) {
        if (getView() == null) {
            return;
        }
        if (data != null && data.mData != null) {
            // The guide popup needs all of the following: cacheEnabled, the new workbench, role
            // type 1, a login that has not expired, a true result from addNewShopUser, and a live
            // activity. Because && short-circuits, addNewShopUser runs only when the role and
            // expiry checks pass.
            if (getViewModel().cacheEnabled && ShopTalentManager.isNewWorkbenchEnabled()) {
                String uid = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
                if (data.mData.mRoleType == 1
                        && !((LoginPlugin) ServiceRegistry.getService(1005742908)).isExpired() && ShopTalentManager.addNewShopUser(uid, false) && this.fragment.getActivity() != null) {
                    // The controller holds the activity weakly, so a pending popup does not keep
                    // the activity alive.
                    PopupNotifyController popupNotifyController = new PopupNotifyController(new WeakReference<>(this.fragment.getActivity()));
                    PopupNotifyOption option = new PopupNotifyOption(0, PopupNotifyOption.ViewType.RN, PopupNotifyOption.ShowType.WORKBENCH_GUIDE);
                    popupNotifyController.setNotifyOption(option);
                    popupNotifyController.setKrnUri(BOTTOM_SHEET_URL);
                    // Dismissing the popup opens the same bottom-sheet URL again through
                    // showWorkbenchGuide.
                    popupNotifyController.setDismissAction(() -> {
                        showWorkbenchGuide();
                    });
                    PopupManager.Companion.getInstance().showNotify(this.fragment.getActivity(), popupNotifyController);
                }
            }
            // The same dimension is used for both width and height of the CDN transform, so the
            // avatar is requested as a square.
            int icon_size = DimenIds.avatar_size;
            avatar.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(icon_size), ResourceUtils.getDimensionPixelSize(icon_size));
            avatar.bindUrl(data.mData.mAvatar);
            shopName.setText(data.mData.mShopName);
            ProfilePrefs.setRoleType(data.mData.mRoleType);
            ProfilePrefs.setBrandSellerType(data.mData.mBrandSellerType);
            ProfilePrefs.setEntrance(data.mData.entrance);
            // Identity type and phase are saved only when role info exists. Role type 1 gets the
            // first phase string, and any other value gets the second.
            if (data.mData.mCurrentRoleInfo != null) {
                ProfilePrefs.setIdentityType(data.mData.mCurrentRoleInfo.mCurrentRoleType);
                if (data.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
                    ProfilePrefs.setPhase("商家-常规");
                } else {
                    ProfilePrefs.setPhase("达人-常规");
                }
            }

            bindEntrances(data.mData.entrance);
        }
    }

    public static void showWorkbenchGuide() {
        UrlRouter.openUrl(BOTTOM_SHEET_URL);
    }

    /**
     * The clicked view is ignored. Each of these three handlers just picks a fixed index from the
     * list that was captured when bindEntrances ran.
     */
    private void onFirstEntranceClick(List<UserInfoDataBean.Entrance> list, View view) {
        this.onEntranceClick(list.get(0));
    }

    private void onSecondEntranceClick(List<UserInfoDataBean.Entrance> list, View view) {
        this.onEntranceClick(list.get(1));
    }

    private void onSingleEntranceClick(List<UserInfoDataBean.Entrance> list, View view) {
        // With a single entrance, the item at index 0 is shown in the right-hand slot, so this
        // handler is wired to the right views.
        this.onEntranceClick(list.get(0));
    }

    public final void applyRotation(View view, boolean z) {
        // Unlike the other methods, this guard also checks PatchProxy.isSupport before calling the
        // patch hook.
        if (PatchProxy.isSupport(MainUserInfoViewBinder.class) && PatchProxy.applyVoidTwoRefs(view, z, this, MainUserInfoViewBinder.class, "6")) {
            return;
        }
        // true turns the arrow to 180 degrees; false returns it to 0.
        if (z) {
            view.setRotation(EXPANDED_ROTATION);
        } else {
            view.setRotation(0);
        }
    }

    public final void onEntranceClick(UserInfoDataBean.Entrance entity) {
        if (PatchProxy.applyVoidOneRefs(entity, this, MainUserInfoViewBinder.class, "7")) {
            return;
        }
        // Throttled clicks are dropped before any logging, so neither the event nor the navigation
        // happens.
        if (ClickThrottle.isThrottled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The entrance id is logged as medal_id, and the same key is used for the per-entrance
        // logs in bindEntrances.
        params.put("medal_id", entity.id);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "MEDAL_BUTTON", params);
        UrlRouter.openUrl(entity.url);
    }

    /**
     * Entrances fill the right slot first. A null or empty list hides all five views and adds no
     * listeners. One item goes on the right. With two or more, item 0 goes left and item 1 right;
     * a third item is never shown.
     */
    public void bindEntrances(List<UserInfoDataBean.Entrance> list) {
        if (PatchProxy.applyVoidOneRefs(list, this, MainUserInfoViewBinder.class, "2")) {
            return;
        }
        if (getView() == null) {
            return;
        }

        SelectShapeTextView leftTV = getView().findViewById(ViewIds.left_entrance_text);
        KwaiImageView leftIV = getView().findViewById(ViewIds.left_entrance_icon);
        SelectShapeTextView rightTV = getView().findViewById(ViewIds.right_entrance_text);
        KwaiImageView rightIV = getView().findViewById(ViewIds.right_entrance_icon);

        View verticalDivide = getView().findViewById(ViewIds.vertical_divider);
        // The left pair and the divider need at least two items, while the right pair needs one.
        // For a list of size 1, left is GONE and right is VISIBLE.
        int leftVisibility = list != null && list.size() >= 2 ? View.VISIBLE : View.GONE;
        int rightVisibility = list != null && list.size() >= 1 ? View.VISIBLE : View.GONE;
        
        leftTV.setVisibility(leftVisibility);
        leftIV.setVisibility(leftVisibility);
        verticalDivide.setVisibility(leftVisibility);
        rightTV.setVisibility(rightVisibility);
        rightIV.setVisibility(rightVisibility);
        if (list != null && list.size() == 1) {
            rightTV.setText(list.get(0).content);
            rightIV.bindUrl(list.get(0).icon);
            rightIV.setOnClickListener(v -> onSingleEntranceClick(list, v));
            rightTV.setOnClickListener(v -> onSingleEntranceClick(list, v));
            Map<String, Object> params = new HashMap<>();
            params.put("medal_id", list.get(0).id);
            // A medal_id event is logged for each shown entrance every time the entrances are
            // bound, apart from the click log in onEntranceClick.
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", params);
        } else if (list != null && list.size() > 1) {
            leftTV.setText(list.get(0).content);
            leftIV.bindUrl(list.get(0).icon);
            rightTV.setText(list.get(1).content);
            rightIV.bindUrl(list.get(1).icon);
            leftTV.setOnClickListener(v -> onFirstEntranceClick(list, v));
            leftIV.setOnClickListener(v -> onFirstEntranceClick(list, v));
            rightTV.setOnClickListener(v -> onSecondEntranceClick(list, v));
            rightIV.setOnClickListener(v -> onSecondEntranceClick(list, v));
            Map<String, Object> params = new HashMap<>();
            params.put("medal_id", list.get(0).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", params);
            Map<String, Object> params2 = new HashMap<>();
            params2.put("medal_id", list.get(1).id);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE", "MEDAL_BUTTON", params2);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.main_user_info_card;
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, MainUserInfoViewBinder.class, "10")) {
            return;
        }
        // initView returns early on repeated attaches once userInfoData has an observer.
        initView();
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, MainUserInfoViewBinder.class, "9")) {
            return;
        }
        super.onDetach();
    }

    @Override
    public void bindData(UserInfoDataBean data) {
        if (PatchProxy.applyVoidOneRefs(data, this, MainUserInfoViewBinder.class, "8")) {
            return;
        }
        // The UI is not touched here. It updates when userInfoData emits to the observer that
        // initView installs.
        getModel().getUserRepo().publish(data);
    }

    public SafeClickListener createAvatarClickListener() {
        // A result other than PatchProxyResult.class means the patch hook supplied the listener,
        // so it is returned as is.
        Object apply = PatchProxy.apply(null, this, MainUserInfoViewBinder.class, "3");
        if (apply != PatchProxyResult.class) {
            return (SafeClickListener) apply;
        }

        SellerStructureTransform config = SellerStructureTransform.INSTANCE;
        // With the structure transform enabled, the avatar gets the same refresh listener as the
        // card icon.
        if (config.isStructureTransformEnabled()) {
            return createDefaultClickListener();
        }

        return new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // 点击上报
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "AVATAR_NAME");
                ShopCodebaseLog.warn(TAG, "go V2");
                // Each link of the chain is checked in order, so a missing bean, missing mData or
                // empty URL only logs a warning and opens nothing.
                if ((getModel()).userInfoData.getValue() == null
                        || getModel().userInfoData.getValue().mData == null
                        || TextUtils.isEmpty(getModel().userInfoData.getValue().mData.mUrl)) {
                    ShopCodebaseLog.warn(TAG, "has not get mUserInfoData!");
                    return;
                }
                String url = getModel().userInfoData.getValue().mData.mUrl;
                if (!TextUtils.isEmpty(url)) {
                    UrlRouter.openUrl(url);
                }
            }
        };
    }

    /**
     * Used by the card icon in all cases, and by the avatar, avatar background, name and arrow
     * when the structure transform is enabled.
     */
    public final SafeClickListener createDefaultClickListener() {
        Object apply = PatchProxy.apply(null, this, MainUserInfoViewBinder.class, "5");
        if (apply != PatchProxyResult.class) {
            return (SafeClickListener) apply;
        }
        return new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // 点击上报
                StatLogger2.logEventWithEmptyMap("SELLER_HOME_PAGE", "AVATAR_NAME");
                ((HomePlugin) ServiceRegistry.getService(817290680)).refreshHome();
            }
        };
    }

    /**
     * The anchor view is the arrow that gets rotated. The popup itself is shown against the card's
     * root view.
     */
    public final SafeClickListener createAccountSwitchListener(final View anchorView) {
        Object apply = PatchProxy.applyOneRefs(anchorView, this, MainUserInfoViewBinder.class, "4");
        if (apply != PatchProxyResult.class) {
            return (SafeClickListener) apply;
        }
        
        SellerStructureTransform config = SellerStructureTransform.INSTANCE;
        if (config.isStructureTransformEnabled()) {
            return createDefaultClickListener();
        }

        return new SafeClickListener() {
            // Goes through the static rotateArrow so the rotation runs on the outer binder's
            // applyRotation.
            private void rotate(View view, Boolean shouldShow) {
                rotateArrow(MainUserInfoViewBinder.this, view, shouldShow);
            }
            
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                // The showing-state observer is tied to the fragment's view lifecycle, so it is
                // removed when that view is destroyed.
                if (popupWindow == null) {
                    popupWindow = new AccountSwitchPopupWindow(fragment.getActivity());
                    popupWindow.getShowingState().observe(fragment.getViewLifecycleOwner(),
                            shouldShow -> rotate(anchorView, shouldShow));
                }
                popupWindow.show(MainUserInfoViewBinder.this.getView(), fragment.getActivity());
            }
        };
    }
    
    public final void initView() {
        if (PatchProxy.applyVoid(null, this, MainUserInfoViewBinder.class, "1")) {
            return;
        }
        // An observer on userInfoData means the views were already wired, so listeners are not set
        // a second time.
        if ((getModel()).userInfoData.hasObservers()) {
            return;
        }
        if (getView() == null) {
            return;
        }

        View avatarBg = getView().findViewById(ViewIds.avatar_bg);
        ImageView arrow = getView().findViewById(ViewIds.account_arrow);
        KwaiImageView avatar = getView().findViewById(ViewIds.avatar);
        TextView shopName = getView().findViewById(ViewIds.shop_name);
        KwaiImageView cardIcon = getView().findViewById(ViewIds.card_icon);
        avatar.setOnClickListener(createAvatarClickListener());
        // Without an arrow in the layout, the shop name gets no account-switch listener either.
        if (arrow != null) {
            shopName.setOnClickListener(createAccountSwitchListener(arrow));
            arrow.setOnClickListener(createAccountSwitchListener(arrow));
            if (SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                // 隐藏下拉箭头
                arrow.setVisibility(View.GONE);
            }
        }

        // The icon is loaded and made clickable even while it is hidden. It only appears when the
        // structure transform is enabled.
        if (cardIcon != null) {
            if (!SellerStructureTransform.INSTANCE.isStructureTransformEnabled()) {
                cardIcon.setVisibility(View.GONE);
            }
            cardIcon.setImageURI("https://images.example/card_icon.webp");
            cardIcon.setOnClickListener(createDefaultClickListener());
        }
        (getModel()).userInfoData.observe(fragment.getViewLifecycleOwner(), data -> {
            // Reuses the avatar and shop-name views found above for every emission.
            this.bindUserInfo(avatar, shopName, data);
        });

        SellerStructureTransform config = SellerStructureTransform.INSTANCE;
        // Runs on every initView that gets past the guards, whether or not the transform is
        // enabled.
        config.reportAvatarName();
        if (config.isStructureTransformEnabled()) {
            // The avatar background is clickable only in the transform mode; otherwise it has no
            // listener set here.
            avatarBg.setOnClickListener(createDefaultClickListener());
        }
    }

    /**
     * A static bridge so the anonymous account-switch listener can rotate the arrow through a
     * given binder.
     */
    public static void rotateArrow(MainUserInfoViewBinder binder, View view, boolean z) {
        binder.applyRotation(view, z);
    }
}
