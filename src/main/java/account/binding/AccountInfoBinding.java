/*
 * Holds the view handles and bindable ErrorViewModel for an account-info panel, while a subclass
 * does the binding. AccountInfoBindingImpl passes in seven views from its bindings array, and its
 * setViewModel stores the model, marks it dirty and schedules the pass that writes the model's
 * error message into titleView.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lorverel.ErrorViewModel;

import com.kuaishou.biz_account.verifysubaccount.view.CurrentAccountInfoView;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public abstract class AccountInfoBinding extends ViewDataBinding {

  @NonNull
  public final View actionButton;

  @NonNull
  public final SelectShapeTextView switchButton;

  @NonNull
  public final CurrentAccountInfoView accountInfoView;

  @NonNull
  public final SelectShapeTextView confirmButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View panelView;

  @NonNull
  public final View maskView;

  /**
   * Read afresh on every executeBindings pass of the subclass, so replacing it takes effect on the
   * next pass.
   */
  @Bindable
  public ErrorViewModel viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding; AccountInfoBindingImpl passes 1 for its one
   * observed LiveData.
   */
  public AccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            View actionButton, SelectShapeTextView switchButton,
                            CurrentAccountInfoView accountInfoView, SelectShapeTextView confirmButton,
                            TextView titleView, View panelView, View maskView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.switchButton = switchButton;
    this.accountInfoView = accountInfoView;
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.panelView = panelView;
    this.maskView = maskView;
  }

  public abstract void setViewModel(@Nullable ErrorViewModel viewModel);
}
