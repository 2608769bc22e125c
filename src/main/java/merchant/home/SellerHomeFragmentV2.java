/*
 * Native seller home page that builds a fixed PresenterV2 tree bound to itself and reports
 * entering and leaving the page to NativePageNotifier. Visibility comes from both onHiddenChanged
 * and the resume/pause pair. The hidden flag stops pause and resume from sending notices for a
 * hidden page, and the main-thread handler holds a delayed enter notice that pausing, hiding and
 * view teardown cancel. Attach and destroy toggle two ServiceRegistry services in opposite
 * directions. An "OpenMerchantUrlAction" listener routes URLs either to an installed app or to
 * UrlRouter.
 */
package merchant.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.krn.event.EventCenter;
import com.kuaishou.merchant.core.monitor.DispatchDrawHelper;
import com.kuaishou.merchant.core.mvvm.base.BaseVMFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import app.account.AnalyticsPlugin;
import app.account.EventRegistry;
import app.account.LoadingBridge;

import app.config2.SwitchConfigManagerImpl;

import app.util.UrlRouter;

import app.home.presenter.HomeCorePresenter;
import app.home.presenter.HomeTopBgPresenter;
import app.home.presenter.SocialWechatPresenter;

import app.homepage.rx.HomePageCache;

import app.bind.TaggedObjectProvider;

import app.service2.ServiceRegistry;

import prefs.PreferenceStore;

import home.crossborder.TopOffsetPresenter;

import ui.ActivityHelper;

import merchant.agreement.NativePageNotifier;

import dispatchdraw.DispatchDrawContainer;

