/*
 * Seller home page for the ToB case, built on a PresenterV2 tree whose HomeCorePresenter is kept
 * for visibility changes. It binds a draw monitor to the root view when possible and tells
 * NativePageNotifier when the page is shown or hidden. When the root view is bound, it chooses
 * between a stored promotion background and the plain one. Attaching clears the events service and
 * hides loading. View teardown resets and shows them again, and onDestroy resets events once more
 * after releasing the monitor.
 */
package merchant.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

import app.home.presenter.HomeCorePresenter;
import app.home.presenter.ShopAtmospherePresenter;
import app.home.presenter.SkeletonPresenter;
import app.home.presenter.SocialWechatPresenter;

import app.bind.TaggedObjectProvider;

import app.log3.ShopCodebaseLog;

import app.service2.ServiceRegistry;

import app.resource2.ResourceUtils;

import prefs.PreferenceStore;

import merchant.agreement.NativePageNotifier;

import home.ceiling.CeilingPresenter;
import home.ceiling.CeilingStatusPresenter;

import dispatchdraw.DispatchDrawContainer;

import res.DimenIds;
import res.LayoutIds;
import res.ViewIds;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * ToB 场景的首页页面
 */
public class ToBHomeFragment extends BaseMerchantFragment implements TaggedObjectProvider {
  /**
   * Bound only when the root view is a DispatchDrawContainer; released in onDestroy.
   */
  public final DispatchDrawHelper dispatchHelper = new DispatchDrawHelper();

  public PresenterV2 presenter;
  /**
   * Kept so onHiddenChanged can reach it; null until the view is created.
   */
  public HomeCorePresenter dataPresenter;

  @Provider("key_fragment")
  public final BaseVMFragment mvvmFragment = this;

  @Override
  public Observable<Boolean> getDispatchDrawObservable() {
    Object result = PatchProxy.apply(null, this, ToBHomeFragment.class, "2");
    if (result != PatchProxyResult.class) {
      return (Observable<Boolean>) result;
    }
    return dispatchHelper.observeDispatchDraw();
  }

  @Override
  public int getLayoutId() {
    return LayoutIds.TO_B_HOME_LAYOUT;
  }

  @Override
  public Object getObjectByTag(String key) {
    if (key.equals("provider")) {
      return new ToBHomeFragmentProvider();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String key) {
    Map<Class, Object> map = new HashMap<>();
    if (key.equals("provider")) {
      map.put(ToBHomeFragment.class, new ToBHomeFragmentProvider());
    } else {
      map.put(ToBHomeFragment.class, null);
    }
    return map;
  }

  @Override
  public void onRealViewCreated(@NonNull View inflatedView, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(inflatedView, savedInstanceState, this, ToBHomeFragment.class, "3")) {
      return;
    }
    super.onRealViewCreated(inflatedView, savedInstanceState);
    ShopCodebaseLog.info("ToBHomeFragment", "onRealViewCreated");
    if (inflatedView instanceof DispatchDrawContainer) {
      // With any other root the helper stays unbound, yet getDispatchDrawObservable still returns
      // its observable.
      dispatchHelper.bindContainer((DispatchDrawContainer) inflatedView);
    }

    presenter = new PresenterV2();

    // add核心数据请求 presenter
    dataPresenter = new HomeCorePresenter();
    presenter.add(dataPresenter);
    // 店铺氛围 presenter
    presenter.add(new ShopAtmospherePresenter());
    // 微信号 presenter
    presenter.add(new SocialWechatPresenter());

    // 加入吊顶 presenter
    presenter.add(new CeilingPresenter());

    presenter.add(new SkeletonPresenter());
    // 加入全屏吊顶开关控制 presenter
    presenter.add(new CeilingStatusPresenter());

    presenter.create(inflatedView);
    // Every presenter is bound to this fragment, which the provider exposes by key and by type.
    presenter.bind(this);
  }

