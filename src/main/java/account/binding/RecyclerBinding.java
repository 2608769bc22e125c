/*
 * Exposes a layout's RecyclerView and a bindable ListViewModel. RecyclerBindingImpl fills
 * recyclerView from slot 1 of its bindings array, and its setViewModel only stores the model
 * without scheduling any binding.
 */
package account.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ListViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public ListViewModel viewModel;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ListViewModel viewModel);
}
