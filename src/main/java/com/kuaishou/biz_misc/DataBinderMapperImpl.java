/*
 * Supplies the data-binding mapper for this module, whose own layout tables are empty, so both
 * getDataBinder overloads end in null. It also names three BR ids and returns six dependency
 * mappers, including the account module's, for data binding to search. Each method first lets
 * PatchProxy supply a replacement result, using it unless it is the PatchProxyResult.class
 * sentinel.
 */
package com.kuaishou.biz_misc;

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
     * Layouts whose root must be tagged would map to a positive value here; the array is empty, so
     * lookups give 0.
     */
    public static final SparseIntArray tagRequiredIds;
    
    static {
        tagRequiredIds = new SparseIntArray(0);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The patch path runs only when PatchProxy reports support for this class.
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object obj = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
            if (obj != PatchProxyResult.class) {
                return (ViewDataBinding) obj;
            }
        }
        // Never throws with the empty table; the fall-through null means this module has no
        // generated binding for layoutId.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Called without an isSupport check, unlike the getDataBinder overloads.
        Object obj = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (obj != PatchProxyResult.class) {
            return (List) obj;
        }
        // Six mappers follow, matching the initial capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_web.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_account.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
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
        // A null or empty array returns null before views[0] is read.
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
        // Any patched value must be a Number; it is narrowed to int.
        Object obj = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (obj != PatchProxyResult.class) {
            return ((Number) obj).intValue();
        }
        // A null tag gives 0, which is also what every lookup below yields with the empty map.
        if (tag == null) {
            return 0;
        }
        final Integer res = LayoutIds.layoutIds.get(tag);
        // A found Integer is unboxed; a missing key returns 0.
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
        // For example, id 2 gives "viewModel"; id 3 or any other unregistered id gives null.
        return BrNames.brNames.get(id);
    }
    
    public static class BrNames {
        public final static SparseArray<String> brNames;
        
        static {
            // Three entries: ids 0, 1 and 2 map to "_all", "userInfo" and "viewModel".
            brNames = new SparseArray<String>(3);
            brNames.put(0, "_all");
            brNames.put(1, "userInfo");
            brNames.put(2, "viewModel");
        }
    }
    
    public static class LayoutIds {
        public final static HashMap<String, Integer> layoutIds;
        
        static {
            // Left empty, so getLayoutId resolves no tag to a layout.
            layoutIds = new HashMap<String, Integer>(0);
        }
    }
}
