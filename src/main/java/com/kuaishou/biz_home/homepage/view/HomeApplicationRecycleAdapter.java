/*
 * Binds a grid of home-page application entries, and when showMore is set the last cell becomes a
 * "more" entry. Each bound cell shows a title and a CDN icon, plus either a done badge with a
 * grayscaled icon or a dismissible new-app tip whose dismissal is kept in ClickCacheStore. Each
 * cell is also given a width equal to a share of the screen. Taps go through onAppItemClick: done
 * items only show a tip, and other items notify the listener, record the tip as clicked, report
 * the click, then open a demotion-guide dialog, a jump URL or a dialog of links. Opening a URL or
 * a link also reports the entry through requestAppDetail.
 */
package com.kuaishou.biz_home.homepage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.HomeAppListBean;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.dialog.DialogHandle;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.cdn.KwaiCDNImageView;
import com.velbeno.utility.TextUtils;

import app.activity.ActivityProvider;
import app.uiutil.CollectionUtils2;
import common.ScreenUtils;
import app.config2.SwitchConfigManagerImpl;
import app.dialog.DialogBuilder;
import app.dialog.TipBuilder;
import app.homepage.utils.ImageBindHelper;
import app.homepage.utils.ImageGrayscaleHelper;
import helper.TipHelper;
import app.log3.ShopErrorLog;
import network.MerchantNetworkClient;
import popup.DialogHelper;
import app.registry.ProviderRegistry;
import res.ColorIds;
import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.resource2.ResourceUtils;
import response.ApiResponse2;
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

public class HomeApplicationRecycleAdapter extends RecyclerView.Adapter<HomeApplicationRecycleAdapter.AppViewHolder> {
  /**
   * The constructor and updateData store the caller's list reference, and getItemCount,
   * onBindViewHolder and indexOf all read that same list.
   */
  public List<HomeAppListBean.AppItem> apps = new ArrayList<>();
  /**
   * Not loaded here; it is only set as the more cell icon's tag under
   * ImageBindHelper.bindUrlTagKey.
   */
  public static final String MORE_ICON_URL = "https://msc_icon_home_more_app";
  public OnMoreClickListener moreListener;
  public Context context;
  /**
   * Divisor in applyItemWidth, so the default 4 splits the usable width into quarters.
   */
  public int spanCount = 4;
  /**
   * When true, the list's last element is drawn as the more cell, but it is still fetched and must
   * be non-null, or bind returns before drawing anything.
   */
  public boolean showMore = false;
  public OnItemClickListener itemClickListener;

