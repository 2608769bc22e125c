/*
 * Shows an ErrorViewModel's error-message LiveData as the text of titleView in an account-info
 * layout. Construction maps the views into a nine-slot array, fills the base-class fields and
 * marks everything dirty. setViewModel and LiveData change callbacks add bits to mDirtyFlags.
 * executeBindings later takes and clears those bits under the same lock, re-subscribes to the
 * current LiveData and writes its value.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account2.BindingVariables;
import app.account2.ViewIds;

import cn.lorverel.ErrorViewModel;

import com.kuaishou.biz_account.verifysubaccount.view.CurrentAccountInfoView;
import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawFrameLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedConstraintLayout;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public class AccountInfoBindingImpl extends AccountInfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Values are slots in the bindings array. Slots 0 to 2 have no entry, and the constructor reads
   * them as the outer frame, the constraint layout and titleView, which is why mapBindings is
   * asked for nine slots.
   */
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  @NonNull
  public final WatchDispatchDrawFrameLayout watchDrawLayout;

  @NonNull
  public final KwaiFixedConstraintLayout constraintLayout;

  /**
   * 0x1 marks a title LiveData change, 0x2 a new view model and 0x4 a full invalidation; starting
   * with all bits set keeps hasPendingBindings true before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  static {
    VIEW_ID_MAP.put(ViewIds.panel_view, 3);
    VIEW_ID_MAP.put(ViewIds.mask_view, 4);
    VIEW_ID_MAP.put(ViewIds.account_info_view, 5);
    VIEW_ID_MAP.put(ViewIds.action_button, 6);
    VIEW_ID_MAP.put(ViewIds.confirm_button, 7);
    VIEW_ID_MAP.put(ViewIds.switch_button, 8);
  }

  public AccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
  }

  public AccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single observation slot used by
    // updateLiveDataRegistration(0, ...).
    super(bindingComponent, root, 1, (View) bindings[6], (SelectShapeTextView) bindings[8],
      (CurrentAccountInfoView) bindings[5], (SelectShapeTextView) bindings[7],
      (TextView) bindings[2], (View) bindings[3], (View) bindings[4]);
    this.watchDrawLayout = (WatchDispatchDrawFrameLayout) bindings[0];
    this.watchDrawLayout.setTag(null);
    this.constraintLayout = (KwaiFixedConstraintLayout) bindings[1];
    this.constraintLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy.applyVoid returns true the body is skipped and no flag or rebind changes;
    // setVariable, setViewModel, onFieldChange and executeBindings exit early the same way.
    if (PatchProxy.applyVoid(null, this, AccountInfoBindingImpl.class, "1")) {
      return;
    }
    synchronized (this) {
      // Assignment drops any earlier bits, and 0x4 alone still passes the 0x7 test in
      // executeBindings.
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (PatchProxy.isSupport(AccountInfoBindingImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, AccountInfoBindingImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((ErrorViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ErrorViewModel viewModel) {
    if (PatchProxy.applyVoidOneRefs(viewModel, this, AccountInfoBindingImpl.class, "3")) {
      return;
    }
    this.viewModel = viewModel;
    synchronized (this) {
      // OR keeps pending bits, so 0x4 from construction becomes 0x6.
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (PatchProxy.isSupport(AccountInfoBindingImpl.class)) {
      Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, AccountInfoBindingImpl.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    switch (localFieldId) {
      case 0:
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onTitleChanged(MutableLiveData<String> errorMessage, int fieldId) {
    // Any field id other than _all returns false and sets no bit.
    if (fieldId != BindingVariables._all) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.applyVoid(null, this, AccountInfoBindingImpl.class, "5")) {
      return;
    }
    long dirtyFlags = 0;
    synchronized (this) {
      // Reading and clearing in one locked step means a change flagged afterwards sets a fresh bit
      // instead of being lost.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    ErrorViewModel viewModel = this.viewModel;
    LiveData titleLiveData = null;
    String titleViewGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {
      if (viewModel != null) {
        titleLiveData = viewModel.getErrorMessage();
      }
      // With null this drops the earlier subscription, so a removed view model no longer updates
      // the title.
      updateLiveDataRegistration(0, titleLiveData);
      if (titleLiveData != null) {
        titleViewGetValue = (String) titleLiveData.getValue();
      }
    }
    // Example: flags 0x6 and a LiveData holding a message write that message; with no view model
    // the title is set to null.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleViewGetValue);
    }
  }
}
