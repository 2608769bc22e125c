/*
 * Builds and drives the chat screen's "more" menu in the action bar. Y requests a chat config
 * whose menu items fill menuItems and whose report message types go into multiChoiceMsgTypes. It
 * also tracks the latest buyer info and swaps the menu icon as multiChoiceState changes. Tapping
 * the button either leaves multi-choice or opens the menu. A menu item of type 1 asks for report
 * permission and then opens the report URL with buyer parameters, and any other item is routed by
 * its action URL. Y and bindMoreButton use actionBar, which N assigns, so N must run before Y.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.kuaishou.merchant.core.api.bridge.beans.CsReportParams;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.data.ReportPermissionResult;
import com.kuaishou.merchant.message.home.HomeMenu;
import com.kuaishou.merchant.message.log.BusinessLogger;
import com.kuaishou.merchant.message.network.response.MsgChatConfigResponse;
import com.kuaishou.merchant.message.widget.MessageActionBar;
import com.kuaishou.merchant.message.widget.menu.MenuItem;
import com.kwai.library.widget.popup.toast.Toasts;
import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifmaker.mvps.utils.observable.ObservableSet;
import com.velbeno.gifshow.message.constant.MessageConstant;
import com.velbeno.gifshow.message.db.entity.UserSimpleInfo;
import com.velbeno.retrofit.consumer.c_2;
import com.velbeno.retrofit.model.KwaiException;
import com.velbeno.utility.TextUtils;

import merchant.message.api.MessageApi;
import app.bitmap.ViewBitmapUtils;
import common.CollectionUtils;
import app.log.ErrorLogger;
import app.observable.ValueObservable;
import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;
import app.uri2.UriRouter;
import app.scheduler.SchedulerHolder;
import app.util.UrlRouter;
import app.util.ViewBinder;

import app.config3.DrawableIds;
import app.config3.LayoutIds;
import app.config3.ViewIds;

import io.reactivex.internal.functions.Functions;

import java.util.List;
import java.util.Objects;

import app.bind.ValueHolder;

public class MsgChatMenuConfigPresenter extends PresenterV2 {
    public static final String TAG = "MsgChatMenuConfigPresenter";

    public String targetId;
    public ValueHolder<Integer> multiChoiceLimit;
    public ValueObservable<Integer> multiChoiceState;
    public ObservableSet<Integer> multiChoiceMsgTypes;
    public MsgDetailLogger detailLogger;
    /**
     * Stays null until a config with a non-empty menu list arrives; showMenu passes whatever it
     * holds at tap time.
     */
    public List<MenuItem> menuItems;
    public MessageActionBar actionBar;
    public LinearLayout menuLayout;
    public ValueHolder<CsReportParams> csReportParams;
    public ValueHolder<UserSimpleInfo> singleUserInfo;
    /**
     * Latest non-null buyer info pushed by singleUserInfo's observable; handlePermissionResult
     * prefers it over the holder's current value.
     */
    public UserSimpleInfo buyerInfo;

    public final String reportUrl = "/web/kwaishop-seller-report-center-h5/reportInitiate?reportTypeCode=4";


    @Override
    public void D() {
        if (PatchProxy.applyVoid(null, this, MsgChatMenuConfigPresenter.class, "1")) {
            return;
        }
        super.D();
        // Each value is looked up by string key and cast, so the stored type must match the cast
        // or a ClassCastException follows.
        targetId = (String) K("TARGET_ID");
        multiChoiceLimit = R("MSG_MULTI_CHOICE_LIMIT");
        multiChoiceState = (ValueObservable<Integer>) K("MSG_MULTI_CHOICE_STATE");
        multiChoiceMsgTypes = (ObservableSet<Integer>) K("MSG_MULTI_CHOICE_MSG_TYPES");
        detailLogger = (MsgDetailLogger) K("MSG_DETAIL_LOGGER");
        csReportParams = R("key_cs_report_v3");
        singleUserInfo = R("SINGLE_USERSIMPLEINFO");
    }

    @Override
    public void N(View rootView) {
        if (PatchProxy.applyVoidOneRefs(rootView, this, MsgChatMenuConfigPresenter.class, "2")) {
            return;
        }
        super.N(rootView);
        actionBar = (MessageActionBar) ViewBinder.findView(rootView, ViewIds.action_bar);
        menuLayout = (LinearLayout) ViewBinder.findView(rootView, ViewIds.menu_layout);
    }

    @Override
    public void Y() {
        if (PatchProxy.applyVoid(null, this, MsgChatMenuConfigPresenter.class, "3")) {
            return;
        }
        super.Y();
        // The config is requested only when no csReportParams value is present. The filters drop
        // null responses, null data and empty menu lists, so applyChatConfig only ever receives
        // data with menu items.
        if (csReportParams.get() == null) {
            s(((MessageApi) ProviderRegistry.getProvider(1785634953))
                    .getChatConfig(targetId)
                    .map(new c_2<>())
                    .filter(response -> response != null && response.mData != null)
                    .filter(response -> !CollectionUtils.isEmpty(response.mData.mMenuItems))
                    .map(response -> response.mData)
                    .subscribe(this::applyChatConfig, e -> BusinessLogger.logError(TAG, "get MsgChat config error", e)));
        }
        // Subscribes only if the holder already has a value at this point. distinctUntilChanged
        // stops an equal repeated value from reassigning buyerInfo.
        if (singleUserInfo.get() != null) {
            s(singleUserInfo.get()
                    .observable()
                    .filter(Objects::nonNull)
                    .distinctUntilChanged()
                    .subscribe(this::updateBuyerInfo, Functions.emptyConsumer()));
        }
        // Switched to the main scheduler because the handler changes action bar views.
        s(multiChoiceState.observable()
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(this::onMultiChoiceStateChanged, e -> BusinessLogger.logError(TAG, "msg choice state change error!", e)));
        bindMoreButton();
    }


    private void updateBuyerInfo(UserSimpleInfo userSimpleInfo) {
        this.buyerInfo = userSimpleInfo;
    }

    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public final void onMultiChoiceStateChanged(@MessageConstant.MultiChoiceState int state) {
        if (PatchProxy.isSupport(MsgChatMenuConfigPresenter.class) && PatchProxy.applyVoidOneRefs(state, this, MsgChatMenuConfigPresenter.class, "4")) {
            return;
        }
        ErrorLogger.d(TAG, "menuState： " + state);
        // In states 1 and 2, with no csReportParams, the choice count layout is inflated and drawn
        // to a bitmap to serve as the menu drawable. With csReportParams present, the drawable is
        // cleared. Any other state, including 0, restores the more icon.
        if (state == 1
                || state == 2) {
            if (csReportParams.get() == null) {
                View countView = LayoutInflater.from(getActivity()).inflate(LayoutIds.choice_count_view, null);
                actionBar.setMenuDrawable(new BitmapDrawable(ResourceUtils.getResources(), ViewBitmapUtils.createBitmap(countView)));
            } else {
                actionBar.setMenuDrawable(null);
            }
        } else {
            actionBar.setMenuIcon(DrawableIds.more_icon);
        }
    }

    public final void bindMoreButton() {
        if (PatchProxy.applyVoid(null, this, MsgChatMenuConfigPresenter.class, "5")) {
            return;
        }
        actionBar.setMenuClickListener(this::showMenu);
    }

    private void showMenu(View moreButton) {
        // A tap while the state is non-zero only resets it to 0. A tap while it is 0 logs the
        // click and opens the menu.
        if (multiChoiceState.get().intValue() != 0) {
            // 多选中时先退出多选
            multiChoiceState.set(0);
        } else {
            detailLogger.logInputBoxIcon();
            HomeMenu.show(getActivity(), moreButton, menuItems, this::onMenuItemClick);
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise each type's mMsgType is added to the shared
     * set that other code reads for multi-choice.
     */
    public final void addReportMsgTypes(List<MsgChatConfigResponse.ReportMsgType> reportMsgTypes) {
        if (PatchProxy.applyVoidOneRefs(reportMsgTypes, this, MsgChatMenuConfigPresenter.class, "7")) {
            return;
        }
        if (CollectionUtils.isEmpty(reportMsgTypes)) {
            return;
        }
        for (MsgChatConfigResponse.ReportMsgType type : reportMsgTypes) {
            multiChoiceMsgTypes.add(type.mMsgType);
        }
    }

    private void onMenuItemClick(MenuItem item) {
        // Type 1 items start the report flow. Every other type goes to the URI router, whose
        // callback opens the item's action URL.
        if (item.getType() == 1) {
            fetchReportPermission(item);
            detailLogger.logMsgLongClickIcon();
        } else {
            ((UriRouter) ProviderRegistry.getProvider(1947713573))
                    .dispatch(getActivity(), item.getActionUrl(), (context, uri) -> openActionLink(item, context, uri));
        }
    }

    private void applyChatConfig(MsgChatConfigResponse response) {
        if (!CollectionUtils.isEmpty(response.mMenuItems)) {
            actionBar.setMenuIcon(DrawableIds.more_icon);
            menuItems = response.mMenuItems;
        }
        // Runs even when the menu check fails, so report types are registered independently of the
        // menu.
        addReportMsgTypes(response.mReportMsgTypes);
    }

    public final void fetchReportPermission(MenuItem item) {
        if (PatchProxy.applyVoidOneRefs(item, this, MsgChatMenuConfigPresenter.class, "6")) {
            return;
        }
        // The same filtering as the config request applies. A dropped response leaves the tap with
        // no visible effect, and request errors go to showReportError.
        s(((MessageApi) ProviderRegistry.getProvider(1785634953))
                .getReportPermission(targetId)
                .map(new c_2<>())
                .filter(response -> response != null && response.mData != null)
                .map(response -> response.mData)
                .subscribe(permissionResult -> handlePermissionResult(item, permissionResult),
                        MsgChatMenuConfigPresenter::showReportError));
    }

    private void handlePermissionResult(MenuItem item, ReportPermissionResult permissionResult) {
        // When reporting is prohibited, the server's reason is toasted and the multi-choice limit
        // stays unchanged.
        if (permissionResult.mReportProhibition) {
            Toasts.info(permissionResult.mReason);
            return;
        }
        multiChoiceLimit.set(permissionResult.mAllowMaxMessageNum);
        String url = item.getActionUrl();
        UserSimpleInfo info = buyerInfo != null ? buyerInfo : singleUserInfo.get();
        if (info != null) {
            // Parameters are appended with "&", so the action URL must already carry a query
            // string. For example, "…?type=4" with id 7 and name "Ann" becomes
            // "…?type=4&buyerId=7&buyerName=Ann&buyerAvatar=…".
            url += "&buyerId=" + info.mId + "&buyerName=" + info.mName + "&buyerAvatar=" + info.mHeadUrl;
        }
        UrlRouter.openUrl(url);
    }

    public static void showReportError(Throwable throwable) {
        // A KwaiException shows its message as a toast, with an empty string instead when
        // TextUtils.k returns true for the message. Anything else, including null, is only logged.
        if (throwable != null && throwable instanceof KwaiException) {
            KwaiException exception = (KwaiException) throwable;
            Toasts.info(TextUtils.k(exception.getMessage()) ? "" : exception.getMessage());
        } else {
            BusinessLogger.logError(TAG, "report error", throwable);
        }
    }

    /**
     * Ignores the context and uri it receives and opens the item's own action URL. Returning true
     * tells the router the link was handled.
     */
    public static boolean openActionLink(MenuItem item, Context context, Uri uri) {
        UrlRouter.openUrl(item.getActionUrl());
        return true;
    }

}
