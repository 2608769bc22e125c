/*
 * Maps data-binding layout ids and tags to binding classes for this module. The only layout it
 * knows is keyed by ColorResIds.primaryColorRes, and it is bound to ItemCardBindingImpl when the
 * view's tag equals "layout/fragment_scan_result_0". collectDependencies returns the mappers of
 * five other modules. Two nested static tables turn a tag back into a layout id and a variable id
 * into its name. Every overridden method first offers PatchProxy the chance to supply a
 * replacement result.
 */
package com.kuaishou.biz_home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ItemCardBindingImpl;
import app.guide.ColorResIds;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final int LAYOUT_FRAGMENT_SCAN_RESULT = 1;

    /**
     * Maps a layout id to a local constant. SparseIntArray.get returns 0 for unknown ids, which is
     * why the local constants start at 1 and callers test for values greater than 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(ColorResIds.primaryColorRes, LAYOUT_FRAGMENT_SCAN_RESULT);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        Object proxyResult = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (List) proxyResult;
        }
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
        result.add(new com.sankuai.merchant.spb.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object result = PatchProxy.applyOneRefs(localId, this, DataBinderMapperImpl.class, "4");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // Looks up the variable name for a BR id; for example, 1 gives "viewModel". An unknown id
        // gives null from SparseArray.get.
        String localizedName = InnerBrLookup.sKeys.get(localId);
        return localizedName;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
            if (result != PatchProxyResult.class) {
                return (ViewDataBinding) result;
            }
        }
        // A layout missing from layoutIds yields 0, skips the tag checks and falls through to
        // return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout needs a tag to pick its binding. An untagged view throws
            // RuntimeException, and any tag other than the expected string throws
            // IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENT_SCAN_RESULT: {
                    if("layout/fragment_scan_result_0".equals(tag)) {
                        return new ItemCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan_result is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object result = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        }
        // A null tag and an unknown tag both give 0; for example, "layout/fragment_scan_result_0"
        // gives ColorResIds.primaryColorRes.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(component, views, layoutId, this, DataBinderMapperImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (ViewDataBinding) result;
            }
        }
        // A null or empty array returns null before any lookup. For a mapped layout, the first
        // view must carry a tag or a RuntimeException is thrown.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of layoutIds, going from tag to layout id; used by getLayoutId and sized for its
     * single entry.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/fragment_scan_result_0", ColorResIds.primaryColorRes);
        }
    }

    /**
     * Table from BR id to variable name, read by convertBrIdToString; id 0 maps to "_all".
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "viewModel");
        }
    }

}
