/*
 * Shows the user's feedback history as a paged list. FeedPageList requests pages of ten from the
 * feedback API and unwraps each response into a history bean, and the base fragment feeds the
 * items to FeedBackAdapter. When the view is created, the fragment reads the logged-in user's
 * nickname and avatar from the login service into two fields. The adapter hands those same two
 * values to every row's presenter as tagged values. An empty result shows the
 * feedback_history_empty layout through the page state view.
 */
package com.kuaishou.biz_profile.feedback.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.loading.PageStateView;
import app.pagelist.PageList;
import app.resource.ids.LayoutIds;
import app.resource.ids.ViewIds;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.account.LoginPlugin;
import app.bind.TaggedValue;
import api.config.NetworkUtils2;
import api2.FeedbackApi;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackHistoryBeanV2;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBeanV2;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.mvp.page.KwaiRetrofitPageList;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.RecyclerViewHolder;
import com.kuaishou.merchant.core.mvp.recycler.fragment.BaseRecyclerFragment;
import com.kuaishou.merchant.core.mvp.recycler.fragment.RecyclerPageStateView;
import com.kuaishou.merchant.core.network.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import viewutils.ViewInflater;
import presenter.UserHeadPresenter;

public class FeedBackHistoryFragment extends BaseRecyclerFragment<FeedBackListBeanV2> {
  public static final String TAG = "FeedBackHistoryFragment";
  /**
   * Both fields start as empty strings so rows never bind a null from the constructor;
   * loadUserProfile overwrites them only when a profile with base info is found.
   */
  public String nickName;
  public String avatarUrl;

  public FeedBackHistoryFragment() {
    nickName = "";
    avatarUrl = "";
  }

  @Override
  public String getPageName() {
    return "FEEDBACK_HISTORY_PAGE";
  }

  @Override
  public int getRecyclerViewId() {
    return ViewIds.recycler_view;
  }