  public HomeApplicationRecycleAdapter(Context context,List<HomeAppListBean.AppItem> apps,boolean showMore){
    this.apps = apps;
    this.context = context;
    this.showMore = showMore;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @NonNull
  @Override
  public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new HomeApplicationRecycleAdapter.AppViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_application, parent, false));
  }

  /**
   * Nothing is notified here, so the new list and flag show only after the caller tells the
   * adapter its data changed.
   */
  public void updateData(ArrayList<HomeAppListBean.AppItem> apps,boolean showMore){
    this.apps = apps;
    this.showMore = showMore;
  }

  @Override
  @SuppressLint({"CheckResult", "WrongConstant"})
  public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
    HomeAppListBean.AppItem app = apps.get(position);
    // A null item leaves the holder as it was, with no click listener set and no width applied.
    if(app==null) return;
    if(position==getItemCount()-1&&showMore){//ShowMore
      holder.titleView.setText(ResourceUtils.getString(StringIds.seller_home_more_app));
      holder.iconView.a(StringIds.sk_shop_home_more_app_icon);
      holder.iconView.setTag(ImageBindHelper.bindUrlTagKey,MORE_ICON_URL);
      holder.closeView.setVisibility(View.GONE);
      holder.badgeView.setVisibility(View.GONE);
      holder.itemView.setOnClickListener(this::onMoreClick);
    }else {//逐个Item
      // An empty title or icon URL leaves the view showing whatever it showed before.
      if(!android.text.TextUtils.isEmpty(app.title)){
        holder.titleView.setText(app.title);
      }
      if(!android.text.TextUtils.isEmpty(app.iconUrl)){
        holder.iconView.setCdnTransformEnable(true,ResourceUtils.getDimensionPixelSize(DimenIds.sk_width_42),ResourceUtils.getDimensionPixelSize(DimenIds.sk_width_42));
        ImageBindHelper.bindUriIfChanged(holder.iconView,app.iconUrl,ResourceUtils.getDimensionPixelSize(DimenIds.sk_width_42),ResourceUtils.getDimensionPixelSize(DimenIds.sk_width_42));
      }
      // Done items show the badge; otherwise a new app whose tip key has not been clicked shows
      // the close icon; otherwise both are hidden.
      boolean done = app.isActionDone();
      if(done){
        holder.closeView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.VISIBLE);
        holder.badgeView.a(StringIds.shop_home_app_done_icon);
      }
      else if (shouldShowTip(app.appId,app.key, app.newApp)) {
        holder.closeView.setVisibility(View.VISIBLE);
        holder.badgeView.setVisibility(View.GONE);
        holder.closeView.setImageResource(DrawableIds.shop_app_tab_close_icon_normal);
        holder.closeView.setOnClickListener((view) -> onTipCloseClick(holder,app,view));
      } else {
        holder.closeView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.GONE);
      }
      // Runs on every bind with the done flag, so the grayscale follows the item's current state.
      ImageGrayscaleHelper.applyGrayscale(holder.iconView,done);
      holder.itemView.setOnClickListener(v->onAppItemClick(app,holder,v));
    }
    // The width is computed on the io scheduler and applied on the main thread, and errors go to
    // ErrorUtil; the subscription is not kept or disposed.
    Single.create(emitter -> emitItemWidth(emitter))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(width -> applyItemWidth(holder,width), ErrorUtil::logThrowable);
  }

  private void emitItemWidth(SingleEmitter emitter) throws Exception {
    emitter.onSuccess(ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30.0F));
  }

  private void applyItemWidth(AppViewHolder holder,Object result){
    // The cast needs the item view to carry GridLayoutManager.LayoutParams, which holds when the
    // adapter is attached to a GridLayoutManager.
    ViewGroup.MarginLayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
    // Screen width minus a 30-dp inset, split by spanCount; for a 1080 px screen at 3 px per dp
    // this gives (1080 - 90) / 4 = 247 px.
    lp.width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 30.0F)) / this.spanCount;
    holder.itemView.setLayoutParams(lp);
  }

  private void onMoreClick(View v) {
    // moreListener is dereferenced directly, so setMoreListener must be called before a more cell
    // can be tapped.
    reportMoreButtonClick(TYPE_MORE);
    this.moreListener.open();
  }

  /**
   * Only links with a non-empty title get a row, and shownLinks keeps them in row order so the
   * dialog index maps back; for links [A, untitled, C] the rows are A and C, and which = 1 selects
   * C. Nothing happens when context is null.
   */
  public void openLinkList(int appId,List<HomeAppListBean.LinkItem> linkList,int pos) {
    if (this.context != null) {
      DialogBuilder dlg = new DialogBuilder(this.context);
      List<HomeAppListBean.LinkItem> shownLinks = new ArrayList<>();
      for (HomeAppListBean.LinkItem ent : linkList) {
        if (!android.text.TextUtils.isEmpty(ent.title)) {
          dlg.addItem((new TipBuilder()).setMainText(ent.title).setMainTextColor(ColorIds.GC1).build());
          shownLinks.add(ent);
        }
      }

      dlg.setClickListener((dialog1, which) -> {
        if (!CollectionUtils2.isEmpty(shownLinks) && which >= 0 && which < shownLinks.size()) {
          HomeAppListBean.LinkItem ent = shownLinks.get(which);
          // Null entries and jump URLs that are empty or whitespace-only are ignored, so such rows
          // close nothing and report nothing.
          if (ent != null && !android.text.TextUtils.isEmpty(ent.jumpUrl) && !android.text.TextUtils.isEmpty(ent.jumpUrl.trim())) {
            if(!android.text.TextUtils.isEmpty(ent.reportName)){
              reportLinkClick(pos,ent);
            }
            UrlRouter.openUrl(ent.jumpUrl.trim());
            // The entry is reported only after a link has actually been opened.
            requestAppDetail(appId);
          }

        }
      });
      dlg.show();
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener){
    this.itemClickListener = listener;
  }

  public void setMoreListener(OnMoreClickListener moreListener){
    this.moreListener = moreListener;
  }

  @Override
  public int getItemCount() {
    return apps.size();
  }

  /**
   * Looks up the four child views once per inflated item view.
   */
  public static class AppViewHolder extends RecyclerView.ViewHolder{
    public TextView titleView;
    public KwaiCDNImageView iconView;
    public KwaiImageView closeView;
    public KwaiCDNImageView badgeView;
    public AppViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(ViewIds.txt_name);
      iconView = itemView.findViewById(ViewIds.img_icon);
      closeView = itemView.findViewById(ViewIds.img_close);
      badgeView = itemView.findViewById(ViewIds.img_complete);
    }
  }

  @SuppressLint("CheckResult")
  private void onAppItemClick(HomeAppListBean.AppItem app, HomeApplicationRecycleAdapter.AppViewHolder holder,View v) {
    // For a done item this shows its popDesc tip and stops, so no listener call, click record or
    // navigation happens.
    if(handleRestrictedClick(app)) return;
    if(itemClickListener!=null){
      itemClickListener.onTopicItemClick(app);
    }
    // Recording the key as clicked makes shouldShowTip return false on later binds, so the tip
    // stays hidden.
    holder.closeView.setVisibility(View.GONE);
    ClickCacheStore.getInstance().saveClick(true,app.key);
    if(!android.text.TextUtils.isEmpty(app.reportName)) {
      // The reported position is 1-based and taken from indexOf, which finds the first element
      // equal to app.
      reportAppButtonClick(apps.indexOf(app)+1,app);
    }
    // The remote switch defaults to true, so the guide dialog is allowed unless the config turns
    // it off.
    boolean useNewWorkbench = SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantShopNewWorkbench",true);

   HomeAppListBean.DemotionGuide demotionGuide = app.demotionGuide;//是否展示降权浮层
    // A guide with a non-null desc takes priority over the jump URL and the link list, which are
    // then not opened.
    if(useNewWorkbench&&demotionGuide!=null&&demotionGuide.desc!=null){
      popup.DialogBuilder dialogBuilder = new popup.DialogBuilder(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity());
      dialogBuilder.setCancelable(false);
      dialogBuilder.setCanceledOnTouchOutside(false);
      // Both auto-dismiss flags are off, so each button handler calls dismiss itself.
      dialogBuilder.setAutoDismissOnNegative(false);
      dialogBuilder.setAutoDismissOnPositive(false);
      dialogBuilder.setPopupType("popup_type_dialog");
      dialogBuilder.setContentGravity(Gravity.CENTER);
      dialogBuilder.setTitle(app.title);
      dialogBuilder.setContent(demotionGuide.desc);
      // actionText is used when present, and the fixed text otherwise.
      dialogBuilder.setPositiveText(demotionGuide.actionText==null?"立即打开":demotionGuide.actionText);
      dialogBuilder.setNegativeText("取消");
      dialogBuilder.setOnNegativeClickListener((dialog, v1) -> onPopupConfirmClick(dialogBuilder,dialog,v1));
      dialogBuilder.setOnPositiveClickListener((dialog, v1) -> onGuideActionClick(demotionGuide,dialogBuilder,dialog,v1));
      DialogHelper.build(dialogBuilder).show(PopupInterface.p);

    } else if(!android.text.TextUtils.isEmpty(app.jumpUrl)&&!android.text.TextUtils.isEmpty(app.jumpUrl.trim())){
      UrlRouter.openUrl(app.jumpUrl.trim());
      requestAppDetail(app.appId);
    }
    else if(!CollectionUtils2.isEmpty(app.linkList)){
      // Any exception while building or showing the link dialog is logged under
      // "gson_app_linkList" and not rethrown.
      try {
        List<HomeAppListBean.LinkItem> linkList = app.linkList;
        openLinkList(app.appId,linkList,apps.indexOf(app)+1);
      } catch (Exception ex) {
        ShopErrorLog.logError("gson_app_linkList","",ex);
      }
    }
  }


  /**
   * The negative button only dismisses the dialog and opens nothing.
   */
  public static void onPopupConfirmClick(popup.DialogBuilder builder, DialogHandle d, View v) {
    builder.getPopup().dismiss();
  }

  private void onGuideActionClick(HomeAppListBean.DemotionGuide demotionGuide,popup.DialogBuilder builder, DialogHandle d, View v) {
    if(!TextUtils.k(demotionGuide.jumpUrl)){
      // "ksshop" URLs are sent as a VIEW intent only when getPackageInfo finds the package; a
      // missing package or a failed start falls through to the download page.
      if(demotionGuide.jumpUrl.startsWith("ksshop")){
        try {
          context.getPackageManager().getPackageInfo("com.kuaishou.merchantshop", 0);
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(demotionGuide.jumpUrl));
          // NEW_TASK lets startActivity work when the stored context is not an Activity.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(intent);
        } catch (Exception e) {
          UrlRouter.openUrl("https://app.shop.example/page/seller-hybridcommon/download?layoutType=4&source=shop_protocol");
        }
      }else {
        UrlRouter.openUrl(demotionGuide.jumpUrl);
      }
    }
    // The dialog is dismissed whether or not anything was opened.
    builder.getPopup().dismiss();
  }

  /**
   * Does the same tip hiding and click recording as a full item tap, without opening the item.
   */
  public static void onTipCloseClick(HomeApplicationRecycleAdapter.AppViewHolder holder,HomeAppListBean.AppItem app, View view) {
    holder.closeView.setVisibility(View.GONE);
    ClickCacheStore.getInstance().saveClick(true,app.key);
  }

  public final boolean handleRestrictedClick(HomeAppListBean.AppItem app){
    if(app.isActionDone()){
      TipHelper.showTip(((ActivityProvider) ProviderRegistry.getProvider(1898062506)).getCurrentActivity(), app.popDesc);
      return true;
    }
    return false;
  }
  /**
   * True only for a new app whose tip key ClickCacheStore has not recorded as clicked; appId does
   * not affect the result.
   */
  public static boolean shouldShowTip(int appId,String tipKey, boolean newApp) {
    boolean clicked = ClickCacheStore.getInstance().isClicked(tipKey);
    return newApp && !clicked;
  }

  public static interface OnMoreClickListener{
    public void open();
  }

  public static interface OnItemClickListener{
    public void onTopicItemClick(HomeAppListBean.AppItem app);
  }

  /**
   * Type codes sent as the "type" value of the more-button event.
   */
  public static final int TYPE_APP = 1;
  public static final int TYPE_MORE = 2;

  public static void reportMoreButtonClick(int type){
    HashMap<String,Object> extraMap = new HashMap<>();
    extraMap.put("type",type);
    StatLogger2.logEventWithMap("SELLER_HOME_PAGE","APP_BUTTON_MORE",extraMap);
  }

  public static void reportAppButtonClick(int pos,HomeAppListBean.AppItem app){
    // Nothing is logged when TextUtils.k flags either the report name or the title.
    if(TextUtils.k(app.reportName)||TextUtils.k(app.title)) return;
    HashMap<String,Object> extraMap = new HashMap<>();
    extraMap.put("report_name",app.reportName);
    extraMap.put("name",app.title);
    extraMap.put("pos",pos);
    StatLogger2.logEventWithMap("SELLER_HOME_PAGE","APP_BUTTON",extraMap);
  }

  /**
   * Logged under the same APP_BUTTON event as app clicks, with the parent app's 1-based position
   * and the link's own name.
   */
  public void reportLinkClick(int pos,HomeAppListBean.LinkItem link) {
    if(TextUtils.k(link.reportName)||TextUtils.k(link.title)) return;
    HashMap<String,Object> extraMap = new HashMap<>();
    extraMap.put("report_name",link.reportName);
    extraMap.put("name",link.title);
    extraMap.put("pos",pos);
    StatLogger2.logEventWithMap("SELLER_HOME_PAGE","APP_BUTTON",extraMap);
  }


  /**
   * Sends the app id with entry set to 1 to reportAppEntry, and ignores the response.
   */
  public final void requestAppDetail(int appId) {
    Map<String, Object> map = new HashMap<>();
    map.put("appId", appId);
    map.put("entry", 1);
    MerchantNetworkClient.getApi().reportAppEntry(map)
            .subscribe(HomeApplicationRecycleAdapter::onRequestSuccess, HomeApplicationRecycleAdapter::onRequestError);
  }

  public static void onRequestSuccess(ApiResponse2 respBean) throws Exception {
  }

  public static void onRequestError(Throwable throwable) throws Exception {
  }

}
