/*
 * Data-binding mapper whose own tables are nearly empty. It lists three dependency mappers, maps
 * BR id 0 to "_all", and registers no layouts. Because INTERNAL_LAYOUT_ID_LOOKUP has no entries,
 * every lookup yields 0, so both getDataBinder methods return null and getLayoutId returns 0 for
 * any tag. Each overridden method first lets PatchProxy supply a result, returning it when it is
 * not the PatchProxyResult.class sentinel.
 */
package com.kuaishou.merchant.camera;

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
  /**
   * SparseIntArray.get returns 0 for a missing key, and the binder methods treat 0 as not found.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    Object obj = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
    if(obj != PatchProxyResult.class) {
      return (List<DataBinderMapper>)obj;
    }

    // A new list is built on each call; capacity 3 matches the three dependency mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
    result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object obj = PatchProxy.applyThreeRefs(bindingComponent, view, layoutId, this, DataBinderMapperImpl.class, "1");
      if(obj != PatchProxyResult.class) {
        return (ViewDataBinding)obj;
      }
    }

    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means this mapper owns the layout. In that case a view without a
    // tag raises an error.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object obj = PatchProxy.applyThreeRefs(bindingComponent, views, layoutId, this, DataBinderMapperImpl.class, "2");
      if(obj != PatchProxyResult.class) {
        return (ViewDataBinding)obj;
      }
    }
    // A null or empty array returns null before views[0] is read.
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
    Object obj = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
    if(obj != PatchProxyResult.class) {
      return ((Number) obj).intValue();
    }
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the found id, or returns 0 when the tag is absent, which with the empty map is every
    // tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if(PatchProxy.isSupport(DataBinderMapperImpl.class)) {
      Object obj = PatchProxy.applyOneRefs(localId, this, DataBinderMapperImpl.class, "4");
      if(obj != PatchProxyResult.class) {
        return (String) obj;
      }
    }
    // SparseArray.get returns null for unknown ids, so only id 0 yields "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
