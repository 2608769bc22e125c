/*
 * Reuses the base conversation list under its own subBiz. The chat context, page list, list
 * presenter and the category cleared on view teardown are therefore all keyed by
 * "MERCHANT_PAGE_OFFICIALCONV_LIST". It also swaps the empty-state text, names the page and adds
 * an is_notice flag to the statistics map.
 */
package app.message.conversation;

import app.config3.ImageRes;
import app.config3.ResIds;
import app.loading.PageStateView;
import ui.page.EmptyTipsHelper;

import com.kuaishou.merchant.message.util.RedDotHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class OfficialConversationFragment extends BaseConversationFragment {

  /**
   * The chat context keeps the subBiz it was built with, so this value is fixed from the first
   * getChatContext call on.
   */
  @Override
  public String getSubBiz() {
    return "MERCHANT_PAGE_OFFICIALCONV_LIST";
  }

  @Override
  public PageStateView createStateView() {
    Object patchResult = PatchProxy.apply(null, this, OfficialConversationFragment.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (PageStateView) patchResult;
    }
    EmptyTipsHelper tipsHelper = new EmptyTipsHelper(this);
    tipsHelper.setEmptyImage(ImageRes.EMPTY);
    tipsHelper.setEmptyText(ResIds.officialConversationListEmpty);
    return tipsHelper;
  }

  @Override
  public String getPageName() {
    return "官方小二会话列表页";
  }

  @Override
  public Map<String, Object> getStatParams() {
    Object patchResult = PatchProxy.apply(null, this, OfficialConversationFragment.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (Map<String, Object>) patchResult;
    }
    // The base map can lack master_account_id or other keys if its lookups failed; a null map from
    // super is replaced with an empty one.
    Map<String, Object> params = super.getStatParams();
    if (params == null) {
      params = new HashMap<>();
    }
    // A string flag, not a boolean: an unread count of 3 gives "TRUE", 0 gives "FALSE".
    params.put("is_notice", RedDotHelper.getKimUnreadCount() > 0 ? "TRUE":"FALSE");
    return params;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String key) {
    // The result keeps the BaseConversationFragment.class key from super and adds this class, both
    // with null values.
    Map<Class, Object> components = super.getObjectsByTag(key);
    components.put(OfficialConversationFragment.class, null);
    return components;
  }

  @Override
  public Object getObjectByTag(String key) {
    return null;
  }
}