import res.LayoutIds;
import res.ViewIds;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class SellerHomeFragmentV2 extends BaseMerchantFragment implements TaggedObjectProvider {
  public static final String TAG15 = "HomeFragmentV2";
  public static final String SHOW_LIVE_ASSIST_KEY = "merchantSellerShowLiveAssist";

  /**
   * Holds only the delayed enter notice posted in onResume; onPause, hiding and onDestroyView each
   * clear it.
   */
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public PresenterV2 presenter;
  /**
   * The tree's TopOffsetPresenter, kept so onHiddenChanged can reach it; null until the view is
   * created.
   */
  public HomeCorePresenter sellerHelper;

  /**
   * Bound only when the root view is a DispatchDrawContainer; getDispatchDrawObservable exposes it
   * and onDestroy releases it.
   */
  public DispatchDrawHelper monitor = new DispatchDrawHelper();

  @Provider("key_fragment")
  public final BaseVMFragment mvvmFragment = this;

  /**
   * Last value seen by onHiddenChanged; it starts false, so a page never hidden counts as visible.
   */
  public boolean hidden = false;

  @Override
  public Observable<Boolean> getDispatchDrawObservable() {
    Object result = PatchProxy.apply(null, this, SellerHomeFragmentV2.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable<Boolean>) result;
    }
    return monitor.observeDispatchDraw();
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.SELLER_HOME_LAYOUT;
  }

  @Override
  public Object getObjectByTag(String key) {
    if (key.equals("provider")) {
      return new SellerHomeFragmentV2Provider();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String key) {
    Map<Class, Object> map = new HashMap<>();
    if (key.equals("provider")) {
      map.put(SellerHomeFragmentV2.class, new SellerHomeFragmentV2Provider());
    } else {
      map.put(SellerHomeFragmentV2.class, null);
    }
    return map;
  }

  @Override
  public void onRealViewCreated(@NonNull View inflatedView, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(inflatedView, savedInstanceState, this, SellerHomeFragmentV2.class, "3")) {
      return;
    }
    super.onRealViewCreated(inflatedView, savedInstanceState);
    registerUrlAction();
    HomePageCache.getInstance().saveHomeBean(null);
    if (inflatedView instanceof DispatchDrawContainer) {
      monitor.bindContainer((DispatchDrawContainer) inflatedView);
    }

    presenter = new PresenterV2();
    TopOffsetPresenter topOffsetPresenter = new TopOffsetPresenter();
    sellerHelper = topOffsetPresenter;
    presenter.add(topOffsetPresenter);
    // 微信号 presenter
    presenter.add(new SocialWechatPresenter());
    //背景
    presenter.add(new HomeTopBgPresenter());
    // title
    presenter.add(new home.crossborder.HomeTitlePresenter());
    presenter.add(new home.crossborder.ResetTopMarginPresenter());
    presenter.add(new home.crossborder.LiveVideoEntrancePresenter());
    presenter.add(new home.crossborder.HomeCrossBorderPresenter());
    //ViewModel
    presenter.add(new home.crossborder.HomeVmPresenter());

    presenter.create(inflatedView);
    // Every presenter is bound to this fragment, which the provider also exposes by key and by
    // type.
    presenter.bind(this);
  }

  @Override
  public void onAttach(Activity context) {
    if (PatchProxy.applyVoidOneRefs(context, this, SellerHomeFragmentV2.class, "1")) {
      return;
    }
    super.onAttach(context);

    // After styling, the events service is cleared and the loading bridge hidden; onDestroy resets
    // the first and shows the second again.
    ActivityHelper.applyStyle((Activity) getContext(), 0, true, true);

    ((EventRegistry) ServiceRegistry.getService(-1091522927)).clearEvents();
    ((LoadingBridge) ServiceRegistry.getService(920658259)).hideLoading();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "12")) {
      return;
    }
    super.onDestroy();
    // Releases the draw monitor, then reverses what onAttach did to the two services.
    monitor.release();
    ((EventRegistry) ServiceRegistry.getService(-1091522927)).resetEvents();
    ((LoadingBridge) ServiceRegistry.getService(920658259)).showLoading();
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "4")) {
      return;
    }
    super.onDestroyView();
    if (mainHandler != null) {
      // Dropping the pending enter notice first keeps it from firing on a page whose view is gone.
      mainHandler.removeCallbacksAndMessages(null);
    }
    presenter.unbind();
    presenter.destroy();

  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (PatchProxy.isSupport(SellerHomeFragmentV2.class) && PatchProxy.applyVoidOneRefs(hidden, this, SellerHomeFragmentV2.class, "6")) {
      return;
    }
    super.onHiddenChanged(hidden);
    // sellerHelper is set only in onRealViewCreated, so this is skipped if the view was never
    // created.
    if (sellerHelper != null) {
      sellerHelper.resetRefresh(hidden);
    }

    if (!hidden && getContext() != null) {
      ActivityHelper.applyStyle((Activity) getContext(), 0, true, true);
    }

    // Stored before the notices, so a later onPause or onResume sees the current state.
    this.hidden = hidden;
    // 告知页面当前可见与否
    if (hidden) {
      // Cancels a still-pending delayed enter, so no enter can arrive after the exit sent here.
      mainHandler.removeCallbacksAndMessages(null);
      NativePageNotifier.INSTANCE.notifyNativePageExit(getPageName());
    } else {
      // On showing, the enter notice goes out at once, not delayed, followed by the load start and
      // end events back to back.
      NativePageNotifier.INSTANCE.notifyNativePageEnter(getPageName());
      ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_page_load_start", null, null);
      ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_page_load_end", null, null);
    }
  }

  @Override
  public void onPause() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "8")) {
      return;
    }
    super.onPause();
    mainHandler.removeCallbacksAndMessages(null);
    // A hidden page already sent its exit in onHiddenChanged, so pausing it sends none.
    if (!hidden) {
      NativePageNotifier.INSTANCE.notifyNativePageExit(getPageName());
    }
  }

  @Override
  public void onResume() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "7")) {
      return;
    }
    super.onResume();
    // Runs on every resume, before the visibility check, so it is tried even while hidden.
    initAssistPanel();

    if (!hidden) {
      // Enter waits 2000 ms; pausing or hiding within that time removes it. For example, resume at
      // 0 s then pause at 1.5 s sends only an exit.
      mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // This hook is checked against the anonymous Runnable's class, not the fragment's.
          if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
            return;
          }
          NativePageNotifier.INSTANCE.notifyNativePageEnter(getPageName());
        }
      }, 2000L);
    }
  }

  @Override
  public void bindRootView(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, SellerHomeFragmentV2.class, "5")) {
      return;
    }
    try {
      // The switch is off by default, so this branch normally runs. It reads a URL stored in a
      // private (mode 0) preferences file of the same name.
      if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("enableLpBigPromotionBackGroundUrl", false)) {
        String backgroundUrl = PreferenceStore.getPreferences(getActivity(), "enableLpBigPromotionBackGroundUrl", 0)
            .getString("enableLpBigPromotionBackGroundUrl", "");
        // An empty or missing URL hides the image view and shows the plain background. The views
        // come from the rootView field, and nothing changes while it is null.
        if (!TextUtils.isEmpty(backgroundUrl)) {
          showBackground(backgroundUrl);
        } else {
          if (this.rootView != null) {
            KwaiImageView mBackgroundLandingImageView = this.rootView.findViewById(ViewIds.BG_IMAGE_VIEW);
            mBackgroundLandingImageView.setVisibility(View.GONE);
            this.rootView.findViewById(ViewIds.BG_VIEW).setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Exception e) {
      // Any failure is only printed, leaving both backgrounds as they were.
      e.printStackTrace();
    }
  }

  public final void initAssistPanel() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "9")) {
      return;
    }
    if (getActivity() == null) {
      return;
    }
    // Passes the float-layer container and the two entrance views from rootView to the
    // ZenraVikPresenter view model's showVideoBubble.
    getFragmentViewModel(zenravik.ZenraVikPresenter.class).
        showVideoBubble(getActivity(),
            (FrameLayout) rootView.findViewById(ViewIds.FLOAT_LAYER_CONTAINER),
            rootView.findViewById(ViewIds.ENTRANCE_VIEW_FIRST),
            rootView.findViewById(ViewIds.ENTRANCE_VIEW_SECOND));
  }

  public void showBackground(String init) {
    if (PatchProxy.applyVoidOneRefs(init, this, SellerHomeFragmentV2.class, "14")) {
      return;
    }
    // Does nothing before the root view exists.
    if (rootView != null) {
      KwaiImageView mBackgroundLandingImageView = rootView.findViewById(ViewIds.BG_IMAGE_VIEW);
      mBackgroundLandingImageView.setVisibility(View.VISIBLE);
      rootView.findViewById(ViewIds.BG_VIEW).setVisibility(View.GONE);
      mBackgroundLandingImageView.bindUrl(init);
    }
  }

  @SuppressLint("WrongConstant")
  public final void registerUrlAction() {
    if (PatchProxy.applyVoid(null, this, SellerHomeFragmentV2.class, "13")) {
      return;
    }
    // Registered on each view creation; every event's map goes to openUrl.
    EventCenter.getInstance().registerListener("OpenMerchantUrlAction", (map) -> {
      openUrl(map);
    });
  }

  private void openUrl(Map map) {
    // A missing or null entry is ignored, and any other value is turned into text with toString.
    Object value = map.get("url");
    if (value == null) {
      return;
    }
    String url = value.toString();
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // For "ksshop" URLs, getPackageInfo throws when the package is absent. That, or any later
    // failure including a null context, opens the fixed fallback URL. Any other URL, such as an
    // https link, goes straight to UrlRouter.
    if (url.startsWith("ksshop")) {
      try {
        getContext().getPackageManager().getPackageInfo("com.kuaishou.merchantshop", 0);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
      } catch (Exception e) {
        UrlRouter.openUrl("https://shop.example/download?layoutType=4&source=shop_protocol");
      }
    } else {
      UrlRouter.openUrl(url);
    }
  }

  @Override
  public String getPageName() {
    // Name sent with every enter and exit notice.
    return "SELLER_HOME_PAGE";
  }

  @Override
  public boolean isHomePage() {
    return true;
  }

  @Override
  public String getPageTitle() {
    return "卖家端首页Native";
  }

  @Override
  public void onAttach(@NonNull @NotNull Context context) {
    if (PatchProxy.applyVoidOneRefs(context, this, SellerHomeFragmentV2.class, "11")) {
      return;
    }
    super.onAttach(context);
    ActivityHelper.applyStyle((Activity) context, 0, true, true);
  }
}
