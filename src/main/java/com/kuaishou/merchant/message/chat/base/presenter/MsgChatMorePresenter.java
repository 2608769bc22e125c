/*
 * Drives the chat screen's "more functions" panel. After injection and view binding, onBind reads
 * a dashboard switch, builds a grid of function items from a key list and trims that list by
 * remote config. When the switch is non-empty, it also renders a dashboard page into tkContainer,
 * which replaces the grid once its bundle loads. Grid clicks (through each item's listener) and
 * dashboard clicks (JSON events through handleItemClickJson and handleCommonClick) lead to the
 * same open and request actions: routed URLs, the camera, the album or the evaluation API.
 * onUnbind removes the event subscriber and, if the dashboard is enabled, destroys the rendered
 * container.
 */
package com.kuaishou.merchant.message.chat.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.model.Result;
import com.kuaishou.merchant.message.chat.AbstractCustomerServiceFragment;
import com.kuaishou.merchant.message.chat.ChatMediaSender;
import com.kuaishou.merchant.message.chat.MsgDetailLogger;
import com.kuaishou.merchant.message.chat.base.data.MsgHandlerAction;
import com.kuaishou.merchant.message.chat.base.data.MsgListAction;
import com.kuaishou.merchant.message.chat.base.data.MsgSendData;
import com.kuaishou.merchant.message.chat.base.viewbinder.IMAlbumFragmentViewBinder;
import com.kuaishou.merchant.message.chat.keyboard.function.MoreFunctionData;
import com.kuaishou.merchant.message.configs.data.CustomerServiceConfigResponse;
import com.kuaishou.render.engine.communication.SPB;
import com.kuaishou.render.engine.tk.ElveLia;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;
import com.kwai.library.widget.deprecated.UnSrollGridView;
import com.kwai.plugin.dva.util.BitmapUtils;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.album.AlbumActivity;
import com.velbeno.gifshow.album.AlbumActivityOption;
import com.velbeno.gifshow.album.AlbumFragmentOption;
import com.velbeno.gifshow.album.AlbumLimitOption;
import com.velbeno.gifshow.album.AlbumOptions;
import com.velbeno.gifshow.album.AlbumUiOption;
import com.velbeno.gifshow.album.util.AlbumConstants;
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.retrofit.consumer.ResponseConsumer;
import com.velbeno.utility.TextUtils;

import customerservice.CsConversionRedDot;

import app.config2.SwitchConfigManagerImpl;

import app.util.UrlRouter;
import common.ViewBinder;

import tkbundle.BundleInfo;

import utils.CollectionUtils;
import utils.IntentUtils;

import res.IconRes;
import app.config3.ResIds;
import app.config3.ViewIds;

import app.account.LoginPlugin;
import app.account.PageLauncher;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import app.resource2.ResourceUtils;
import app.cache5.IMUtils;
import app.config9.UrlConfig;
import app.service2.ServiceRegistry;
import app.registry.ProviderRegistry;
import app.chat.more.MoreFunctionAdapter;
import panel.PanelSwitchStatus;
import app.bind.ValueHolder;
import app.render2.PageContainerFactory;
import app.render2.RenderParams;

