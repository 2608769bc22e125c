/*
 * Answers data-binding lookups for a module that declares no bound layouts of its own, and lists
 * the mapper modules it depends on. Each method first asks PatchProxy for a replacement result. It
 * runs its own code only when the PatchProxyResult.class sentinel comes back.
 * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are empty, so without a patch both
 * getDataBinder overloads return null and getLayoutId returns 0 for every tag.
 */
package com.kuaishou.base_web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Robust hotfix hook: a patch may supply the result instead
    Object v = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
    if(v != PatchProxyResult.class) {
      return (List<DataBinderMapper>) v;
    }
    // The capacity of 5 matches the five dependency mappers added below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
    result.add(new com.kuaishou.kyb.DataBinderMapperImpl());
    result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object v = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
      if (v != PatchProxyResult.class) {
        return (ViewDataBinding) v;
      }
    }
    // SparseIntArray.get returns 0 for a missing key, so 0 means "not a layout of this module".
    // Because the table is empty, every id gives 0 and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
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
    // This check comes first because views[0] is read below, and a null or empty array would fail
    // there.
    if(views == null || views.length == 0) {
      return null;
    }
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
    Object v = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
    if (v != PatchProxyResult.class) {
      return ((Number) v).intValue();
    }
    // A null tag gives 0, the same value an unknown tag gets from the map below.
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
    // SparseArray.get returns null for any id that has no entry. Only id 0 is named here, as
    // "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  // Maps global layout ids to this module's local layout indices
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  /**
   * Holds the tag-to-layout-id table read by getLayoutId. It is left empty in this module.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
    public static class InnerBrLookup {
        /**
         * Capacity 1 fits the single BR name stored below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);
        static {
            sKeys.put(0, "_all");
        }
    }
}
