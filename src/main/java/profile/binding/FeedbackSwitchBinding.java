/*
 * Binds a switch-section layout whose views are located by id and handed to
 * SwitchSectionBaseBinding, together with a ViewStub wrapped in a ViewStubProxy. It observes no
 * LiveData and writes no model values into views. setSwitchModel only stores the GroupConfig, and
 * executeBindings just clears the flags and forwards the pass to the stub's binding once that
 * binding exists.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.button.SlipSwitchButton;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import merchant.message.GroupConfig;
import app.resource.ids.BR;
import app.resource.ids.ViewIds;

public class FeedbackSwitchBinding extends SwitchSectionBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewIdsArray = new SparseIntArray();

  static {
    // These five ids fill slots 1 to 5, and slot 0, the root LinearLayout, is found by its binding
    // tag.
    viewIdsArray.put(ViewIds.switch_title, 1);
    viewIdsArray.put(ViewIds.switch_button, 2);
    viewIdsArray.put(ViewIds.divider, 3);
    viewIdsArray.put(ViewIds.recycler_view, 4);
    viewIdsArray.put(ViewIds.empty_stub, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  // 0x2 marks a full rebind.
  public long mDirtyFlags = -1L;

  public FeedbackSwitchBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsArray));
  }

  public FeedbackSwitchBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 0 means no LiveData slots are reserved, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[5]), (RecyclerView) bindings[4], (SlipSwitchButton) bindings[2], (TextView) bindings[1], (View) bindings[3]
        );
    // Linking the proxy to this binding ties the binding that is created when the stub inflates to
    // this one.
    this.emptyStub.setContainingBinding(this);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.applyVoid(null, this, FeedbackSwitchBinding.class, "1")) {
      return;
    }
    synchronized(this) {
      // 0x2 is the only bit ever set, and executeBindings resets the flags without testing it.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (PatchProxy.isSupport(FeedbackSwitchBinding.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedbackSwitchBinding.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    boolean variableSet = true;
    if (BR.switchModel == variableId) {
      setSwitchModel((GroupConfig) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSwitchModel(@Nullable GroupConfig SwitchModel) {
    // The model is only stored: no dirty bit is set, no property notification is sent and no
    // rebind is requested, and executeBindings never reads it.
    this.switchModel = SwitchModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.applyVoid(null, this, FeedbackSwitchBinding.class, "3")) {
      return;
    }
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Until the stub inflates, getBinding returns null and there is nothing to forward.
    // Afterwards, the stub's binding runs its own pending bindings within this pass.
    if (emptyStub.getBinding() != null) {
      executeBindingsOn(emptyStub.getBinding());
    }
  }
}