  @Override
  public void onAttach(Activity context) {
    if (PatchProxy.applyVoidOneRefs(context, this, ToBHomeFragment.class, "1")) {
      return;
    }
    super.onAttach(context);
    // onDestroyView undoes both steps below.
    ShopCodebaseLog.info("ToBHomeFragment", "onAttach");
    ((EventRegistry) ServiceRegistry.getService(-1091522927)).clearEvents();
    ((LoadingBridge) ServiceRegistry.getService(920658259)).hideLoading();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.applyVoid(null, this, ToBHomeFragment.class, "7")) {
      return;
    }
    super.onDestroy();
    ShopCodebaseLog.info("NewHomeFragmentTwo", "onDestroy");
    dispatchHelper.release();
    ((EventRegistry) ServiceRegistry.getService(-1091522927)).resetEvents();
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, ToBHomeFragment.class, "4")) {
      return;
    }
    super.onDestroyView();
    ShopCodebaseLog.info("ToBHomeFragment", "onDestroyView");
    // Unbind precedes destroy. Loading is shown again here at view teardown, not in onDestroy.
    presenter.unbind();
    presenter.destroy();
    ((EventRegistry) ServiceRegistry.getService(-1091522927)).resetEvents();
    ((LoadingBridge) ServiceRegistry.getService(920658259)).showLoading();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    if (PatchProxy.isSupport(ToBHomeFragment.class) && PatchProxy.applyVoidOneRefs(hidden, this, ToBHomeFragment.class, "6")) {
      return;
    }
    super.onHiddenChanged(hidden);
    ShopCodebaseLog.info("NewHomeFragmentTwo", "onHiddenChanged");
    // dataPresenter is set only in onRealViewCreated, so this is skipped if the view was never
    // created.
    if (dataPresenter != null) {
      dataPresenter.resetRefresh(hidden);
    }
    // 告知页面当前可见与否
    if (hidden) {
      NativePageNotifier.INSTANCE.notifyNativePageExit(getPageName());
    } else {
      // Showing sends enter at once, then the load start and end events back to back.
      NativePageNotifier.INSTANCE.notifyNativePageEnter(getPageName());
      ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_page_load_start", null, null);
      ((AnalyticsPlugin) ServiceRegistry.getService(1511925644)).trackEvent("seller_page_load_end", null, null);
    }
  }

  @Override
  public void bindRootView(View rootView) {
    if (PatchProxy.applyVoidOneRefs(rootView, this, ToBHomeFragment.class, "5")) {
      return;
    }
    // Off by default. When on, the BG_VIEW in the passed view gets a fixed remote image, but only
    // on API 21 or later.
    if(SwitchConfigManagerImpl.getInstance().getBooleanValue("enableSpecifyShopAtmosphere", false)){
      final ImageView mBackgroundImageView =
          rootView.findViewById(ViewIds.BG_VIEW);
      if (android.os.Build.VERSION.SDK_INT >= 21) {
        mBackgroundImageView.setImageURI(Uri.parse("https://cdn.example/images/shop_atmosphere.webp"));
      }
    }
    try {
      // With this switch off, the default, the URL comes from a private preferences file of the
      // same name. An empty value hides the image view and shows the plain one, and any exception
      // is only printed.
      if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("enableLpBigPromotionBackGroundUrl", false)) {
        String backgroundUrl = PreferenceStore.getPreferences(getActivity(), "enableLpBigPromotionBackGroundUrl", 0)
            .getString("enableLpBigPromotionBackGroundUrl", "");
        if (!TextUtils.isEmpty(backgroundUrl)) {
          loadBackgroundImage(backgroundUrl);
        } else {
          if (this.rootView != null) {
            KwaiImageView mBackgroundLandingImageView = this.rootView.findViewById(ViewIds.BG_IMAGE_VIEW);
            mBackgroundLandingImageView.setVisibility(View.GONE);
            this.rootView.findViewById(ViewIds.BG_VIEW).setVisibility(View.VISIBLE);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void loadBackgroundImage(String init) {
    if (PatchProxy.applyVoidOneRefs(init, this, ToBHomeFragment.class, "8")) {
      return;
    }
    if (rootView != null) {
      KwaiImageView mBackgroundLandingImageView = rootView.findViewById(ViewIds.BG_IMAGE_VIEW);
      mBackgroundLandingImageView.setVisibility(View.VISIBLE);
      rootView.findViewById(ViewIds.BG_VIEW).setVisibility(View.GONE);

      // The cast requires the image view to sit in a FrameLayout. The negative bottom margin lets
      // the image reach BG_BOTTOM_OFFSET pixels below its slot; for example, 24 px gives a margin
      // of -24.
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBackgroundLandingImageView.getLayoutParams();
      layoutParams.setMargins(0, 0, 0,
          -ResourceUtils.getDimenPixelSize(DimenIds.BG_BOTTOM_OFFSET));
      mBackgroundLandingImageView.setLayoutParams(layoutParams);
      mBackgroundLandingImageView.bindUrl(init);
    }
  }

  @Override
  public String getPageName() {
    // Same name as the seller V2 page, so both report under one name.
    return "SELLER_HOME_PAGE";
  }

  @Override
  public boolean isHomePage() {
    return true;
  }

}
