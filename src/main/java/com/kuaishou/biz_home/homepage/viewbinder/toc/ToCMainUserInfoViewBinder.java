/*
 * Binds the home user-info card and, when the new workbench is enabled, a role-switch button with
 * a hint bubble. In the new layout, each userInfoData emission runs bindUserInfo. That method
 * labels the switch by the current role type, registers for the newWorkbenchBubbleShow event and
 * decides whether the bubble shows. Bubble visibility is stored per user and role under the keys
 * userId+"1" and userId+"2", and showing, closing or tapping the switch updates those flags. A
 * switch tap starts a role change and, 2.5 s later, notifies native page entry. onDetach removes
 * the event listener and the field handler's pending callbacks.
 */
package com.kuaishou.biz_home.homepage.viewbinder.toc;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_home.homepage.viewbinder.MainUserInfoViewBinder;
import com.kuaishou.biz_home.homepage.vm.HomeViewModel;
import com.kuaishou.biz_home.homepage.vm.UserInfoViewModel;
import com.kuaishou.krn.event.EventCenter;
import com.kuaishou.krn.event.EventListener;
import com.kuaishou.merchant.core.MessageBubbleSingleTon;
import com.kuaishou.merchant.core.model.UserInfoDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.account.LoginPlugin;

import app.service2.ServiceRegistry;

import app.talent.ShopTalentManager;

import app.resource2.ResourceUtils;

import app.util.EvroZaCacheUtil;
import app.util.StatLogger2;

import merchant.agreement.NativePageNotifier;

