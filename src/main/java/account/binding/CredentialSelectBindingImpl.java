/*
 * Binds a credential-selection layout only as far as locating its views: the constructor maps nine
 * slots, hands seven to the base class and keeps the outer frame and constraint layout itself. No
 * view reads from the CredentialSelectViewModel here; setViewModel just stores it, and
 * executeBindings only clears the pending flags.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.BindingVariables;
import app.account2.ViewIds;

import com.kuaishou.biz_account.verifysubaccount.vm.CredentialSelectViewModel;
import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawFrameLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedConstraintLayout;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public class CredentialSelectBindingImpl extends CredentialSelectBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  @NonNull
  public final WatchDispatchDrawFrameLayout watchDrawLayout;

  @NonNull
  public final KwaiFixedConstraintLayout constraintLayout;

  /**
   * Starts with all bits set. invalidateAll replaces this with 0x2 and only executeBindings clears
   * it, so hasPendingBindings stays true until the first pass.
   */
  public long mDirtyFlags = -1L;

  static {
    // Values are slots in the bindings array; slots 0 and 1 have no entry and are read directly as
    // the outer frame and the constraint layout.
    VIEW_ID_MAP.put(ViewIds.panel_view, 2);
    VIEW_ID_MAP.put(ViewIds.mask_view, 3);
    VIEW_ID_MAP.put(ViewIds.title_text, 4);
    VIEW_ID_MAP.put(ViewIds.credential_list, 5);
    VIEW_ID_MAP.put(ViewIds.action_button, 6);
    VIEW_ID_MAP.put(ViewIds.select_button, 7);
    VIEW_ID_MAP.put(ViewIds.footer_view, 8);
  }

  public CredentialSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
  }

  public CredentialSelectBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
    // Local field count 0 means nothing is observed, which matches onFieldChange always returning
    // false.
    super(bindingComponent, root, 0, (View) bindings[6], (SelectShapeTextView) bindings[7],
      (RecyclerView) bindings[5], (TextView) bindings[4], (View) bindings[2], (View) bindings[3],
      (View) bindings[8]);
    this.watchDrawLayout = (WatchDispatchDrawFrameLayout) bindings[0];
    this.watchDrawLayout.setTag(null);
    this.constraintLayout = (KwaiFixedConstraintLayout) bindings[1];
    this.constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy.applyVoid returns true the flags keep their previous value and no rebind is
    // requested.
    if (PatchProxy.applyVoid(null, this, CredentialSelectBindingImpl.class, "1")) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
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
    if (PatchProxy.isSupport(CredentialSelectBindingImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, CredentialSelectBindingImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean variableSet = true;
    // Returns true for the viewModel id even when the value passed is null.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((CredentialSelectViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CredentialSelectViewModel viewModel) {
    // No dirty bit, property notification or rebind follows, so a new model changes nothing on
    // screen.
    this.viewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // After this reset hasPendingBindings reports false until invalidateAll runs again.
      this.mDirtyFlags = 0;
    }
  }
}