import scheduler.SchedulerHolder;
import csconfig.ConfigSource;
import panel.PanelSwitcher;
import logger.ErrorLogger;
import json.GsonProvider;
import merchant.message.api.MessageApi;
import album.AlbumViewBinderOption;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgChatMorePresenter extends PresenterV2 {

  public static final String                   TAG                       = "MsgChatMorePresenter";
  public static final int                      REQUEST_CODE_ALBUM        = 100;
  public static final int                      MAX_SELECT_COUNT          = 9;
  /**
   * In milliseconds. Passed to the album as the shortest allowed video; formatDuration turns it
   * into the one-second text of the alert.
   */
  public static final long MIN_DURATION_PER_VIDEO = 1000; // 单个视频最小时长
  /**
   * 300000 ms. formatDuration(300000) gives 300 seconds, which is at least 60, so the alert shows
   * the minutes plural for 5.
   */
  public static final long MAX_DURATION_PER_VIDEO = 5 * 60 * 1000; // 单个视频最大时长
  /**
   * Byte limit per selected album item, handed to AlbumLimitOption.maxSize together with its alert
   * string.
   */
  public static final long MAX_SIZE = 200_000_000L; // 单个素材最大200M
  /**
   * Already carries a query string, so openInviteOrderPage appends its own parameters with '&'
   * only.
   */
  public static final String INVITE_ORDER_URL = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCSInviteOrderPage&componentName=merchant_cs_invite_order_page&width=1&height=0.8&cornerRadius=20&bgColor=%23FFFFFF&maskOpacity=0.4&enableLoading=0&themeStyle=1&enableBackBtnHandler=false&softInputMode=48";
  /**
   * Base route for openValetRefund, which appends the target, subbiz, folder and account
   * parameters to it.
   */
  public static final String ORDER_LIST_URL = "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCCsOrderList&componentName=CustomerServiceBOrderList&width=1&height=0.8&cornerRadius=20&bgColor=%23FFFFFF&maskOpacity=0.4&enableLoading=0&themeStyle=1&enableBackBtnHandler=false&softInputMode=48&isPresent=1&bizType=afterSale";

  public Subject<PanelSwitchStatus>        panelSwitchStatus;
  public ValueHolder<PanelSwitcher>        switchPanelUtil;
  public FrameLayout                       tkContainer;
  public ElveLia                            elveLia;
  public View                              tkRootView;
  public MoreFunctionAdapter               adapter;
  /**
   * Holds the key list last passed to buildMoreFunctions, including keys that produced no item.
   */
  public List<String>                      moreFunctionKeys;
  /**
   * Rebuilt by buildMoreFunctions. filterFunctionsByConfig may later remove entries, and the grid
   * adapter is then reset to this same list.
   */
  public List<MoreFunctionData>            moreFunctions;
  public MsgDetailLogger                   logger;
  // 邀请下单入口实例
  public MoreFunctionData inviteOrderFunction;
  // 代客退款/售后入口实例
  public MoreFunctionData valetRefundFunction;
  public UnSrollGridView                   functionGrid;
  public AbstractCustomerServiceFragment   fragment;
  /**
   * Passed unchanged to ChatMediaSender with every camera result.
   */
  public int                               targetType;
  public String                            folderId;
  public String                            targetId;
  // 默认入口列表
  public List<String> defaultFunctionKeys;
  // 业务线
  @Nullable
  public String       subbiz;
  public Subject<MsgSendData>              msgSender;
  public Subject<MsgListAction>            presenterBridge;
  public Subject<MsgHandlerAction>         handlerBridge;
  // 功能按钮数量上限
  public final int maxFunctionCount = 8;
  /**
   * Looked up once when the presenter is constructed. Supplies the expiry flag and the profile ids
   * used in the invite, refund and dashboard parameters.
   */
  public LoginPlugin         imUserManager      = (LoginPlugin) ServiceRegistry.get(1005742908);
  // TK 相关配置
  public String dashboardSwitch = "";
  /**
   * Stays at its initial value until subscribeDashboardItemClick stores the id returned by the
   * subscription.
   */
  public String dashboardSubscriberId = "";

  @Override
  public void doInject() {
    fragment = (AbstractCustomerServiceFragment) inject("FRAGMENT");
    targetType = (Integer) inject("TARGET_TYPE");
    folderId = (String) inject("folder_id");
    targetId = (String) inject("TARGET_ID");
    // Optional injection, so subbiz can be null. Callers such as IMUtils.isMerchantKimBiz and the
    // URL builders receive it as is.
    subbiz = (String) injectOptional("SUBBIZ");
    msgSender = (Subject) inject("MSG_SENDER");
    presenterBridge = (Subject) inject("PRESENTER_BRIDGE");
    handlerBridge = (Subject) inject("HANDLER_BRIDGE");
    panelSwitchStatus = (Subject) inject("MSG_PANEL_SWITCH_STATUS");
    // Injected as a reference holder instead of a direct value, unlike the other fields here.
    switchPanelUtil = injectRef("SWITCH_PANEL_UTIL");
    logger = (MsgDetailLogger) inject("MSG_DETAIL_LOGGER");
  }

  @Override
  public void doBindView(View rootView) {
    super.doBindView(rootView);
    functionGrid = (UnSrollGridView) ViewBinder.findView(rootView, ViewIds.more_function_grid);
    tkContainer = (FrameLayout) ViewBinder.findView(rootView, ViewIds.tk_container);
  }

  @Override
  public void onBind() {
    super.onBind();
    // Order matters. The switch must be read before isDashboardEnabled is checked, and the grid
    // must exist before loadConfigs, because its callback removes items from moreFunctions and
    // resets the grid adapter.
    loadDashboardSwitch();
    loadFunctionKeys();
    loadConfigs();
    if (isDashboardEnabled()) {
      // The click subscription is made before the page is rendered, so events from the dashboard
      // page can reach handleItemClickJson.
      subscribeDashboardItemClick();
      setupTkDashboard();
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onUnbind() {
    super.onUnbind();
    // Runs whether or not the dashboard was enabled, using whatever id is stored in
    // dashboardSubscriberId.
    SPB.Event.removeSubscriber(dashboardSubscriberId);
    if (isDashboardEnabled()) {
      if (tkRootView != null) {
        tkRootView = null;
      }
      if (elveLia != null) {
        // The container is destroyed and then cleared, so a later bind creates a fresh one in
        // setupTkDashboard.
        elveLia.destroy();
        elveLia = null;
      }
    }
  }

  /**
   * The grid listener adapters from here down ignore the activity and item they receive. Each one
   * runs the same action that handleCommonClick picks for its key.
   */
  private void onCameraClick(Activity activity, MoreFunctionData item) {
    openCamera();
  }

  private void onPicturesClick(Activity activity, MoreFunctionData item) {
    openAlbum();
  }

  private void onCommodityClick(Activity activity, MoreFunctionData item) {
    openCommodityList();
  }

  private void onCsEvaluationClick(Activity activity, MoreFunctionData item) {
    requestCsEvaluation();
  }

  private void onOrderClick(Activity activity, MoreFunctionData item) {
    openOrderList();
  }

  /**
   * The key is captured by the lambda in buildMoreFunctions, so the red-dot state is saved under
   * the item's own key.
   */
  private void onInviteToOrderClick(String key, Activity activity, MoreFunctionData item) {
    openInviteOrderPage(key);
  }

  private void onValetRefundClick(String key, Activity activity, MoreFunctionData item) {
    openValetRefund(key);
  }

  /**
   * Looks up the item at the clicked position and runs its listener with the host activity. It
   * then hides the badge in the clicked cell; INVISIBLE keeps the badge's space in the layout.
   */
  private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    MoreFunctionData item = adapter.getItem(position);
    if (item != null) {
      MoreFunctionData.OnMoreFunctionClickListener listener = item.listener;
      if (listener != null) {
        listener.onMoreFunctionClick(getActivity(), item);
      }
      // 点击后隐藏角标
      View badge = view.findViewById(ViewIds.more_function_badge);
      if (badge != null) {
        badge.setVisibility(View.INVISIBLE);
      }
    }
  }

  public final void loadDashboardSwitch() {
    // 从配置中读取 TK 开关，默认为空
    dashboardSwitch = SwitchConfigManagerImpl.getInstance().getStringValue("bottomDashboardSwitch", "");
  }

  /** Hands a clicked item's event body from a render listener to {@link #handleItemClickJson}. */
  public static void dispatchItemClick(MsgChatMorePresenter presenter, String item) {
    presenter.handleItemClickJson(item);
  }

  /**
   * The argument is the whole event body, not a URL. For example, {"key":"camera"} becomes an
   * ItemClickEvent with key "camera" and leads to openCamera. A null parse result is skipped, and
   * malformed JSON is logged and dropped.
   */
  private void handleItemClickJson(String jumpUrl) {
    try {
      ItemClickEvent model = GsonProvider.GSON.fromJson(jumpUrl, ItemClickEvent.class);
      if (model != null) {
        handleCommonClick(model.key, model.jumpUrl);
      }
    } catch (JsonSyntaxException e) {
      ShopCodebaseLog.error(TAG, "Gson parse json cause err", e);
    }
  }

  /**
   * Integer division truncates. 59999 ms gives 59 seconds, and 90000 ms gives 1 minute because the
   * remaining 30 seconds are dropped.
   */
  public static String formatDuration(long milliSeconds) {
    final long seconds = milliSeconds / 1000;
    if (seconds < 60) {
      return ResourceUtils.getPlural(ResIds.duration_seconds, (int) seconds);
    } else {
      return ResourceUtils.getPlural(ResIds.duration_minutes, (int) (seconds / 60));
    }
  }

  /**
   * An empty key does nothing, even if jumpUrl is set. The known keys match those built in
   * buildMoreFunctions. Any other key falls through to opening jumpUrl when it is non-empty.
   */
  public final void handleCommonClick(String key, String jumpUrl) {
    ShopCodebaseLog.info(TAG, "handleCommonClick,key: " + key + ", jumpUrl: " + jumpUrl);
    if (TextUtils.isEmpty(key)) {
      return;
    }
    switch (key) {
      case "commodity":
        openCommodityList();
        break;
      case "camera":
        openCamera();
        break;
      case "pictures":
        openAlbum();
        break;
      case "CSEvaluation":
        requestCsEvaluation();
        break;
      case "order":
        openOrderList();
        break;
      case "inviteToOrder":
        openInviteOrderPage(key);
        break;
      case "valetRefund":
        openValetRefund(key);
        break;
      default:
        if (!TextUtils.isEmpty(jumpUrl)) {
          UrlRouter.openUrl(jumpUrl);
        }
        break;
    }
  }

  /**
   * Target type for Gson in handleItemClickJson, so the field names must match the JSON property
   * names of the event.
   */
  public static class ItemClickEvent implements Serializable {
    public String key;
    public String jumpUrl;
  }

  public final void openInviteOrderPage(String key) {
    // accountType is 2 when the user manager reports the account expired, otherwise 1. The seller
    // and sub-account ids are read from the current user's profile.
    String openUrl = INVITE_ORDER_URL + "&targetId=" + targetId
        + "&accountType=" + (imUserManager.isExpired() ? 2 : 1)
        + "&masterAccountId=" + imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSellerId
        + "&customerId=" + imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSubAccountId
        + "&folderId=" + folderId;
    UrlRouter.openUrl(openUrl);
    // Saves the "notShow" state for this key so the entry's red dot is not shown again.
    CsConversionRedDot.saveRedItemState("notShow", key);
    logger.logConversationDetailEvent("INVITED_ORDER_ICON", 6, targetId, imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSubAccountId);
  }

  public final void openOrderList() {
    // A non-empty value of the remote switch "ksshopCustomServiceOrderRN" replaces the built-in
    // bottom-sheet route; otherwise the literal below is used.
    String rnPageUrl = TextUtils.defaultIfEmpty(SwitchConfigManagerImpl.getInstance().getStringValue("ksshopCustomServiceOrderRN", ""),
        "ksshop://kds/react/bottom_sheet?bundleId=KwaishopCCsOrderList&componentName=CustomerServiceBOrderList&width=1&height=0.6&cornerRadius=20&bgColor=%23FFFFFF&maskOpacity=0.4&enableLoading=0&themeStyle=1&enableBackBtnHandler=false");
    String bottomOpenUrl = "&targetId=" + targetId + "&subbiz=" + subbiz + "&folderId=" + folderId;
    UrlRouter.openUrl(rnPageUrl + bottomOpenUrl);
    logger.logMore(4);
  }

  public final void openCamera() {
    // A PublishSubject does not replay, so only intents emitted after the subscribe call below
    // reach handleCameraResult.
    PublishSubject<Intent> subject = PublishSubject.create();
    ((PageLauncher) ServiceRegistry.get(6648764)).startPage(fragment.getActivity(), subject);
    subject.subscribe(intent -> handleCameraResult(intent));
    logger.logMore(2);
  }

  /**
   * Returns early on a null intent or an empty path. Missing width, height and duration extras
   * default to 0 and are passed on unchanged.
   */
  private void handleCameraResult(Intent data) throws Exception {
    if (data == null) {
      return;
    }
    String path = data.getStringExtra("resultPath");
    int width = data.getIntExtra("resultWidth", 0);
    int height = data.getIntExtra("resultHeight", 0);
    long duration = data.getLongExtra("resultDuration", 0);
    ShopCodebaseLog.info(TAG, "file from camera is " + path + ", width:" + width + ",height:" + height + ",duration:" + duration);
    if (TextUtils.isEmpty(path)) {
      return;
    }
    /* 获取视频第一帧作为封面 */
    if (path.endsWith("mp4")) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      Bitmap bitmap;
      try {
        retriever.setDataSource(path);
        bitmap = retriever.getFrameAtTime();
      } finally {
        // Release sits in finally so the retriever is freed even when setDataSource or frame
        // extraction throws.
        retriever.release();
      }
      // The file is named after the current time in milliseconds, placed in the app's external
      // "image" directory.
      String thumbnailPath = new File(getContext().getExternalFilesDir("image"), System.currentTimeMillis() + ".jpg").getAbsolutePath();
      BitmapUtils.save(bitmap, thumbnailPath);
      ChatMediaSender sender = (ChatMediaSender) ProviderRegistry.get(1693057022);
      sender.sendMediaMsg(fragment, targetType, targetId, thumbnailPath,
              width, height, duration, path);
    } else {
      ChatMediaSender sender = (ChatMediaSender) ProviderRegistry.get(1693057022);
      // Non-video results are sent with a null thumbnail path.
      sender.sendMediaMsg(fragment, targetType, targetId, null,
              width, height, duration, path);
    }
  }

  public final void openAlbum() {
    Context context = getContext();
    // Returns without opening anything when the presenter has no context.
    if (context == null) {
      return;
    }
    // returnData(true) makes the album return the selection in its result intent, which
    // handleAlbumResult reads.
    AlbumActivityOption activityOption = new AlbumActivityOption.Builder().returnData(true).build();
    AlbumFragmentOption fragmentOption = new AlbumFragmentOption.Builder().tabList(AlbumConstants.ALL_TABS).showPermissionDialog(true).defaultTab(1).build();
    // Limits: at most MAX_SELECT_COUNT items, each video between MIN_DURATION_PER_VIDEO and
    // MAX_DURATION_PER_VIDEO, and each item at most MAX_SIZE bytes. Each limit has its own alert
    // text.
    AlbumLimitOption limitOption = new AlbumLimitOption.Builder().maxCount(MAX_SELECT_COUNT).maxCountAlert(context.getString(ResIds.album_max_count_alert)).minDurationPerVideo((int) MIN_DURATION_PER_VIDEO).maxDurationPerVideo(MAX_DURATION_PER_VIDEO).maxDurationPerVideoAlert(ResourceUtils.getFormatted(ResIds.album_max_duration_alert, formatDuration(MAX_DURATION_PER_VIDEO))).minDurationPerVideoAlert(ResourceUtils.getFormatted(ResIds.album_min_duration_alert, formatDuration(MIN_DURATION_PER_VIDEO))).maxSize(MAX_SIZE).maxSizeAlert(ResourceUtils.getString(ResIds.album_max_size_alert)).build();
    AlbumUiOption uiOption = new AlbumUiOption.Builder().titleBarRoundCorner(false).showDefaultSelectDescription(true).nextStepButtonText(ResourceUtils.getString(ResIds.album_next_step)).nextStepWithNumber(true).showSelectedDurationIcon(false).showMixDuration(false).build();
    // Replaces the album's default fragment view binder with the chat-specific one.
    AlbumViewBinderOption viewbinder = new AlbumViewBinderOption().putViewBinder(AbsAlbumFragmentViewBinder.class, IMAlbumFragmentViewBinder.class);
    AlbumOptions albumOptions = new AlbumOptions.Builder().activity(activityOption).fragment(fragmentOption).limit(limitOption).ui(uiOption).viewbinder(viewbinder).build();
    Intent intent = new Intent(getActivity(), AlbumActivity.class);
    intent.putExtras(albumOptions.toBundle());
    ((BaseFragmentActivity) getActivity()).startActivityForCallback(intent, REQUEST_CODE_ALBUM, this::onAlbumResult);
    logger.logMore(1);
  }

  private void onAlbumResult(int reqCode, int resCode, Intent data) {
    // The request code is ignored, so only the result code and data decide what is sent.
    handleAlbumResult(resCode, data);
  }

  public final void handleAlbumResult(int resultCode, Intent data) {
    // Cancelled results and missing data are ignored. An empty or absent "album_data_list" also
    // sends nothing.
    if (data != null && resultCode == Activity.RESULT_OK) {
      List medias = (List) IntentUtils.getSerializableExtra(data, "album_data_list");
      if (CollectionUtils.isEmpty(medias)) {
        return;
      }
      final MsgSendData mediaData = new MsgSendData(3);
      mediaData.mMedias  = medias;
      // The chosen media leave through the shared sender subject; this presenter does not send
      // them itself.
      msgSender.onNext(mediaData);
    }
  }

  public final void openCommodityList() {
    String migrationCommoditySwitch = SwitchConfigManagerImpl.getInstance().getStringValue("migrationCommoditySwitch", "");
    // An empty "migrationCommoditySwitch" config opens the web goods list for targetId. A
    // non-empty value is used as the base URL, with targetId appended.
    String openUrl = TextUtils.isEmpty(migrationCommoditySwitch) ?
                       (UrlConfig.merchantWebUrl + "/h5/goodsList?layoutType=3&role=1&targetUser=" + targetId) :
                       (migrationCommoditySwitch + "&targetId=" + targetId);
    UrlRouter.openUrl(openUrl);
    logger.logMore(5);
  }

  public final void requestCsEvaluation() {
    MessageApi api = (MessageApi) ProviderRegistry.get(1785634953);
    // The response goes through ResponseConsumer before the static handlers run. Registering with
    // disposable ties the subscription to the presenter's lifecycle.
    disposable(api.inviteEvaluation(targetId)
                    .map(new ResponseConsumer<>())
                    .subscribe(MsgChatMorePresenter::onInviteEvaluationResult, MsgChatMorePresenter::onInviteEvaluationError));
    logger.logMore(3);
  }

  public static void onInviteEvaluationResult(Result result) throws Exception {
    ErrorLogger.debug(TAG, result.result);
  }

  public static void onInviteEvaluationError(Throwable throwable) throws Exception {
    ErrorLogger.error(TAG, "inviteEvaluation error", throwable);
  }

  public final void loadConfigs() {
    ConfigSource configSource = (ConfigSource) ProviderRegistry.get(-459026006);
    // Results are delivered on the main scheduler because filterFunctionsByConfig changes the grid
    // adapter.
    disposable(configSource.getConfigs().observeOn(SchedulerHolder.MAIN).subscribe(
        this::filterFunctionsByConfig
    ));
  }

  private void filterFunctionsByConfig(CustomerServiceConfigResponse.ConfigData config) throws Exception {
    ErrorLogger.debug(TAG, "csRealDataEntrance getConfigsSubject, switch: " + config.isQueryRecommend);
    // The filtering applies only when subbiz is not a merchant-Kim biz. Removing an item that is
    // not in the list leaves the list unchanged, though the adapter is still reset.
    if (!IMUtils.isMerchantKimBiz(subbiz) && !config.invitePurchase) {
      moreFunctions.remove(inviteOrderFunction);
      ((MoreFunctionAdapter) functionGrid.getAdapter()).setItems(moreFunctions);
    }
    if (!IMUtils.isMerchantKimBiz(subbiz) && !config.valetRefund) {
      moreFunctions.remove(valetRefundFunction);
      ((MoreFunctionAdapter) functionGrid.getAdapter()).setItems(moreFunctions);
    }
  }

  /**
   * Replaces moreFunctions on every call. Items follow the order of functionList, empty and
   * unknown keys are skipped, and duplicate keys give duplicate items. For example, nine valid
   * keys keep only the first eight.
   */
  public final void buildMoreFunctions(List<String> functionList) {
    moreFunctionKeys = functionList;
    moreFunctions = new ArrayList<>();
    for (final String key : functionList) {
      if (TextUtils.isEmpty(key)) {
        continue;
      }
      MoreFunctionData item = null;
      switch (key) {
        case "camera":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_camera),
              ResourceUtils.getString(ResIds.more_camera), this::onCameraClick);
          break;
        case "pictures":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_pictures),
              ResourceUtils.getString(ResIds.more_pictures), this::onPicturesClick);
          break;
        case "commodity":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_commodity),
              ResourceUtils.getString(ResIds.more_commodity), this::onCommodityClick);
          break;
        case "CSEvaluation":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_cs_evaluation),
              ResourceUtils.getString(ResIds.more_cs_evaluation), this::onCsEvaluationClick);
          break;
        case "order":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_order),
              ResourceUtils.getString(ResIds.more_order), this::onOrderClick);
          break;
        case "inviteToOrder":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_invite_order),
                  ResourceUtils.getString(ResIds.more_invite_order),
                  (activity, data) -> onInviteToOrderClick(key, activity, data));
          // Assigned before the profile check below, so this field can point to an item that never
          // enters moreFunctions.
          inviteOrderFunction = item;
          item.subtitle = targetId;
          break;
        case "valetRefund":
          item = new MoreFunctionData(key, ResourceUtils.getDrawable(IconRes.icon_valet_refund),
              ResourceUtils.getString(ResIds.more_valet_refund),
              (activity, data) -> onValetRefundClick(key, activity, data));
          valetRefundFunction = item;
          item.enabled = true;
          break;
        default:
          continue;
      }
      if (item == null) {
        continue;
      }

      // 如果是邀请下单按钮，需要确保用户数据存在
      if (key.equals("inviteToOrder")) {
        // The invite entry is added only when the current user's profile and its profile info are
        // both present. Otherwise it is logged and skipped.
        if (imUserManager.getUserProfile(imUserManager.getUserId()) == null
                || imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo == null) {
          ShopCodebaseLog.errorFormatted(TAG, "获取用户数据存在问题: userId" + imUserManager.getUserId() + "KSMUserProfileInfo: " + imUserManager.getUserProfile(imUserManager.getUserId()));
          continue;
        }
        ShopCodebaseLog.info(TAG, "添加邀请下单按钮");
      }

      moreFunctions.add(item);
      // 达到数量上限后不再添加
      if (moreFunctions.size() >= maxFunctionCount) {
        break;
      }
    }
  }

  public final void setupFunctionGrid(List<String> functionList) {
    buildMoreFunctions(functionList);
    // With no items, no adapter or click listener is set, and the grid keeps its previous state.
    if (CollectionUtils.isEmpty(moreFunctions)) {
      return;
    }
    adapter = new MoreFunctionAdapter(moreFunctions);
    functionGrid.setAdapter(adapter);
    functionGrid.setOnItemClickListener(this::onItemClick);
  }

  public final void loadFunctionKeys() {
    // Merchant-Kim biz lines get only the media function keys; all others get the full key list.
    if (IMUtils.isMerchantKimBiz(subbiz)) {
      defaultFunctionKeys = CollectionUtils.asList(MoreFunctionData.MEDIA_FUNCTIONS);
    } else {
      defaultFunctionKeys = CollectionUtils.asList(MoreFunctionData.ALL_FUNCTIONS);
    }
    setupFunctionGrid(defaultFunctionKeys);
  }

  /**
   * 订阅 DashboardItemClick 事件
   */
  public final void subscribeDashboardItemClick() {
    // The returned id is kept so onUnbind can remove this subscriber.
    dashboardSubscriberId = SPB.Event.addPageSubscriber(fragment, "DashboardItemClick", this::handleItemClickJson);
  }

  /**
   * 设置 TK 面板
   */
  public final void setupTkDashboard() {
    HashMap<String, Object> extra = new HashMap<>();
    // The same map is used as the page's initial template data and as the render data below.
    fillTkParams(extra);
    elveLia = (ElveLia) PageContainerFactory.create((FragmentActivity) getActivity(), createTkBundle(dashboardSwitch, extra));
    elveLia.setListener(new TKViewContainerWrapView.LoadListener() {
      @Override
      public void onBundleLoaded(TKViewContainerWrapView container, BundleInfo bundleInfo) {
        ShopCodebaseLog.info(TAG, "tk load success");
        functionGrid.setVisibility(View.GONE);
        tkContainer.setVisibility(View.VISIBLE);
      }

      @Override
      public void onBundleLoadFailed(TKViewContainerWrapView container, int errorCode, Throwable cause, BundleInfo bundleInfo) {
        ShopCodebaseLog.errorFormatted(TAG, "tk load failed");
        tkContainer.setVisibility(View.GONE);
        functionGrid.setVisibility(View.VISIBLE);
      }
    });
    tkRootView = elveLia.getRootView();
    if (tkRootView != null && elveLia != null) {
      // Clearing the container first ensures only the newly created root view is attached.
      tkContainer.removeAllViews();
      tkContainer.addView(tkRootView);
      elveLia.render(tkRootView, extra);
    }
  }

  public final boolean isDashboardEnabled() {
    return !TextUtils.isEmpty(dashboardSwitch);
  }

  /**
   * targetId, folderId and subbiz are put before the try block, so they are kept even if the
   * profile lookup throws. For example, a null profile fails at mProfileInfo, leaving those three
   * keys plus accountType in the map.
   */
  public final void fillTkParams(@NonNull Map<String, Object> map) {
    map.put("targetId", targetId);
    map.put("folderId", folderId);
    map.put("subbiz", subbiz);
    try {
      map.put("accountType", imUserManager.isExpired() ? 2 : 1);
      map.put("masterAccountId", imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSellerId);
      map.put("customerId", imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSubAccountId);
      map.put("ownerId", IMTokenManager.INSTANCE.getOwnerId());
    } catch (Exception e) {
      ShopErrorLog.logError(TAG, "get accountId cause error", e);
    }
  }

  /**
   * 构造 TK bundle 参数
   */
  public final RenderParams createTkBundle(String bundleId, Map<String, Object> initTemplateData) {
    RenderParams params = new RenderParams(bundleId, initTemplateData);
    // Rendered without caching, and tagged with the owning fragment's identity.
    params.cacheable = false;
    params.tag = fragmentTag(fragment);
    return params;
  }

  /**
   * Builds the simple class name plus the hex hash code, for example a hash code of 255 gives "ff"
   * after the '@'. A null fragment gives an empty tag.
   */
  public final String fragmentTag(Fragment fragment) {
    if (fragment == null) {
      return "";
    }
    return fragment.getClass().getSimpleName() + "@" + Integer.toHexString(fragment.hashCode());
  }

  public final void openValetRefund(String key) {
    // Stops before building the URL when the current user's profile or its profile info is
    // missing.
    if (imUserManager.getUserProfile(imUserManager.getUserId()) == null
        || imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo == null) {
      ShopCodebaseLog.errorFormatted(TAG, "获取用户数据存在问题: userId" + imUserManager.getUserId());
      return;
    }
    String openUrl = ORDER_LIST_URL + "&targetId=" + targetId + "&subbiz=" + subbiz + "&folderId=" + folderId
        + "&accountType=" + (imUserManager.isExpired() ? 2 : 1)
        + "&masterAccountId=" + imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSellerId
        + "&customerId=" + imUserManager.getUserProfile(imUserManager.getUserId()).mProfileInfo.mSubAccountId;
    UrlRouter.openUrl(openUrl);
    // As with the invite entry, this stores the "notShow" state under the clicked key.
    CsConversionRedDot.saveRedItemState("notShow", key);
    logger.logMore(7);
  }
}
