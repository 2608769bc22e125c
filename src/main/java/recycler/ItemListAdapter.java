/*
 * Recycler adapter over an observable list of FeedbackSummary items, each bound into a
 * SettingItemBindingBase. Every position uses the same setting-item layout, and binding hands the
 * item to the holder as its view model.
 */
package recycler;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import profile.binding.SettingItemBindingBase;

import com.kuaishou.merchant.core.mvvm.base.BaseVMRecyclerAdapter;
import com.kwai.robust.PatchProxy;

import feedback.FeedbackSummary;

import app.resource.ids.LayoutIds;

public class ItemListAdapter extends BaseVMRecyclerAdapter<FeedbackSummary, SettingItemBindingBase> {

    public ItemListAdapter(@NonNull ObservableArrayList<FeedbackSummary> itemViewModels) {
        super(itemViewModels);
    }

    @Override
    public int getItemLayoutId(int index) {
        return LayoutIds.SETTING_ITEM;
    }

    @Override
    public void bindItem(SettingItemBindingBase viewHolder, FeedbackSummary viewModel) {
        // Binding is skipped when PatchProxy reports that it handled the call.
        if (!PatchProxy.applyVoidTwoRefs(viewHolder, viewModel, this, ItemListAdapter.class, "1")) {
            viewHolder.setViewModel(viewModel);
        }
    }
}
