/*
 * Abstract base for a setting-item binding. It exposes one LinearLayout and a bindable
 * SubAccountViewModel, and a subclass supplies the layout and implements setSettingItemVm.
 */
package profile.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.merchant.profile.SubAccountViewModel;

public abstract class SettingItemBinding2 extends ViewDataBinding {
  /**
   * Despite its name, this is whatever view the subclass passes in. SettingItemBindingImpl passes
   * bindings[1], the inner contentLayout, not the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  public SubAccountViewModel settingItemVm;

  public SettingItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setSettingItemVm(@Nullable SubAccountViewModel settingItemVm);
}
