/*
 * Wires a layout made of a root LinearLayout and one RecyclerView into RecyclerBinding without
 * driving any view from data. The constructor maps two slots, passes the list to the base class
 * and marks the binding dirty. setVariable routes the viewModel id to setViewModel, which only
 * stores the value, and executeBindings simply clears the flags.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account2.ViewIds;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import viewmodel.ListViewModel;

public class RecyclerBindingImpl extends RecyclerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  @NonNull
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1L;

  static {
    // The RecyclerView lands in slot 1. Slot 0, the root LinearLayout, has no entry and is read
    // directly, hence two slots in mapBindings.
    VIEW_ID_MAP.put(ViewIds.recycler_view, 1);
  }

  public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
  }

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.applyVoid(null, this, RecyclerBindingImpl.class, "1")) {
      return;
    }
    synchronized (this) {
      // 0x2 is the only bit ever set here; executeBindings resets it to 0, ending pending
      // bindings.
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
    if (PatchProxy.isSupport(RecyclerBindingImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, RecyclerBindingImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean variableSet = true;
    // Any other variable id returns false and leaves the binding unchanged.
    if (app.account2.BindingVariables.viewModel == variableId) {
      setViewModel((ListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ListViewModel viewModel) {
    // Stores the model only; no flag or rebind follows, and executeBindings never reads it.
    this.viewModel = viewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0;
    }
  }
}
