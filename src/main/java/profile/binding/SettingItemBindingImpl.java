/*
 * Binds a setting-item layout, made of a root LinearLayout and an inner contentLayout, to a
 * SubAccountViewModel. The constructor looks up the two views, passes the inner one up as
 * rootLayout, keeps the outer one as rootLayout2, and marks the binding dirty. The view model is
 * only stored and executeBindings only clears the dirty flags, so no view is ever updated from the
 * model.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.merchant.profile.SubAccountViewModel;
import app.resource.ids.BR;
import app.resource.ids.ViewIds;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SettingItemBindingImpl extends SettingItemBinding2  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // contentLayout takes slot 1; slot 0 is the root, which mapBindings places there itself.
    sViewsWithIds.put(ViewIds.contentLayout, 1);
  }
  /**
   * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2L.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.LinearLayout rootLayout2;

  public SettingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public SettingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        );
    this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
    // rootLayout2 is the root view, so its tag must be cleared before setRootTag sets the binding
    // tag.
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.applyVoid(null, this, SettingItemBindingImpl.class, "1")) {
      return;
    }
    synchronized(this) {
      // No code here tests 0x2L; the bit only makes hasPendingBindings return true until
      // executeBindings runs.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // If the patch hook returns a value other than the PatchProxyResult.class marker, that value
    // is returned instead.
    if (PatchProxy.isSupport(SettingItemBindingImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, SettingItemBindingImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean variableSet = true;
    // Only BR.settingItemVm is handled; any other id returns false.
    if (BR.settingItemVm == variableId) {
      setSettingItemVm((SubAccountViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettingItemVm(@Nullable SubAccountViewModel SubAccountViewModel) {
    // No notification and no rebind follow, and executeBindings reads nothing, so assigning a new
    // model leaves every view unchanged.
    this.settingItemVm = SubAccountViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is all a bind pass does, which lets hasPendingBindings return false
      // afterwards.
      mDirtyFlags = 0;
    }
  }
}
