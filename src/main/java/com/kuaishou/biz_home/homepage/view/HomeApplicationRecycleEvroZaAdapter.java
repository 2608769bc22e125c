/*
 * Binds a list of app items into grid tiles for a home page, optionally turning the last position
 * into a "more" tile that calls MoreClickListener. Each normal tile shows a title and an icon,
 * plus one of three states: a done tag with a grayscale icon, a dismiss button for new apps not
 * yet clicked, or neither. A tap on a tile runs the locked-app check, the item listener, click
 * caching and event logging, in that order. It then shows a guide dialog, opens a URL directly, or
 * shows a chooser of link items, and URL jumps also post an entry record through the network
 * client. ClickCacheStore is shared state: once a click is stored for an item key, later binds no
 * longer show that item's dismiss button.
 */
package com.kuaishou.biz_home.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListEvroZaBean;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogPopup;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.cdn.KwaiCDNImageView;
import com.velbeno.utility.TextUtils;

import app.activity.ActivityProvider;
import app.uiutil.CollectionUtils2;
import common.ScreenUtils;
import app.config2.SwitchConfigManagerImpl;
import dialog.DialogBuilder;
import dialog.DialogHelper;
import app.homepage.utils.ImageBindHelper;
import app.homepage.utils.ImageGrayscaleHelper;
import helper.TipHelper;
import app.log3.ShopErrorLog;
import network.MerchantNetworkClient;
import app.registry.ProviderRegistry;
import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.resource2.ResourceUtils;
import response.ApiResponse2;
import sheet.ListDialogBuilder;
import app.dialog.TipBuilder;
import app.storage.ClickCacheStore;
import app.util.ErrorUtil;
import app.util.StatLogger2;
import app.util.UrlRouter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most methods start with a PatchProxy guard; when it returns a result other than
 * PatchProxyResult.class, that result is used and the body below the guard does not run.
 */
public class HomeApplicationRecycleEvroZaAdapter extends RecyclerView.Adapter<HomeApplicationRecycleEvroZaAdapter.AppViewHolder> {
    public static final int VIEW_TYPE_APP = 1;
    public static final int VIEW_TYPE_MORE = 2;
    /**
     * Used only as the tag value set on the more tile's icon.
     */
    public static final String MORE_ICON_URL = "https://msc_icon_home_more_app";
    /**
     * Replaced wholesale by the constructor and by setData, which both store the caller's list
     * reference instead of copying it.
     */
    public List<HomeAppListEvroZaBean.AppItem> apps = new ArrayList();
    public Context context;
    public MoreClickListener moreClickListener;
    /**
     * When true, the last adapter position renders as the more tile instead of its app item.
     */
    public boolean showMoreButton;
    /**
     * Divisor of the usable screen width in applyItemWidth; nothing in this class changes it, so
     * each tile gets a quarter of that width.
     */
    public int spanCount = 4;
    public OnItemClickListener onItemClickListener;

    public HomeApplicationRecycleEvroZaAdapter(Context context, List<HomeAppListEvroZaBean.AppItem> mDataList, boolean showMoreButton) {
        this.apps = mDataList;
        this.context = context;
        this.showMoreButton = showMoreButton;
    }

