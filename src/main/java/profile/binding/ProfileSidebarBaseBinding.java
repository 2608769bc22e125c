package profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.merchant.profile.AccountItemViewModel;

import com.velbeno.gifshow.image.KwaiImageView;

/**
 * Base binding of one account row (title, avatar or fallback text, menu and action icons), bound
 * to an AccountItemViewModel. The account-info pages set the row as sidebarItem (main account) or
 * accountItem (sub-account); both are the row's view model.
 */
public abstract class ProfileSidebarBaseBinding extends SubAccountItemBinding {

    @NonNull
    public final TextView fallbackText;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final KwaiImageView avatarImage;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView titleText;

    @Bindable
    public AccountItemViewModel viewModel;

    public ProfileSidebarBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView fallbackText,
            ImageView menuIcon, KwaiImageView avatarImage, ImageView actionIcon, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.fallbackText = fallbackText;
        this.menuIcon = menuIcon;
        this.avatarImage = avatarImage;
        this.actionIcon = actionIcon;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable AccountItemViewModel viewModel);

    public void setSidebarItem(@Nullable AccountItemViewModel sidebarItem) {
        setViewModel(sidebarItem);
    }

    @Override
    public void setAccountItem(@Nullable AccountItemViewModel accountItem) {
        setViewModel(accountItem);
    }
}
