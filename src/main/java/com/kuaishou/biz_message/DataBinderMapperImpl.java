/*
 * Acts as the data-binding mapper for this module, but its own tables are empty, so its own code
 * creates no bindings. Both getDataBinder overloads therefore fall through to null.
 * collectDependencies hands data binding the mappers of seven other modules to search. Every
 * method first offers the call to PatchProxy and returns the patched value unless it is the
 * PatchProxyResult.class sentinel.
 */
package com.kuaishou.biz_message;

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
     * Maps a layout id to a positive value when that layout's root view must carry a tag; created
     * empty, so get returns 0 for every id.
     */
    public static final SparseIntArray tagRequiredIds;
    
    static {
        tagRequiredIds = new SparseIntArray(0);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only when a patch is registered for this class is the call forwarded; a returned
        // PatchProxyResult.class means "not handled" and falls through.
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object obj = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
            if (obj != PatchProxyResult.class) {
                return (ViewDataBinding) obj;
            }
        }
        // With the empty table get(layoutId) is always 0, so this never throws and the method ends
        // with null: no binding here for any layout.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Unlike the getDataBinder overloads, apply is called without an isSupport guard.
        Object obj = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (obj != PatchProxyResult.class) {
            return (List) obj;
        }
        // Capacity 7 matches the seven mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_web.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
        result.add(new com.kuaishou.merchant.tk.DataBinderMapperImpl());
        result.add(new com.sankuai.merchant.spb.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object obj = PatchProxy.applyThreeRefs(component, views, layoutId, this, DataBinderMapperImpl.class, "2");
            if (obj != PatchProxyResult.class) {
                return (ViewDataBinding) obj;
            }
        }
        // Guards views[0] below against a null or empty array, which yields null instead of an
        // exception.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // The patched result is cast to Number and narrowed with intValue.
        Object obj = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        // A null tag returns 0, the same value any unknown tag gets from the lookup below.
        if (tag == null) {
            return 0;
        }
        final Integer res = LayoutIds.layoutIds.get(tag);
        // layoutIds is empty, so res is always null here and every tag maps to 0.
        return res != null ? res : 0;
    }
    
    @Override
    public String convertBrIdToString(int id) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object obj = PatchProxy.applyOneRefs(id, this, DataBinderMapperImpl.class, "4");
            if (obj != PatchProxyResult.class) {
                return (String) obj;
            }
        }
        // SparseArray.get returns null for absent keys, so only id 0 yields a name.
        return BrNames.brNames.get(id);
    }
    
    public static class BrNames {
        public final static SparseArray<String> brNames;
        
        static {
            brNames = new SparseArray<String>(1);
            // Id 0 is the "_all" entry; no other BR ids are registered for this module.
            brNames.put(0, "_all");
        }
    }
    
    public static class LayoutIds {
        public final static HashMap<String, Integer> layoutIds;
        
        static {
            // Created with capacity 0 and no entries, so getLayoutId finds nothing here.
            layoutIds = new HashMap<String, Integer>(0);
        }
    }
}
