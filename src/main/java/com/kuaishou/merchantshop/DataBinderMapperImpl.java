/*
 * Data-binding mapper that resolves no layouts of its own: the layout and tag tables are empty as
 * declared, so lookups here give null, 0 or a name from BrNames, and other layouts are left to the
 * fifteen mappers that collectDependencies returns. Each override first offers the call to
 * PatchProxy. Only when the hook returns the PatchProxyResult.class sentinel does the method run
 * its own lookup. BrNames maps binding-variable ids to names for convertBrIdToString.
 */
package com.kuaishou.merchantshop;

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
     * Maps a layout id to a positive value when that layout's root view must carry a tag.
     * SparseIntArray.get gives 0 for an absent id, and both getDataBinder methods treat 0 as no
     * requirement.
     */
    public static final SparseIntArray tagRequiredBrs = new SparseIntArray(0);

    public static class BrNames {
        /**
         * Ids 0 to 10 map to variable names, with 0 as "_all". Any other id is absent, so
         * convertBrIdToString returns null for it.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(11);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "accountViewModel");
            brNames.put(2, "itemAccountViewModel");
            brNames.put(3, "itemData");
            brNames.put(4, "menuItem");
            brNames.put(5, "messageConfigItemVm");
            brNames.put(6, "messageItemVm");
            brNames.put(7, "messageSettingVm");
            brNames.put(8, "userInfo");
            brNames.put(9, "viewModel");
            brNames.put(10, "viewMoudle");
        }
    }

    public static class LayoutIds {
        /**
         * Maps a tag string to a layout id for getLayoutId; a tag not in the map resolves to 0.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public ViewDataBinding getDataBinder(
      DataBindingComponent bindingComponent,
            View view,
      int layoutId) {
        // A non-sentinel result means a patch handled the call, and its binding is returned
        // unchanged. The sentinel PatchProxyResult.class means the body below runs.
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(bindingComponent, view, layoutId, this, DataBinderMapperImpl.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (ViewDataBinding) patchResult;
            }
        }
        // A layout id absent from tagRequiredBrs reads as 0, so the tag check is skipped and null
        // is returned. A positive entry requires a non-null tag on the view, or a RuntimeException
        // is thrown.
        int localizedLayoutId = tagRequiredBrs.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Unlike the other overrides, this one calls the patch hook without checking isSupport
        // first. A patched result is unboxed through Number.
        Object patchResult = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        // Null and unknown tags both give 0. For example, tag "x" is missing from layoutIds, so
        // tmpVal is null and the method returns 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object patchResult = PatchProxy.applyOneRefs(id, this, DataBinderMapperImpl.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (String) patchResult;
            }
        }
        // Example: id 9 returns "viewModel", while id 11 has no entry, so SparseArray.get returns
        // null.
        String tmpVal = BrNames.brNames.get(id);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        Object patchResult = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (List<DataBinderMapper>) patchResult;
        }
        // The capacity of 15 matches the mappers added below. The data-binding runtime asks each
        // of them about layouts and variable ids that this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_web.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_account.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_home.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_message.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_misc.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_privacy.DataBinderMapperImpl());
        result.add(new com.kuaishou.biz_profile.DataBinderMapperImpl());
        result.add(new com.kuaishou.kyb.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
        result.add(new com.kuaishou.merchant.camera.DataBinderMapperImpl());
        result.add(new com.kuaishou.merchant.tk.DataBinderMapperImpl());
        result.add(new com.sankuai.merchant.spb.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                         View[] views, final int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object patchResult = PatchProxy.applyThreeRefs(bindingComponent, views, layoutId, this, DataBinderMapperImpl.class, "2");
            if (patchResult != PatchProxyResult.class) {
                return (ViewDataBinding) patchResult;
            }
        }
        // Null or empty views, or a layout without a positive tagRequiredBrs entry, return null
        // before any view is read. Otherwise only views[0] is checked for a tag.
        if (views == null || views.length == 0 || tagRequiredBrs.get(layoutId) <= 0) {
            return null;
        }
        final Object tag = views[0].getTag();
        if(tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
