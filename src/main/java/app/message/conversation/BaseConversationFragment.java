/*
 * Builds a paged, slide-enabled list of QConversation items on top of BaseRecyclerFragment, with
 * pull-to-refresh off. Several overridden factory methods read one lazily built chat context. Its
 * subBiz and source tag therefore decide the presenters, the adapter's manager flag and the page
 * list. The same subBiz picks the ConversationManager whose category is cleared when the view is
 * destroyed. Subclasses adjust it through getSubBiz, getSourceTag, needsItemDecoration and
 * createStateView. Most methods first ask PatchProxy for a replacement result.
 */
package app.message.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.CustomRecyclerViewPool;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.LoginPlugin;
import app.config3.DimenRes2;
import app.config3.ImageRes;
import app.config3.LayoutIds;
import app.config3.ResIds;
import app.loading.PageStateView;
import app.log3.ShopCodebaseLog;
import app.pagelist.PageList;
import app.resource2.ResourceUtils;
import app.service2.ServiceRegistry;
import app.ui.widget.CornerRadiusDecoration;
import conversation.ConversationListAdapter;
import merchant.msgbackup.MsgBackupStrategy;
import ui.page.EmptyTipsHelper;

import com.kuaishou.merchant.core.mvp.recycler.RecyclerAdapter;
import com.kuaishou.merchant.core.mvp.recycler.fragment.BaseRecyclerFragment;
import com.kuaishou.merchant.message.chat.base.MessageConversationCallerContext;
import com.kuaishou.merchant.message.home.conversation.ConversationPageList;
import com.kuaishou.merchant.message.home.conversation.presenter.ConversationListPresenter;
import com.kuaishou.merchant.message.home.conversation.presenter.ConversationLocatePresenter;
import com.kuaishou.merchant.message.home.conversation.presenter.ConversationUserInfoPresenter;
import com.kuaishou.merchant.message.home.data.QConversation;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.velbeno.gifshow.message.conversation.ConversationManager;
import com.velbeno.gifshow.message.kwailink.IMTokenManager;
import com.velbeno.utility.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseConversationFragment extends BaseRecyclerFragment<QConversation> {

  /**
   * Log tag for the failure caught in getStatParams.
   */
  public static final String TAG = "BaseConversationFragment";

  /**
   * Stays null until the first getChatContext call builds it, and is reused after that, so read it
   * through that method rather than directly.
   */
  @Nullable public MessageConversationCallerContext chatContext;

  @Override
  public int getLayoutResId() {
    return LayoutIds.conversationList;
  }

  @Override
  public PresenterV2 createPresenters() {
    // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
    // object is returned instead of running the body; the same check opens most methods below.
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (PresenterV2) patchResult;
    }
    // The superclass presenter group comes first and the three conversation presenters are
    // appended to it; the list presenter receives the chat context's subBiz.
    PresenterV2 presenter = super.createPresenters();
    presenter.add(new ConversationListPresenter(this, getChatContext().subBiz));
    presenter.add(new ConversationLocatePresenter());
    presenter.add(new ConversationUserInfoPresenter());

    return presenter;
  }

  @Override
  public boolean isSlideEnabled() {
    return true;
  }

  @Override
  public RecyclerAdapter<QConversation> createAdapter() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "7");
    if (patchResult != PatchProxyResult.class) {
      return (RecyclerAdapter<QConversation>) patchResult;
    }
    // The manager flag comes from getSourceTag; with the base tag "un_known" isManager returns
    // false, so only a subclass with another tag can get true here.
    return new ConversationListAdapter(getChatContext(), isManager(getSourceTag()));
  }

  /**
   * Returns true for "OWNER", and for "ASSISTANT" only while the LoginPlugin from ServiceRegistry
   * reports isExpired(); any other string gives false. A null roleType throws
   * NullPointerException, because equals is called on it.
   */
  public boolean isManager(String roleType) {
    Object patchResult = PatchProxy.applyOneRefs(roleType, this, BaseConversationFragment.class, "8");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    return roleType.equals("OWNER") ||
        (roleType.equals("ASSISTANT") &&
            ((LoginPlugin) ServiceRegistry.get(1005742908)).isExpired());
  }

  /**
   * Default source tag, fed both to the adapter's manager check and to the chat context;
   * overriding it changes both.
   */
  public String getSourceTag() {
    return "un_known";
  }

  @Override
  public RecyclerView.LayoutManager createLayoutManager() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "6");
    if (patchResult != PatchProxyResult.class) {
      return (RecyclerView.LayoutManager) patchResult;
    }
    return new LinearLayoutManager(getContext());
  }

  @Override
  public PageList<?, QConversation> createPageList() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "9");
    if (patchResult != PatchProxyResult.class) {
      return (PageList<?, QConversation>) patchResult;
    }
    // The page list uses the chat context's subBiz and its conversationListRefresh value;
    // pageListParams is state inherited from the superclass.
    MessageConversationCallerContext chatContext = getChatContext();
    return new ConversationPageList(chatContext.subBiz,
        0,
        chatContext.conversationListRefresh,
        pageListParams);
  }

  @Override
  public boolean isPullToRefreshEnabled() {
    return false;
  }

  @Override
  public CustomRecyclerViewPool createRecycledViewPool() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (CustomRecyclerViewPool) patchResult;
    }
    CustomRecyclerViewPool pool = new CustomRecyclerViewPool();
    // View type 2 may keep up to 6 scrapped holders in this pool; other view types keep the pool's
    // default limit.
    pool.setMaxRecycledViews(2, 6);
    return pool;
  }

  @Override
  public PageStateView createStateView() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "11");
    if (patchResult != PatchProxyResult.class) {
      return (PageStateView) patchResult;
    }
    EmptyTipsHelper tipsHelper = new EmptyTipsHelper(this);
    tipsHelper.setEmptyImage(ImageRes.EMPTY);
    tipsHelper.setEmptyText(ResIds.conversationListEmpty);
    return tipsHelper;
  }

  @Override
  public List<Object> buildTargets() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "10");
    if (patchResult != PatchProxyResult.class) {
      return (List<Object>) patchResult;
    }
    // Superclass targets stay first and the chat context is appended, which builds it if it does
    // not exist yet.
    List<Object> list = super.buildTargets();
    list.add(getChatContext());
    return list;
  }

  @Override
  public void initRecyclerView() {
    if (PatchProxy.applyVoid(null, this, BaseConversationFragment.class, "4")) {
      return;
    }
    // Runs first so the recycler view and adapter exist before they are configured below.
    super.initRecyclerView();
    RecyclerView recyclerView = getRecyclerView();
    // The decoration is added only while needsItemDecoration() returns true; a subclass can return
    // false to skip it.
    if (needsItemDecoration()) {
      CornerRadiusDecoration decoration = new CornerRadiusDecoration(mRecyclerView);
      decoration.setCornerRadius(ResourceUtils.getDimen(DimenRes2.cornerRadius));
      mRecyclerView.addItemDecoration(decoration);
    }
    // Up to 3 off-screen item views are kept ready to reattach without rebinding; setHasFixedSize
    // tells RecyclerView its own size does not depend on adapter contents, so item changes need no
    // full relayout.
    recyclerView.setItemViewCacheSize(3);
    recyclerView.setHasFixedSize(true);

    RecyclerAdapter<QConversation> adapter = getAdapter();
    // With stable IDs the adapter's getItemId must return one unique, unchanging ID per
    // conversation, so that RecyclerView can match rows across updates.
    adapter.setHasStableIds(true);
  }

  public boolean needsItemDecoration() {
    return true;
  }

  @NonNull
  @MainThread
  public MessageConversationCallerContext getChatContext() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "12");
    if (patchResult != PatchProxyResult.class) {
      return (MessageConversationCallerContext) patchResult;
    }
    if (chatContext == null) {
      chatContext = new MessageConversationCallerContext(this, getSubBiz(), getSourceTag());
    }
    return chatContext;
  }

  @Override
  public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BaseConversationFragment.class, "1")) {
      return;
    }
    super.onCreate(savedInstanceState);
    MsgBackupStrategy.getInstance().loadStrategy();

    MsgBackupStrategy.getInstance().loadStrategy();
  }

  @Override
  public void onViewCreated(@NotNull View view, @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
    if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, BaseConversationFragment.class, "2")) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * getChatContext puts this value into the context, and the page list, list presenter and
   * ConversationManager lookup all take it from there; OfficialConversationFragment overrides it.
   */
  @Override
  public String getSubBiz() {
    return "CONVERSATION_LIST";
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.applyVoid(null, this, BaseConversationFragment.class, "13")) {
      return;
    }
    super.onDestroyView();
    // Runs after the superclass teardown; the manager is looked up by the same subBiz the page
    // list and list presenter were built with.
    ConversationManager.getInstance(getChatContext().subBiz).clearCategory(0);
  }

  @Override
  public Map<String, Object> getStatParams() {
    Object patchResult = PatchProxy.apply(null, this, BaseConversationFragment.class, "14");
    if (patchResult != PatchProxyResult.class) {
      return (Map<String, Object>) patchResult;
    }
    // Entries go in one by one inside the try, so a failure part-way returns those already added.
    // For example, if the profile lookup throws, the map still holds system_version,
    // customer_service_id and account_type, but no master_account_id.
    Map<String, Object> params = new HashMap<>();
    try {
      params.put("system_version", SystemUtils.getSystemVersion());
      LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.get(1005742908);
      params.put("customer_service_id", IMTokenManager.instance.getOwnerId());
      // account_type is 2 while the login plugin reports expired, otherwise 1.
      params.put("account_type", loginPlugin.isExpired() ? 2 : 1);
      String needUserId = loginPlugin.getUserId();
      //主账号id
      String masterUserId = loginPlugin.getUserProfile(needUserId).mProfileInfo.mSellerId;
      params.put("master_account_id", masterUserId);
    } catch (Exception e) {
      ShopCodebaseLog.error(TAG, "getParams", e);
    }
    return params;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String key) {
    // Adds this class as a key with a null value to the superclass map; getObjectByTag below
    // returns null for every key.
    Map<Class, Object> components = super.getObjectsByTag(key);
    components.put(BaseConversationFragment.class, null);
    return components;
  }

  @Override
  public Object getObjectByTag(String key) {
    return null;
  }

}