    /**
     * Logs an APP_BUTTON event with the item's report name, title and 1-based position; nothing is
     * logged unless reportName and title are both non-empty.
     */
    public static void reportAppClick(int pos, HomeAppListEvroZaBean.AppItem appItem) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(pos), appItem, null, HomeApplicationRecycleEvroZaAdapter.class, "7")) {
            if (!TextUtils.isNullOrEmpty(appItem.reportName) && !TextUtils.isNullOrEmpty(appItem.title)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("report_name", appItem.reportName);
                params.put("name", appItem.title);
                params.put("pos", pos);
                StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "APP_BUTTON", params);
            }
        }
    }

    /**
     * Logs APP_BUTTON_MORE with the given type; onMoreClick passes 2.
     */
    public static void reportMoreClick(int type) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidOneRefs(Integer.valueOf(type), null, HomeApplicationRecycleEvroZaAdapter.class, "8")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", Integer.valueOf(type));
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "APP_BUTTON_MORE", params);
        }
    }

    // Locked apps only show their hint and do not open.
    public final boolean interceptLockedApp(HomeAppListEvroZaBean.AppItem appItem) {
        Object result = PatchProxy.applyOneRefs(appItem, this, HomeApplicationRecycleEvroZaAdapter.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        // The locked state is read from isActionDone(); a true return makes onAppItemClick stop
        // before any listener call, logging or navigation.
        if (!appItem.isActionDone()) {
            return false;
        }
        ActivityProvider activityProvider = (ActivityProvider) ProviderRegistry.getProvider(1898062506);
        TipHelper.showTip(activityProvider.getCurrentActivity(), appItem.popDesc);
        return true;
    }

    /**
     * True only when the item is flagged new and its key has no stored click: newApp true with no
     * click gives true, and once a tile tap or onHideClick saves the key it gives false. appId
     * does not affect the result.
     */
    public static boolean shouldShowTip(int appId, String key, boolean isNewApp) {
        if (PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(Integer.valueOf(appId), key, Boolean.valueOf(isNewApp), null, HomeApplicationRecycleEvroZaAdapter.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        boolean isAppClicked = ClickCacheStore.getInstance().isClicked(key);
        if (!isNewApp || isAppClicked) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing when context is null; otherwise shows a list dialog of the links, skipping
     * links whose title is empty.
     */
    public void showLinkListDialog(int appId, List<HomeAppListEvroZaBean.LinkItem> linkItems, int pos) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidThreeRefs(Integer.valueOf(appId), linkItems, Integer.valueOf(pos), this, HomeApplicationRecycleEvroZaAdapter.class, "5")) {
            if (this.context != null) {
                ListDialogBuilder builder = new ListDialogBuilder(this.context);
                // Holds exactly the links added as dialog rows, in the same order, so the row
                // index given to the click listener indexes this list and not linkItems.
                List<HomeAppListEvroZaBean.LinkItem> shownLinks = new ArrayList<>();
                for (HomeAppListEvroZaBean.LinkItem linkItem : linkItems) {
                    if (!android.text.TextUtils.isEmpty(linkItem.title)) {
                        builder.addItem(new TipBuilder().setMainText(linkItem.title).setMainTextColor(ColorIds.home_link_item_text).build());
                        shownLinks.add(linkItem);
                    }
                }
                builder.setClickListener((dialogInterface, which) -> onLinkDialogClick(shownLinks, pos, appId, dialogInterface, which));
                builder.show();
            }
        }
    }

    /**
     * Opens the chosen link only when which is in range and its trimmed jumpUrl is non-blank; with
     * two titled links, which 1 opens the second. An opened link is also logged when it has a
     * reportName, and an entry is recorded for appId.
     */
    private void onLinkDialogClick(List<HomeAppListEvroZaBean.LinkItem> linkItems, int pos, int appId, DialogInterface dialog, int which) {
        HomeAppListEvroZaBean.LinkItem linkItem;
        if (!CollectionUtils2.isEmpty(linkItems) && which >= 0 && which < linkItems.size() && (linkItem = linkItems.get(which)) != null && !android.text.TextUtils.isEmpty(linkItem.jumpUrl) && !android.text.TextUtils.isEmpty(linkItem.jumpUrl.trim())) {
            if (!android.text.TextUtils.isEmpty(linkItem.reportName)) {
                reportLinkClick(pos, linkItem);
            }
            UrlRouter.openUrl(linkItem.jumpUrl.trim());
            recordAppEntry(appId);
        }
    }

    /**
     * Same event and the same non-empty checks as reportAppClick, but the title and report name
     * come from the link instead of the app.
     */
    public void reportLinkClick(int pos, HomeAppListEvroZaBean.LinkItem linkItem) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidTwoRefs(Integer.valueOf(pos), linkItem, this, HomeApplicationRecycleEvroZaAdapter.class, "6")) {
            if (!TextUtils.isNullOrEmpty(linkItem.reportName) && !TextUtils.isNullOrEmpty(linkItem.title)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("report_name", linkItem.reportName);
                params.put("name", linkItem.title);
                params.put("pos", pos);
                StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "APP_BUTTON", params);
            }
        }
    }

    /**
     * Posts appId with entry set to 1; both callbacks are empty, so the response and any error are
     * dropped and nothing is retried.
     */
    public final void recordAppEntry(int appId) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidOneRefs(Integer.valueOf(appId), this, HomeApplicationRecycleEvroZaAdapter.class, "10")) {
            Map<String, Object> map = new HashMap<>();
            map.put("appId", Integer.valueOf(appId));
            map.put("entry", 1);
            MerchantNetworkClient.get().reportAppEntry(map).subscribe(response -> onRecordEntrySuccess(response), error -> onRecordEntryError(error));
        }
    }

    public static void onRecordEntrySuccess(ApiResponse2 response) throws Exception {}

    public static void onRecordEntryError(Throwable error) throws Exception {}

    /**
     * Looks up the four child views of a tile once, so binding does not search the view tree
     * again.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public KwaiCDNImageView iconImage;
        public KwaiImageView closeButton;
        public KwaiCDNImageView statusTag;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(ViewIds.app_title);
            this.iconImage = (KwaiCDNImageView) itemView.findViewById(ViewIds.app_icon);
            this.closeButton = (KwaiImageView) itemView.findViewById(ViewIds.app_close_btn);
            this.statusTag = (KwaiCDNImageView) itemView.findViewById(ViewIds.app_badge);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object result;
        if (PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) && (result = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, HomeApplicationRecycleEvroZaAdapter.class, "1")) != PatchProxyResult.class) {
            return (AppViewHolder) result;
        }
        // Every view type inflates the same layout; normal tiles and the more tile differ only in
        // what onBindViewHolder sets.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.home_application_recycle_item_page_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    @SuppressLint({"CheckResult", "WrongConstant"})
    public void onBindViewHolder(@NonNull AppViewHolder holder, int i12) {
        if (!PatchProxy.isSupport(HomeApplicationRecycleEvroZaAdapter.class) || !PatchProxy.applyVoidTwoRefs(holder, Integer.valueOf(i12), this, HomeApplicationRecycleEvroZaAdapter.class, "2")) {
            // A null item ends binding even at the more position, so the list needs a non-null
            // entry at the last index for the more tile to be drawn.
            HomeAppListEvroZaBean.AppItem appItem = this.apps.get(i12);
            if (appItem == null) {
                return;
            }
            // A normal tile unless this is the last position and showMoreButton is set; with 8
            // items and the flag on, position 7 becomes the more tile and its item's fields are
            // not shown.
            if (i12 != getItemCount() - 1 || !this.showMoreButton) {
                // An empty title or iconUrl leaves the previous content of a recycled view in
                // place.
                if (!android.text.TextUtils.isEmpty(appItem.title)) {
                    holder.titleText.setText(appItem.title);
                }
                if (!android.text.TextUtils.isEmpty(appItem.iconUrl)) {
                    // The icon is requested as a square whose side is the icon height dimension,
                    // and bindUriIfChanged receives the same size.
                    holder.iconImage.setCdnTransformEnable(true, ResourceUtils.getDimensionPixelSize(DimenIds.home_ui_app_icon_height), ResourceUtils.getDimensionPixelSize(DimenIds.home_ui_app_icon_height));
                    ImageBindHelper.bindUriIfChanged(holder.iconImage, appItem.iconUrl, ResourceUtils.getDimensionPixelSize(DimenIds.home_ui_app_icon_height), ResourceUtils.getDimensionPixelSize(DimenIds.home_ui_app_icon_height));
                }
                // Every branch sets the visibility of both closeButton and statusTag, because
                // recycled holders keep whatever visibility an earlier item left.
                boolean isActionDone2 = appItem.isActionDone();
                if (isActionDone2) {
                    holder.closeButton.setVisibility(View.GONE);
                    holder.statusTag.setVisibility(View.VISIBLE);
                    holder.statusTag.setCdnImageRes(StringIds.home_ui_done);
                } else if (shouldShowTip(appItem.appId, appItem.key, appItem.newApp)) {
                    holder.closeButton.setVisibility(View.VISIBLE);
                    holder.statusTag.setVisibility(View.GONE);
                    holder.closeButton.setImageResource(DrawableIds.icon_remove_app);
                    holder.closeButton.setOnClickListener(view -> onHideClick(holder, appItem, view));
                } else {
                    holder.closeButton.setVisibility(View.GONE);
                    holder.statusTag.setVisibility(View.GONE);
                }
                // Runs for every normal tile with the current done flag, so a recycled icon takes
                // this item's state.
                ImageGrayscaleHelper.applyGrayscale(holder.iconImage, isActionDone2);
                // A new listener is set on each bind so that a tap refers to the current item and
                // holder.
                holder.itemView.setOnClickListener(view -> onAppItemClick(appItem, holder, view));
            } else {
                holder.titleText.setText(ResourceUtils.getString(StringIds.home_ui_app_more_title));
                holder.iconImage.setCdnImageRes(StringIds.ic_home_more_app);
                // This tile's image comes from a resource and not through bindUriIfChanged, so its
                // tag is set here under the same ImageBindHelper key.
                holder.iconImage.setTag(ImageBindHelper.bindUrlTagKey, MORE_ICON_URL);
                holder.closeButton.setVisibility(View.GONE);
                holder.statusTag.setVisibility(View.GONE);
                // Tapping the more tile logs the event and then calls moreClickListener, which
                // must already be set.
                holder.itemView.setOnClickListener(view -> onMoreClick(view));
            }
            // The width is computed on the io scheduler and applied later on the main thread, so
            // the layout change lands after bind returns; errors go to ErrorUtil.
            Single.create(emitter -> emitItemWidth(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(itemWidth -> applyItemWidth(holder, itemWidth), ErrorUtil::logThrowable);
        }
    }

    private void emitItemWidth(SingleEmitter emitter) throws Exception {
        // Emits the usable width, screen width minus 30 dp in pixels: for example 1080 − 90 = 990
        // px on a display where 30 dp is 90 px.
        emitter.onSuccess(ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dip2px(this.context, 30.0f));
    }

    private void applyItemWidth(AppViewHolder holder, Object itemWidth) throws Exception {
        // The cast needs a GridLayoutManager parent; any other layout manager's params throw
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Each tile gets an equal share: with 990 px usable and spanCount 4, the width is 990 / 4
        // = 247 px, because integer division drops the remainder.
        lp.width = (ScreenUtils.getScreenWidth(this.context) - ScreenUtils.dip2px(this.context, 30.0f)) / this.spanCount;
        holder.itemView.setLayoutParams(lp);
    }

    private void onAppItemClick(HomeAppListEvroZaBean.AppItem appItem, AppViewHolder holder, View v) {
        if (!interceptLockedApp(appItem)) {
            OnItemClickListener onItemClickListener2 = this.onItemClickListener;
            if (onItemClickListener2 != null) {
                onItemClickListener2.onTopicItemClick(appItem);
            }
            holder.closeButton.setVisibility(View.GONE);
            ClickCacheStore.getInstance().saveClick(true, appItem.key);
            if (!android.text.TextUtils.isEmpty(appItem.reportName)) {
                // The position is 1-based from the list; an item that indexOf cannot find gives 0.
                reportAppClick(this.apps.indexOf(appItem) + 1, appItem);
            }
            // The guide dialog is shown only when this switch is on (it defaults to true) and the
            // item has a guide with a non-null desc; otherwise control falls through to URL and
            // link handling.
            if (SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantShopNewWorkbench", true)) {
                HomeAppListEvroZaBean.DemotionGuide demotionGuide = appItem.demotionGuide;
                if (demotionGuide != null && demotionGuide.desc != null) {
                    DialogBuilder mBuilder = new DialogBuilder(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity());
                    // The dialog cannot be cancelled and does not dismiss itself, so both button
                    // handlers below have to dismiss it through getDialog().
                    mBuilder.setCancelable(false);
                    mBuilder.setCanceledOnTouchOutside(false);
                    mBuilder.setAutoDismiss(false);
                    mBuilder.setShowCloseIcon(false);
                    mBuilder.setPopupType("popup_type_dialog");
                    mBuilder.setContentGravity(17);
                    mBuilder.setTitleText(appItem.title);
                    mBuilder.setContentText(demotionGuide.desc);
                    // A fixed default label is used when the guide has no actionText.
                    mBuilder.setPositiveText(demotionGuide.actionText != null ? demotionGuide.actionText : "立即打开");
                    mBuilder.setNegativeText("取消");
                    mBuilder.onNegative((popup, view) -> onPopupConfirmClick(mBuilder, popup, view));
                    mBuilder.onPositive((popup, view) -> onDemotionGuideClick(demotionGuide, mBuilder, popup, view));
                    DialogHelper.create(mBuilder).show(PopupInterface.EMPTY_VISIBILITY_LISTENER);
                    // Returning here skips jumpUrl and linkList, so a tap on an item with a guide
                    // never opens them directly.
                    return;
                }
            }
            // A null, empty or whitespace-only jumpUrl falls back to the link list; if that list
            // is empty, the tap does nothing further.
            if (android.text.TextUtils.isEmpty(appItem.jumpUrl) || android.text.TextUtils.isEmpty(appItem.jumpUrl.trim())) {
                List<HomeAppListEvroZaBean.LinkItem> linkItems = appItem.linkList;
                if (!CollectionUtils2.isEmpty(linkItems)) {
                    try {
                        // Exceptions while building the link dialog are logged under a fixed tag
                        // and swallowed, so the tap does not crash.
                        showLinkListDialog(appItem.appId, linkItems, this.apps.indexOf(appItem) + 1);
                    } catch (Exception e12) {
                        ShopErrorLog.logError("gson_app_linkList", "", e12);
                    }
                }
            } else {
                // Opens the trimmed URL through the router, then records an entry for the app.
                UrlRouter.openUrl(appItem.jumpUrl.trim());
                recordAppEntry(appItem.appId);
            }
        }
    }

    /**
     * Hides the dismiss button and stores a click for the item's key, so shouldShowTip returns
     * false for that key on later binds.
     */
    public static void onHideClick(AppViewHolder holder, HomeAppListEvroZaBean.AppItem appItem, View v) {
        holder.closeButton.setVisibility(View.GONE);
        ClickCacheStore.getInstance().saveClick(true, appItem.key);
    }

    /**
     * Opens the guide's jumpUrl when it is non-empty, then always dismisses the dialog, even when
     * no URL was opened.
     */
    private void onDemotionGuideClick(HomeAppListEvroZaBean.DemotionGuide demotionGuide, DialogBuilder mBuilder, DialogPopup popup, View v) {
        if (!TextUtils.isNullOrEmpty(demotionGuide.jumpUrl)) {
            if (demotionGuide.jumpUrl.startsWith("ksshop")) {
                // Open the shop app directly when installed, otherwise fall back to its download page.
                try {
                    // getPackageInfo throws when the package is absent, which skips the intent and
                    // sends control to the download page in the catch block.
                    this.context.getPackageManager().getPackageInfo("com.kuaishou.merchantshop", 0);
                    Intent launchIntent = new Intent("android.intent.action.VIEW");
                    launchIntent.setData(Uri.parse(demotionGuide.jumpUrl));
                    launchIntent.addFlags(268435456);
                    this.context.startActivity(launchIntent);
                } catch (Exception e12) {
                    UrlRouter.openUrl("https://app.shop.example/page/seller-hybridcommon/download?layoutType=4&source=shop_protocol");
                }
            } else {
                // Other URLs go through the router unchanged, without trimming.
                UrlRouter.openUrl(demotionGuide.jumpUrl);
            }
        }
        mBuilder.getDialog().dismiss();
    }

    /**
     * Wired as the negative handler; it only dismisses the dialog.
     */
    public static void onPopupConfirmClick(DialogBuilder mBuilder, DialogPopup popup, View v) {
        mBuilder.getDialog().dismiss();
    }

    private void onMoreClick(View v) {
        reportMoreClick(2);
        this.moreClickListener.open();
    }

    public interface MoreClickListener {
        void open();
    }

    public interface OnItemClickListener {
        void onTopicItemClick(HomeAppListEvroZaBean.AppItem appItem);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type; onCreateViewHolder ignores viewType and inflates the
        // same layout for all of them.
        return position;
    }

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, HomeApplicationRecycleEvroZaAdapter.class, "4");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return this.apps.size();
    }

    public void setMoreClickListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the new list and flag without notifying the adapter; the rows on screen change only
     * after a notify call on this adapter.
     */
    public void setData(ArrayList<HomeAppListEvroZaBean.AppItem> apps2, boolean showMoreButton2) {
        this.apps = apps2;
        this.showMoreButton = showMoreButton2;
    }
}
