/*
 * Serves as a data-binding mapper that, with its tables as initialised here, binds no layouts
 * itself. tagRequired and layoutIdMap start empty, so both getDataBinder overloads return null and
 * getLayoutId returns 0, while collectDependencies hands back five other mappers for the
 * data-binding runtime to consult. BrIdNames holds the single id-to-name entry 0 → "_all". Each
 * method first offers its arguments to PatchProxy and returns the hook's value whenever it is not
 * the PatchProxyResult.class sentinel.
 */
package com.kuaishou.merchant.tk;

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
     * Maps a layout id to a positive value when the bound view must carry a tag; get returns 0 for
     * absent keys, so with no entries the tag check below is skipped.
     */
    public static final SparseIntArray tagRequired = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(bindingComponent, view, layoutId, this, DataBinderMapperImpl.class, "1");
            // PatchProxyResult.class is the "no override" sentinel; any other value is cast and
            // returned in place of the normal body.
            if (proxyResult != PatchProxyResult.class) {
                return (ViewDataBinding) proxyResult;
            }
        }
        int localizedLayoutId = tagRequired.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null means this mapper produces no binding for layoutId.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(bindingComponent, view, layoutId, this, DataBinderMapperImpl.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (ViewDataBinding) proxyResult;
            }
        }
        // An empty array returns null before view[0] is read, avoiding an index error.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = tagRequired.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object proxyResult = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A null tag, or one missing from layoutIdMap, yields 0, the value used here for "no
        // layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
        return tmpVal != null ? tmpVal : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(id, this, DataBinderMapperImpl.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        // SparseArray.get returns null for ids without an entry, so as initialised only 0 resolves
        // to a name.
        return BrIdNames.brIdStrings.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        Object proxyResult = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (List<DataBinderMapper>) proxyResult;
        }
        // A fresh list is built on every call; its capacity of 5 matches the five mappers added.
        final ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
        result.add(new com.sankuai.merchant.spb.DataBinderMapperImpl());
        return result;
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

        static {
            brIdStrings.put(0, "_all");
        }
    }
}
