/*
 * Base data-binding class that exposes one image view as a final field and holds a bindable
 * text-input view model, which each concrete subclass must accept through setViewModel.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velbeno.gifshow.image.KwaiImageView;

import feedback.TextInputViewModel;

public abstract class AbstractAvatarBinding extends ViewDataBinding {
  @NonNull
  public final KwaiImageView avatarView;

  @Bindable
  public TextInputViewModel mViewModel;

  public AbstractAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KwaiImageView avatarView) {
    // The image view comes from the subclass's mapped view array, and the superclass keeps the
    // root view and the count of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }

  public abstract void setViewModel(@Nullable TextInputViewModel viewModel);
}