  @Override
  @NonNull
  public RecyclerAdapter<FeedBackListBeanV2> onCreateAdapter() {
    // When PatchProxy returns anything other than PatchProxyResult.class, that object is returned
    // instead of running the body; every method in this file begins with the same check.
    Object result = PatchProxy.apply(null, this, FeedBackHistoryFragment.class, "1");
    if (result != PatchProxyResult.class) {
      return (RecyclerAdapter) result;
    }
    return new FeedBackAdapter();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, FeedBackHistoryFragment.class, "2");
    if (result != PatchProxyResult.class) {
      return (View) result;
    }
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The profile is read after the base view is built and before it is returned, so the name and
    // avatar fields are set by the time the fragment's view is in use.
    loadUserProfile();
    return view;
  }

  @Override
  public int getLayoutResId() {
    return LayoutIds.feedback_history_fragment;
  }

  @Override
  @NonNull
  public PageList<?, FeedBackListBeanV2> onCreatePageList() {
    Object result = PatchProxy.apply(null, this, FeedBackHistoryFragment.class, "4");
    if (result != PatchProxyResult.class) {
      return (PageList) result;
    }
    return new FeedPageList();
  }

  @NonNull
  @Override
  public PageStateView onCreatePageStateView() {
    Object result = PatchProxy.apply(null, this, FeedBackHistoryFragment.class, "5");
    if (result != PatchProxyResult.class) {
      return (PageStateView) result;
    }
    RecyclerPageStateView pageStateView = new RecyclerPageStateView(mRecyclerView, getPageList(), getHeaderFooterAdapter(), allowPullToRefresh());
    // Negative 30 dp converted to pixels for the current screen density.
    int topOffset = ResourceUtils.dpToPx(-30.0F);
    pageStateView.setTopOffset(topOffset);
    // Shown by the state view when the page list loads no items.
    pageStateView.setEmptyView(ViewInflater.inflate(getContext(), LayoutIds.feedback_history_empty));
    return pageStateView;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    Map<Class, Object> objectMap = super.getObjectsByTag(tag);
    objectMap.put(FeedBackHistoryFragment.class, null);
    return objectMap;
  }

  @Override
  public Object getObjectByTag(String tag) {
    return null;
  }

  public final void loadUserProfile() {
    if (PatchProxy.applyVoid(null, this, FeedBackHistoryFragment.class, "3")) return;
    // Gets the login service twice: first for the current user's id, then for the profile
    // stored under that id.
    KSMUserProfileInfo profileInfo = ((LoginPlugin) ServiceRegistry.getService(1005742908)).getUserProfile(((LoginPlugin) ServiceRegistry.getService(1005742908)).getPhone());
    // Either the profile or its base info may be null; the fields then keep their previous values,
    // which on a first load are the constructor's empty strings.
    if (profileInfo != null && profileInfo.mProfileInfo != null) {
      nickName = profileInfo.mProfileInfo.mNickName;
      avatarUrl = profileInfo.mProfileInfo.mAvatar;
    }
  }

  public class FeedBackAdapter extends RecyclerAdapter<FeedBackListBeanV2> {
    @Override
    @NonNull
    public RecyclerViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (PatchProxy.isSupport(FeedBackAdapter.class)) {
        Object result = PatchProxy.applyTwoRefs(parent, viewType, this, FeedBackAdapter.class, "1");
        if (result != PatchProxyResult.class) {
          return (RecyclerViewHolder) result;
        }
      }
      // Every view type gets the same header-item layout and a presenter holding a
      // UserHeadPresenter; viewType is not consulted.
      View view = ViewInflater.inflateInParent(parent, LayoutIds.feedback_history_header_item);
      PresenterV2 presenter = new PresenterV2();
      presenter.add(new UserHeadPresenter());
      return new RecyclerViewHolder(view, presenter);
    }

    @Override
    @NonNull
    public ArrayList<Object> onGetCallerContext(int position, RecyclerViewHolder holder) {
      if (PatchProxy.isSupport(FeedBackAdapter.class)) {
        Object result = PatchProxy.applyTwoRefs(position, holder, this, FeedBackAdapter.class, "2");
        if (result != PatchProxyResult.class) {
          return (ArrayList) result;
        }
      }
      // Position and holder are ignored, so each row receives the fragment's current avatar URL
      // and nickname under the HEAD_URL and NICK_NAME tags.
      ArrayList<Object> datas = new ArrayList<>();
      datas.add(new TaggedValue("HEAD_URL", FeedBackHistoryFragment.this.avatarUrl));
      datas.add(new TaggedValue("NICK_NAME", FeedBackHistoryFragment.this.nickName));
      return datas;
    }
  }

  public class FeedPageList extends KwaiRetrofitPageList<FeedBackHistoryBeanV2, FeedBackListBeanV2> {
    @Override
    @NonNull
    public Observable<FeedBackHistoryBeanV2> createPageSource() {
      Object result = PatchProxy.apply(null, this, FeedPageList.class, "1");
      if (result != PatchProxyResult.class) {
        return (Observable) result;
      }
      // On a refresh or before any page has loaded, the cursor is "0"; otherwise it is the cursor
      // carried by the last loaded page, so a second load after a page with cursor "c1" sends
      // "c1".
      String cursor = !isRefreshNeeded() && getPage() != null ? getPage().getCursor() : "0";
      // Asks for 10 items per page; bindToLifecycle ties the request to the fragment's lifecycle,
      // and map turns each wrapper into the page bean or an error.
      return (NetworkUtils2.createApiService(FeedbackApi.class))
                .getFeedbackList(10, cursor)
                .compose(FeedBackHistoryFragment.this.bindToLifecycle())
                .map(baseDataBean -> parseHistory(baseDataBean));
    }

    private FeedBackHistoryBeanV2 parseHistory(BaseDataBean dataBean) throws Exception {
      // Only result 1 with non-null data counts as success; any other result, or null data,
      // becomes an exception with the server's message, which reaches the page list as an error on
      // the observable.
      if (dataBean.result != 1 || dataBean.data == null) {
        throw new Exception(dataBean.errorMsg);
      } else {
        return (FeedBackHistoryBeanV2) dataBean.data;
      }
    }
  }
}
