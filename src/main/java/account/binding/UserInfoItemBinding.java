/*
 * Declares the binding holder for a user row with an avatar, a name, and left and right action
 * texts, plus a bindable UserInfoViewModel that subclasses assign through setViewModel.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velbeno.gifshow.image.KwaiImageView;

import userinfo.UserInfoViewModel;

public abstract class UserInfoItemBinding extends ViewDataBinding {

    @Bindable
    public UserInfoViewModel viewModel;

    @NonNull
    public final TextView leftActionView;
    @NonNull
    public final TextView rightActionView;
    @NonNull
    public final KwaiImageView avatarView;
    @NonNull
    public final TextView nameView;


    public abstract void setViewModel(@Nullable UserInfoViewModel userInfoViewModel);


    /**
     * Stores the four views that the subclass passes in; the int goes to ViewDataBinding as its
     * count of observed local fields.
     */
    public UserInfoItemBinding(Object obj, View view, int i, TextView leftActionView, TextView rightActionView, KwaiImageView avatarView, TextView nameView) {
        super(obj, view, i);
        this.leftActionView = leftActionView;
        this.rightActionView = rightActionView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }


}