import screen.ScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public class ToCMainUserInfoViewBinder extends MainUserInfoViewBinder {

    /**
     * This is the same fragment passed to the base constructor, kept so bindUserInfo can reach its
     * activity's home background view.
     */
    public Fragment fragment2;
    /**
     * Subscription from the last switchRole call; while it exists and is not disposed, further
     * switch taps do not start another role change.
     */
    public Disposable refreshDisposable;
    /**
     * Main-thread handler for the delayed page-entry notifications; onDetach clears all of its
     * pending callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public ToCMainUserInfoViewBinder(Fragment fragment, HomeViewModel homeViewModel,
                                     Class<UserInfoViewModel> clazz) {
        super(fragment, homeViewModel, clazz);
        this.fragment2 = fragment;
    }

    /**
     * Returns without changes if the switch, bubble or close view is missing from the layout, or
     * if the data has no current role info. Role type 1 gets the first label and switches to role
     * 2 on tap. Any other role type gets the second label, swaps the activity background, sets the
     * nickname and switches to role 1. In both branches, a getShowRoleSwitch value of 2 hides the
     * switch and leaves the bubble hidden.
     */
    private void bindUserInfo(View view, TextView name, UserInfoDataBean userInfoDataBean) {
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        TextView mCheckedTextView = view.findViewById(ViewIds.role_switch);
        final View bubbleView = view.findViewById(ViewIds.role_bubble);
        final View arrow = view.findViewById(ViewIds.role_bubble_close);
        if (mCheckedTextView == null || bubbleView == null || arrow == null) {
            return;
        }
        if (userInfoDataBean.mData.mCurrentRoleInfo == null) {
            return;
        }
        registerBubbleListener(mCheckedTextView);

        // This same map is logged on each bind while the switch is visible, and again by the click
        // handler on each tap.
        HashMap params = new HashMap<>();
        params.put("identity_type", userInfoDataBean.mData.mCurrentRoleInfo.mCurrentRoleType);
        params.put("uid", userId);
        if (userInfoDataBean.mData.mCurrentRoleInfo.mCurrentRoleType == 1) {
            mCheckedTextView.setText("达人工作台");
            mCheckedTextView
                    .setBackground(ResourceUtils.getDrawable(DrawableIds.talent_workbench_bg));

            // When addNewShopUser returns true, the flag for role 1 is set before the post. The
            // isBubbleShown check below therefore sees it and shows the bubble at once. The posted
            // call runs after this method returns and replaces the close listener set below.
            boolean isShowBubble = ShopTalentManager.addNewShopUser(userId, true);
            if (isShowBubble) {
                MessageBubbleSingleTon.Companion.getInstance().unlock();
                markBubbleShown(userId, mCheckedTextView, true);
                Handler handler = new Handler(Looper.getMainLooper());
                if (ShopTalentManager.isNewWorkbenchEnabled()
                        && EvroZaCacheUtil.getShowRoleSwitch(
                        ((LoginPlugin) ServiceRegistry
                                .getService(1005742908)).getUserId()) != 2) {
                    handler.post(() -> showRoleOneBubbleWithClick(
                            bubbleView, arrow, view, userId, mCheckedTextView));
                }
            }

            mCheckedTextView.setOnClickListener(v -> {
                onRoleOneSwitchClick(params, bubbleView, userId, v);
            });

            // The key is the user id plus the role digit; for example, user "42" in role 1 reads
            // flag "421". A flag still true from an earlier bind keeps the bubble showing until it
            // is closed.
            if (ShopTalentManager.isBubbleShown(userId + "1") &&
                    EvroZaCacheUtil.getShowRoleSwitch(
                            ((LoginPlugin) ServiceRegistry
                                    .getService(1005742908)).getUserId()) != 2) {
                bubbleView.setVisibility(View.VISIBLE);
                arrow.setOnClickListener(v -> hideRoleOneBubble(userId, bubbleView, v));
                // The card's parent forwards released touches over the close view to that view's
                // click listener.
                bindTouchDismiss(arrow, (View) view.getParent());

            } else {
                bubbleView.setVisibility(View.GONE);
            }
            if (EvroZaCacheUtil.getShowRoleSwitch(
                    ((LoginPlugin) ServiceRegistry
                            .getService(1005742908)).getUserId()) != 2) {
                mCheckedTextView.setVisibility(View.VISIBLE);
                StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                        "CHANGE_SHOP_WORK_PLATFORM", params);
            } else {
                mCheckedTextView.setVisibility(View.GONE);
            }
        } else {
            // Mirrors the role-1 branch with key suffix "2", with addTalentUser deciding whether
            // to mark the bubble shown. Unlike role 1, this branch also swaps the home background
            // and sets the nickname.
            mCheckedTextView.setText("商家工作台");
            mCheckedTextView.setBackground(ResourceUtils.getDrawable(DrawableIds.merchant_workbench_bg));
            boolean isShowBubble = ShopTalentManager.addTalentUser(userId, true);
            if (isShowBubble) {
                MessageBubbleSingleTon.Companion.getInstance().unlock();
                markBubbleShown(userId, mCheckedTextView, true);
                Handler handler = new Handler(Looper.getMainLooper());
                if (ShopTalentManager.isNewWorkbenchEnabled()
                        && EvroZaCacheUtil.getShowRoleSwitch(
                        ((LoginPlugin) ServiceRegistry
                                .getService(1005742908)).getUserId()) != 2) {
                    handler.post(() -> showRoleTwoBubbleWithClick(
                            bubbleView, arrow, view, userId, mCheckedTextView));
                }
            }
            // Context.getDrawable needs API 21, so older devices keep the existing background.
            if (Build.VERSION.SDK_INT >= 21) {
                ((ImageView) fragment2.getActivity().findViewById(ViewIds.home_background))
                        .setImageDrawable(fragment2.getActivity().getDrawable(DrawableIds.merchant_home_bg));
            }
            name.setText(userInfoDataBean.mData.mUserNickName);
            mCheckedTextView.setOnClickListener(v -> {
                onRoleTwoSwitchClick(params, bubbleView, userId, v);

            });

            if (ShopTalentManager.isBubbleShown(userId + "2") &&
                    EvroZaCacheUtil.getShowRoleSwitch(
                            ((LoginPlugin) ServiceRegistry
                                    .getService(1005742908)).getUserId()) != 2) {
                bubbleView.setVisibility(View.VISIBLE);
                arrow.setOnClickListener(v -> hideRoleTwoBubble(userId, bubbleView, v));
                bindTouchDismiss(arrow, (View) view.getParent());
            } else {
                bubbleView.setVisibility(View.GONE);
            }

            if (EvroZaCacheUtil.getShowRoleSwitch(
                    ((LoginPlugin) ServiceRegistry
                            .getService(1005742908)).getUserId()) != 2) {
                mCheckedTextView.setVisibility(View.VISIBLE);
                StatLogger2.logEventWithParams("SELLER_HOME_PAGE",
                        "CHANGE_SHOP_WORK_PLATFORM", params);
            } else {
                mCheckedTextView.setVisibility(View.GONE);
            }
        }
    }

    // Forwards a touch released inside the given view's visible bounds to its click listener.
    public static boolean onTouchInsideView(View v, View view, MotionEvent ev) {

        // Raw screen coordinates are compared with the view's global visible rectangle. For
        // example, a rectangle of (100,200)-(140,240) contains an ACTION_UP at (120,220), so the
        // close view is clicked and the touch is consumed. Other actions return false, so the
        // anchor's normal touch handling still runs.
        final int x = (int) ev.getRawX();

        final int y = (int) ev.getRawY();

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            final Rect frame = new Rect();
            if (v == null) {
                return false;
            }
            v.getGlobalVisibleRect(frame);
            if (frame.contains(x, y)) {

                v.callOnClick();

                return true;

            }

        }

        return false;
    }

    @Override
    public int getLayoutId() {
        // PatchProxyResult.class marks an unhandled call; any other result is used as the layout
        // id.
        Object apply = PatchProxy.apply(null, this, ToCMainUserInfoViewBinder.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // The same flag selects onAttach's branch, so the old layout is expected to contain the
        // arrow view and the new one the role-switch views.
        return ShopTalentManager.isNewWorkbenchEnabled() ? LayoutIds.toc_user_info_new
                : LayoutIds.toc_user_info;
    }

    /**
     * Removing the listener before adding it keeps repeated bindUserInfo calls from stacking
     * registrations of the same listener; the text view is only passed to PatchProxy.
     */
    public final void registerBubbleListener(TextView mCheckedTextView) {
        if (PatchProxy.applyVoidOneRefs(mCheckedTextView, this, ToCMainUserInfoViewBinder.class, "4")) {
            return;
        }

        EventCenter.getInstance().removeListener("newWorkbenchBubbleShow", bubbleEventListener);

        EventCenter.getInstance().addListener("newWorkbenchBubbleShow", bubbleEventListener);
    }

    /**
     * Chooses the key from the switch's current label, so callers must set the label first. A
     * label matching neither string leaves both flags untouched.
     */
    public final void markBubbleShown(String userId, TextView mCheckedTextView, boolean flag) {
        if (PatchProxy.isSupport(ToCMainUserInfoViewBinder.class)
                && PatchProxy.applyVoidThreeRefs(userId, mCheckedTextView, Boolean.valueOf(flag),
                this, ToCMainUserInfoViewBinder.class, "2")) {
            return;
        }

        if (mCheckedTextView.getText().equals("达人工作台")) {
            ShopTalentManager.setBubbleShown(userId + "1", flag);
        }

        if (mCheckedTextView.getText().equals("商家工作台")) {
            ShopTalentManager.setBubbleShown(userId + "2", flag);
        }
    }

    /**
     * Does nothing when the card has no parent; otherwise it replaces any touch listener already
     * on that parent.
     */
    public final void bindTouchDismiss(final View arrowView, View anchorView) {
        if (PatchProxy.applyVoidTwoRefs(arrowView, anchorView, this, ToCMainUserInfoViewBinder.class,
                "5")) {
            return;
        }

        if (anchorView == null) {
            return;
        }

        anchorView.setOnTouchListener(
                (v, event) -> onTouchInsideView(arrowView, v, event));
    }

    @Override
    public void onAttach() {
        if (PatchProxy.applyVoid(null, this, ToCMainUserInfoViewBinder.class, "1")) {
            return;
        }
        super.onAttach();

        View view = getCardView();
        if (view == null) {
            return;
        }


        KwaiImageView fIcon = view.findViewById(ViewIds.user_avatar);
        TextView name = view.findViewById(ViewIds.user_name);
        name.setOnClickListener(createAvatarClickListener());
        name.setMaxWidth(ScreenUtils.dip2px(this.context, 180.0F));
        // Without the new workbench, the card stays static, with the arrow hidden and a 34dp
        // avatar. With it, every userInfoData emission rebinds the role switch.
        if (!ShopTalentManager.isNewWorkbenchEnabled()) {
            ImageView arrow = view.findViewById(ViewIds.user_arrow);
            arrow.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = fIcon.getLayoutParams();
            params.width = ScreenUtils.dip2px(this.context, 34.0F);
            params.height = ScreenUtils.dip2px(this.context, 34.0F);
            fIcon.setLayoutParams(params);
        } else {
            // Observing with the view lifecycle owner stops callbacks once the fragment's view is
            // destroyed.
            getModel().userInfoData.observe(fragment.getViewLifecycleOwner(),
                    (userInfoDataBean) -> {
                        bindUserInfo(view, name, userInfoDataBean);
                    });
        }
    }

    /**
     * Held in a final field so that registerBubbleListener and onDetach remove the same instance
     * that was added.
     */
    public final EventListener bubbleEventListener = map -> onBubbleEvent(map);

    /**
     * Ignores the event map. It sets the shown flag for whichever role the switch label names,
     * then posts the bubble display when the new workbench is on and the switch is not hidden.
     */
    private void onBubbleEvent(Map map) {
        MessageBubbleSingleTon.Companion.getInstance().unlock();
        View view = getCardView();
        if (view == null) {
            return;
        }
        TextView mCheckedTextView = view.findViewById(ViewIds.role_switch);
        View bubbleView = view.findViewById(ViewIds.role_bubble);
        if (mCheckedTextView == null || bubbleView == null) {
            return;
        }
        final View arrow = view.findViewById(ViewIds.role_bubble_close);
        String userId = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserId();
        if (mCheckedTextView.getText().equals("达人工作台")) {
            ShopTalentManager.setBubbleShown(userId + "1", true);
        }

        if (mCheckedTextView.getText().equals("商家工作台")) {
            ShopTalentManager.setBubbleShown(userId + "2", true);
        }

        Handler handler = new Handler(Looper.getMainLooper());
        if (ShopTalentManager.isNewWorkbenchEnabled()
                && EvroZaCacheUtil.getShowRoleSwitch(
                ((LoginPlugin) ServiceRegistry
                        .getService(1005742908)).getUserId()) != 2) {
            handler.post(() -> showBubbleWithClick(bubbleView, arrow, view, mCheckedTextView, userId));
        }
    }

    /**
     * The close click clears the flag for the role named by the label at click time.
     */
    private void showBubbleWithClick(View bubbleView, View arrow, View view,
                                     TextView mCheckedTextView, String userId) {
        bubbleView.setVisibility(View.VISIBLE);
        bindTouchDismiss(arrow, (View) view.getParent());
        arrow.setOnClickListener(v -> hideBubble(mCheckedTextView, userId, bubbleView, v));
    }

    /**
     * Static, so it needs no binder instance; the label is read when it is called.
     */
    static public void hideBubble(TextView mCheckedTextView, String userId, View bubbleView,
                                  View v) {
        if (mCheckedTextView.getText().equals("达人工作台")) {
            ShopTalentManager.setBubbleShown(userId + "1", false);
        }
        if (mCheckedTextView.getText().equals("商家工作台")) {
            ShopTalentManager.setBubbleShown(userId + "2", false);
        }
        bubbleView.setVisibility(View.GONE);
    }

    private void showRoleOneBubbleWithClick(View bubbleView, View arrow, View view, String userId,
                                            TextView mCheckedTextView) {
        bubbleView.setVisibility(View.VISIBLE);
        bindTouchDismiss(arrow, (View) view.getParent());
        // The close click goes through markBubbleShown, so the cleared key follows the current
        // label rather than always being role 1.
        arrow.setOnClickListener(v -> dismissBubbleIfMatched(userId, mCheckedTextView, bubbleView, v));
    }

    /**
     * The page-entry notification is posted first, so it fires 2.5 s after every tap, even when no
     * new switch starts. Role 1 switches to role 2 and caches 2. The bubble flag is cleared only
     * if the bubble is visible.
     */
    private void onRoleOneSwitchClick(HashMap params, View bubbleView, String userId, View v) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
            }
        }, 2500L);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", params);
        // For example, a second tap while the first switchRole subscription is still active only
        // logs and schedules another notification.
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            refreshDisposable = ShopTalentManager.switchRole(2);
            EvroZaCacheUtil.saveIsStarCacheData(2);
        }
        if (bubbleView.getVisibility() == View.VISIBLE) {
            ShopTalentManager.setBubbleShown(userId + "1", false);
            bubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the role-1 key regardless of the switch label, then hides the bubble.
     */
    static public void hideRoleOneBubble(String userId, View bubbleView, View v) {
        ShopTalentManager.setBubbleShown(userId + "1", false);
        bubbleView.setVisibility(View.GONE);
    }

    private void dismissBubbleIfMatched(String userId, TextView mCheckedTextView, View bubbleView, View v) {
        markBubbleShown(userId, mCheckedTextView, false);
        bubbleView.setVisibility(View.GONE);
    }

    private void showRoleTwoBubbleWithClick(View bubbleView, View arrow, View view, String userId,
                                            TextView mCheckedTextView) {
        bubbleView.setVisibility(View.VISIBLE);
        bindTouchDismiss(arrow, (View) view.getParent());
        arrow.setOnClickListener(v -> dismissBubbleForSecondaryClick(userId, mCheckedTextView, bubbleView, v));
    }

    /**
     * Mirrors onRoleOneSwitchClick for the other role: it switches to role 1, caches 1 and clears
     * the key with suffix "2".
     */
    private void onRoleTwoSwitchClick(HashMap params, View bubbleView, String userId, View v) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                NativePageNotifier.INSTANCE.notifyNativePageEnter("SELLER_HOME_PAGE");
            }
        }, 2500L);
        StatLogger2.logEventWithMap("SELLER_HOME_PAGE",
                "CHANGE_SHOP_WORK_PLATFORM", params);
        if (refreshDisposable == null || refreshDisposable.isDisposed()) {
            refreshDisposable = ShopTalentManager.switchRole(1);
            EvroZaCacheUtil.saveIsStarCacheData(1);
        }
        if (bubbleView.getVisibility() == View.VISIBLE) {
            ShopTalentManager.setBubbleShown(userId + "2", false);
            bubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the role-2 key regardless of the switch label, then hides the bubble.
     */
    static public void hideRoleTwoBubble(String userId, View bubbleView, View v) {
        ShopTalentManager.setBubbleShown(userId + "2",
                false);
        bubbleView.setVisibility(View.GONE);
    }

    private void dismissBubbleForSecondaryClick(String userId, TextView mCheckedTextView, View bubbleView, View v) {
        markBubbleShown(userId, mCheckedTextView, false);
        bubbleView.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        if (PatchProxy.applyVoid(null, this, ToCMainUserInfoViewBinder.class, "6")) {
            return;
        }
        super.onDetach();
        // Dropping the listener here means later newWorkbenchBubbleShow events no longer reach
        // this binder. Clearing the handler cancels delayed page-entry notifications that have not
        // run yet.
        EventCenter.getInstance().removeListener("newWorkbenchBubbleShow", bubbleEventListener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
