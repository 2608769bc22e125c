/*
 * Base for fragments whose view is driven by a single PresenterV2 tree. When the view is created,
 * it builds the tree and, behind a remote switch, adds loading and error presenters. It then binds
 * the tree to the objects from collectPresenters, which by default holds only the lazily created
 * helper. The loadingOrErrorComplete subject reaches presenters by name through
 * BaseLoadingFragmentProvider, which getObjectByTag hands out for the "provider" tag.
 * onDestroyView unbinds and destroys the tree.
 */
package merchant.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.biz_home.homepage.presenter.MerchantLoadingCallerContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.config2.SwitchConfigManagerImpl;

import app.home.presenter.CloseWidgetPresenter;
import app.home.presenter.LoadingStatePresenter;

import app.bind.TaggedObjectProvider;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLoadingFragment extends BaseMerchantFragment implements TaggedObjectProvider {
  public PresenterV2 presenter;
  public LoadingStatePresenter loadingPresenter;
  public CloseWidgetPresenter errorPresenter;
  public MerchantLoadingCallerContext helper;
  @Provider("key_loading_or_error_complete")
  public final PublishSubject<Boolean> loadingOrErrorComplete = PublishSubject.create();

  public List<Object> collectPresenters() {
    // PatchProxy hook: any result other than the PatchProxyResult.class marker replaces the
    // method's own body.
    Object result = PatchProxy.apply(null, this, BaseLoadingFragment.class, "3");
    if (result != PatchProxyResult.class) {
      return (List<Object>) result;
    }
    // The list becomes the bind arguments in onRealViewCreated, so a subclass override can hand
    // more objects to every presenter.
    List<Object> objects = new ArrayList<>();
    objects.add(getHelper());
    return objects;
  }

  @Override
  public Object getObjectByTag(String key) {
    // A null key throws NullPointerException, and any tag other than "provider" yields null.
    if (key.equals("provider")) {
      return new BaseLoadingFragmentProvider();
    }
    return null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String key) {
    // The map holds exactly one entry, keyed by this class: a new provider for "provider",
    // otherwise null.
    Map<Class, Object> map = new HashMap<>();
    if (key.equals("provider")) {
      map.put(BaseLoadingFragment.class, new BaseLoadingFragmentProvider());
    } else {
      map.put(BaseLoadingFragment.class, null);
    }
    return map;
  }

  @Override
  public void onRealViewCreated(View inflatedView, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(inflatedView, savedInstanceState, this, BaseLoadingFragment.class, "2")) {
      return;
    }
    super.onRealViewCreated(inflatedView, savedInstanceState);

    presenter = new PresenterV2();
    // Called for its side effect, so the helper exists before the tree is bound.
    getHelper();
    getPresenter();

    // Remote switch, off by default. Only when it is on are the loading and error presenters
    // added, before create and bind, so they take part in both.
    if (SwitchConfigManagerImpl.getInstance().getBooleanValue("MerchantAddLoadingSwitch", false)) {
      loadingPresenter = new LoadingStatePresenter();
      errorPresenter = new CloseWidgetPresenter();
      presenter.add(loadingPresenter);
      presenter.add(errorPresenter);
    }

    presenter.create(inflatedView);
    presenter.bind(collectPresenters().toArray());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseLoadingFragment.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, BaseLoadingFragment.class, "5")) {
      return;
    }
    super.onDestroyView();
    // The tree exists only once onRealViewCreated has run past its patch hook, hence the null
    // check.
    if (presenter != null) {
      presenter.unbind();
      presenter.destroy();
    }
  }

  public void onPageReady() {

  }

  /** Loads the page again, as after an error; pages with content to load override it. */
  public void onReload() {
  }

  /** Whether the page goes through the loading and error states; pages that do override it. */
  public boolean isLoadingEnabled() {
    return false;
  }

  /** Tag the page is scheduled and reported under; the page key unless the page gives another. */
  public String getPageTag() {
    return getPageKey();
  }

  public PresenterV2 getPresenter() {
    return presenter;
  }

  public MerchantLoadingCallerContext getHelper() {
    Object result = PatchProxy.apply(null, this, BaseLoadingFragment.class, "4");
    if (result != PatchProxyResult.class) {
      return (MerchantLoadingCallerContext) result;
    }
    // Created once per fragment, with this fragment passed in, then reused by every later call.
    if (helper == null) {
      helper = new MerchantLoadingCallerContext(this);
    }
    return helper;
  }

  public PublishSubject<Boolean> getLoadingOrErrorComplete() {
    return loadingOrErrorComplete;
  }


}
