/*
 * Binds a feedback history list layout to a FeedbackHistoryViewModel by observing its historyList
 * LiveData. It then toggles between the RecyclerView and a layout that is shown when there is
 * nothing to list. Setting the model, a change to the list or invalidateAll raises bits in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, re-registers the
 * single LiveData slot and recomputes both visibilities. The list contents themselves are not
 * bound here; only visibility is set.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackListBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import feedback.FeedbackHistoryViewModel;
import app.resource.ids.BR;

public class FeedbackListBinding extends AbstractFeedbackListBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * With no id map, all three views in the mapped array are found through their binding tags in
   * the layout.
   */
  @Nullable
  public static final SparseIntArray viewIdsArray = null;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout listLayout;

  // 0x1 marks the items LiveData, 0x2 the view model, 0x4 a full rebind.
  public long mDirtyFlags = -1L;

  public FeedbackListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the number of slots in the mapped view array, indexes 0 to 2.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsArray));
  }

  public FeedbackListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves the single LiveData registration slot that historyList uses.
    super(bindingComponent, root, 1, (RecyclerView) bindings[1]
        );
    this.recyclerView.setTag(null);
    this.emptyLayout = (LinearLayout) bindings[0];
    this.emptyLayout.setTag(null);
    this.listLayout = (LinearLayout) bindings[2];
    this.listLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.applyVoid(null, this, FeedbackListBinding.class, "1")) {
      return;
    }
    synchronized(this) {
      // Replacing the flags with 0x4 is enough because every block in executeBindings tests the
      // mask 0x7, which includes it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (PatchProxy.isSupport(FeedbackListBinding.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedbackListBinding.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FeedbackHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackHistoryViewModel ViewModel) {
    // When PatchProxy reports that it handled the call, the method returns early, as it does in
    // the other patched methods.
    if (PatchProxy.applyVoidOneRefs(ViewModel, this, FeedbackListBinding.class, "3")) {
      return;
    }
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read historyList from the new model and move the slot-0
      // observer to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (PatchProxy.isSupport(FeedbackListBinding.class)) {
      Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, FeedbackListBinding.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    // Slot 0 is the only registered field, so any other localFieldId returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItems((MutableLiveData<List<FeedBackListBean>>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelItems(
      MutableLiveData<List<FeedBackListBean>> ViewModelItems, int fieldId) {
    // Only a whole-value change marks the list dirty, and true makes the base class schedule a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.applyVoid(null, this, FeedbackListBinding.class, "5")) {
      return;
    }
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock keeps a change that arrives mid-pass for the next
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelItemsNull = false;
    boolean viewModelItemsSizeEmpty = false;
    int recyclerViewVisibility = 0;
    int listLayoutVisibility = 0;
    List viewModelItems = null;
    FeedbackHistoryViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData viewModelItemsData = viewModel != null ? viewModel.historyList : null;
      // A null model passes null here, which unregisters the previous list's observer.
      updateLiveDataRegistration(0, viewModelItemsData);
      if (viewModelItemsData != null) {
        viewModelItems = (List) viewModelItemsData.getValue();
      }
      viewModelItemsNull = viewModelItems == null;
      if ((dirtyFlags & 0x7L) != 0) {
            // 0x100 marks a null list and 0x80 a non-null one, and only the latter goes on to the
            // size check.
            dirtyFlags |= viewModelItemsNull ? 0x100L: 0x80L;
      }
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // The size is checked only for a non-null list. For example, three items give sizeEmpty
      // false, so showEmpty is false, the RecyclerView is VISIBLE and listLayout is GONE.
      viewModelItemsSizeEmpty = (viewModelItems != null ? viewModelItems.size() : 0) <= 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A missing or empty list hides the recycler view and shows the placeholder layout.
      boolean showEmpty = viewModelItemsNull ? true : viewModelItemsSizeEmpty;
      if ((dirtyFlags & 0x7L) != 0) {
            dirtyFlags |= showEmpty ? 0x10L: 0x8L;
            dirtyFlags |= showEmpty ? 0x40L: 0x20L;
      }
      recyclerViewVisibility = showEmpty ? View.GONE : View.VISIBLE;
      listLayoutVisibility = showEmpty ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Both views always receive opposite visibilities, so exactly one of them is shown.
      this.recyclerView.setVisibility(recyclerViewVisibility);

      this.listLayout.setVisibility(listLayoutVisibility);
    }
  }
}
