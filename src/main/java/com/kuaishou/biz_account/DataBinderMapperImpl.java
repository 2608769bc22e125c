/*
 * Resolves data-binding requests for ten account layouts. A global layout id from LoginLayouts is
 * turned into a local index from 1 to 10 through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag must
 * equal the one tag string allowed for that index before the matching binding class is built.
 * getLayoutId runs the other way, from tag string to global id through InnerLayoutIdLookup, and
 * convertBrIdToString names BR ids 0 to 2. Each method first consults PatchProxy and keeps its own
 * logic only when the PatchProxyResult.class sentinel is returned.
 */
package com.kuaishou.biz_account;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import account.binding.AccountInfoBindingImpl;
import account.binding.CheckableItemBinding;
import account.binding.CredentialReuseBindingImpl;
import account.binding.CredentialSelectBindingImpl;
import account.binding.RecyclerBindingImpl;
import account.binding.SelectShopItemBinding;
import account.binding.TagListBindingImpl;
import account.binding.UserInfoItemBindingImpl;
import account.binding.UserTagItemBinding;
import account.binding.VerifyUserItemBinding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account2.LoginLayouts;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Robust hotfix hook: a patch may supply the result instead
    Object v = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
    if(v != PatchProxyResult.class) {
      return (List<DataBinderMapper>) v;
    }
    // Four dependency mappers are added, so the capacity of 4 is exact.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_web.DataBinderMapperImpl());
    result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // isSupport is checked before applyThreeRefs. A patch result other than the sentinel is cast
    // and returned in place of the table lookup.
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object v = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
      if (v != PatchProxyResult.class) {
        return (ViewDataBinding) v;
      }
    }
    // A missing id reads as 0 from SparseIntArray, so it skips the switch and returns null. For
    // example, LoginLayouts.activity_credential_select gives 3.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a bound view with no tag fails with a
      // RuntimeException, whatever its layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } switch(localizedLayoutId) {
        // Each case accepts exactly one tag string. Any other tag throws IllegalArgumentException
        // naming the layout, so the tag in a layout file and the string here have to agree.
        // Tracing index 3: the case LAYOUT_ACTIVITYCREDENTIALSELECT matches
        // "layout/activity_credential_select_0" and builds CredentialSelectBindingImpl.
        case  LAYOUT_ACTIVITYCONTINUEOPENSHOP: {
          if ("layout/activity_continue_open_shop_0".equals(tag)) {
            return new UserInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_continue_open_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDENTIALREUSE: {
          if ("layout/activity_credential_reuse_0".equals(tag)) {
            return new CredentialReuseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credential_reuse is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREDENTIALSELECT: {
          if ("layout/activity_credential_select_0".equals(tag)) {
            return new CredentialSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_credential_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINACCOUNTEXCEPTION: {
          if ("layout/activity_login_account_exception_0".equals(tag)) {
            return new AccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_account_exception is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIACCOUNTCHOOSE: {
          if ("layout/activity_multi_account_choose_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multi_account_choose is invalid. Received: " + tag);
        }
        // Indices 6 to 9 come from layout_-prefixed files, and their tags keep the full file name,
        // such as "layout/layout_account_verify_status_item_0".
        case  LAYOUT_ACCOUNTVERIFYSTATUSITEM: {
          if ("layout/layout_account_verify_status_item_0".equals(tag)) {
            return new TagListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_verify_status_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDENTIALINFOITEM: {
          if ("layout/layout_credential_info_item_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_credential_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTACCOUNTINFO: {
          if ("layout/layout_select_account_info_0".equals(tag)) {
            return new VerifyUserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTACCOUNTINFOSHOW: {
          if ("layout/layout_select_account_info_show_0".equals(tag)) {
            return new UserTagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_account_info_show is invalid. Received: " + tag);
        }
        // This is the last index, 10. The switch has no default, so a positive index without a
        // case would reach the final return null.
        case  LAYOUT_RECYCLEITEMMULTIACCOUNTCHOOSE: {
          if ("layout/recycle_item_multi_account_choose_0".equals(tag)) {
            return new SelectShopItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_multi_account_choose is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when layoutId is not a key of INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object v = PatchProxy.applyThreeRefs(component, views, layoutId, this, DataBinderMapperImpl.class, "2");
      if (v != PatchProxyResult.class) {
        return (ViewDataBinding) v;
      }
    }
    // This guard runs before views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // This overload reads the tag from views[0] only. After the null-tag check it builds no
    // binding, so without a patch it returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unlike the other overrides, this call is made without an isSupport check. A numeric patch
    // result is unboxed through Number.intValue.
    Object v = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
    if (v != PatchProxyResult.class) {
      return ((Number) v).intValue();
    }
    // A null tag and an unknown tag both give 0, the same value SparseIntArray uses for "absent".
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object v = PatchProxy.applyOneRefs(localId, this, DataBinderMapperImpl.class, "4");
      if (v != PatchProxyResult.class) {
        return (String) v;
      }
    }
    // Ids 0, 1 and 2 give "_all", "userInfo" and "viewModel". Any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The local indices 1 to 10 serve as case labels, so they must stay compile-time constants. They
   * must also stay above 0, because getDataBinder reads 0 as "not found".
   */
  public static final int LAYOUT_ACTIVITYCONTINUEOPENSHOP = 1;

  public static final int LAYOUT_ACTIVITYCREDENTIALREUSE = 2;

  public static final int LAYOUT_ACTIVITYCREDENTIALSELECT = 3;

  public static final int LAYOUT_ACTIVITYLOGINACCOUNTEXCEPTION = 4;

  public static final int LAYOUT_ACTIVITYMULTIACCOUNTCHOOSE = 5;

  public static final int LAYOUT_ACCOUNTVERIFYSTATUSITEM = 6;

  public static final int LAYOUT_CREDENTIALINFOITEM = 7;

  public static final int LAYOUT_SELECTACCOUNTINFO = 8;

  public static final int LAYOUT_SELECTACCOUNTINFOSHOW = 9;

  public static final int LAYOUT_RECYCLEITEMMULTIACCOUNTCHOOSE = 10;

  // Maps global layout ids to this module's local layout indices
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);
  static {
    // This static block fills the table once, when the class is initialized. If two LoginLayouts
    // fields held the same value, the later put would replace the earlier index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.activity_continue_open_shop, LAYOUT_ACTIVITYCONTINUEOPENSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.activity_credential_reuse, LAYOUT_ACTIVITYCREDENTIALREUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.activity_credential_select, LAYOUT_ACTIVITYCREDENTIALSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.activity_login_account_exception, LAYOUT_ACTIVITYLOGINACCOUNTEXCEPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.activity_multi_account_choose, LAYOUT_ACTIVITYMULTIACCOUNTCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.layout_account_verify_status_item, LAYOUT_ACCOUNTVERIFYSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.layout_credential_info_item, LAYOUT_CREDENTIALINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.layout_select_account_info, LAYOUT_SELECTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.layout_select_account_info_show, LAYOUT_SELECTACCOUNTINFOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LoginLayouts.recycle_item_multi_account_choose, LAYOUT_RECYCLEITEMMULTIACCOUNTCHOOSE);
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys are the same strings the switch in getDataBinder accepts. So passing
     * "layout/activity_multi_account_choose_0" to getLayoutId gives a global id that leads back to
     * index 5 and RecyclerBindingImpl.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_continue_open_shop_0", LoginLayouts.activity_continue_open_shop);
      sKeys.put("layout/activity_credential_reuse_0", LoginLayouts.activity_credential_reuse);
      sKeys.put("layout/activity_credential_select_0", LoginLayouts.activity_credential_select);
      sKeys.put("layout/activity_login_account_exception_0", LoginLayouts.activity_login_account_exception);
      sKeys.put("layout/activity_multi_account_choose_0", LoginLayouts.activity_multi_account_choose);
      sKeys.put("layout/layout_account_verify_status_item_0", LoginLayouts.layout_account_verify_status_item);
      sKeys.put("layout/layout_credential_info_item_0", LoginLayouts.layout_credential_info_item);
      sKeys.put("layout/layout_select_account_info_0", LoginLayouts.layout_select_account_info);
      sKeys.put("layout/layout_select_account_info_show_0", LoginLayouts.layout_select_account_info_show);
      sKeys.put("layout/recycle_item_multi_account_choose_0", LoginLayouts.recycle_item_multi_account_choose);
    }
  }
    public static class InnerBrLookup {
        /**
         * Capacity 3 fits the three BR names. Index 0 holds "_all", as it does in the base_web
         * mapper.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
        sKeys.put(0, "_all");
        sKeys.put(1, "userInfo");
        sKeys.put(2, "viewModel");
          }
    }
  }
