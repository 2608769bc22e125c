/*
 * Answers the data binding framework's lookups for this module: layout tags to layout ids,
 * binding-resource ids to names, and views to generated binding objects. Most overrides first ask
 * PatchProxy and use its value instead of their own body whenever it is not the
 * PatchProxyResult.class marker. The layout tables start empty, so as constructed no binding
 * object is produced here. collectDependencies hands the framework two further mappers to consult.
 */
package com.kuaishou.biz_privacy;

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
  /**
   * Maps a layout id to a nonzero value for layouts this module would bind. It is created empty,
   * and SparseIntArray.get returns 0 for a missing key.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object obj = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
      if (obj != PatchProxyResult.class) {
        return (ViewDataBinding) obj;
      }
    }
    // An unknown id reads as 0, which skips the tag check and falls through to null.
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
      Object obj = PatchProxy.applyThreeRefs(component, views, layoutId, this, DataBinderMapperImpl.class, "2");
      if (obj != PatchProxyResult.class) {
        return (ViewDataBinding) obj;
      }
    }
    // A null or empty array has no first view to inspect, so it yields null before views[0] is
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Object obj = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
    if (obj != PatchProxyResult.class) {
      return ((Number) obj).intValue();
    }
    // A null tag cannot be looked up, so it maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object obj = PatchProxy.applyOneRefs(localId, this, DataBinderMapperImpl.class, "4");
      if (obj != PatchProxyResult.class) {
        return (String) obj;
      }
    }
    // SparseArray.get returns null for an id not in the table; only id 0 is registered, as "_all".
    String tmpVal = BrIds.brIds.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    Object obj = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
    if (obj != PatchProxyResult.class) {
      return (List<DataBinderMapper>) obj;
    }
    // The order is the library base adapters' mapper first, then com.kuaishou.base_componnet's
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
    return result;
  }
    public static class LayoutIds {
        /**
         * As constructed it is empty, so every lookup misses and getLayoutId returns 0.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
    }

    public static class BrIds {
        public static final android.util.SparseArray<String> brIds = new android.util.SparseArray<String>(1);
    static {
            brIds.put(0, "_all");
    }
    }
}
