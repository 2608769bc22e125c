/*
 * Holds only a bindable CredentialItemViewModel for a layout that exposes no view fields; a
 * subclass implements setViewModel and decides how the model reaches the views.
 */
package account.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lorverel.CredentialItemViewModel;

public abstract class EmptyStateBinding extends ViewDataBinding {

  @Bindable
  public CredentialItemViewModel viewModel;

  public EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CredentialItemViewModel viewModel);
}
