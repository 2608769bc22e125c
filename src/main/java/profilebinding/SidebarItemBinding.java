/*
 * Declares the abstract binding for one sidebar row: five views fixed at construction and a
 * bindable AccountItemViewModel that a concrete subclass binds to them through setSidebarItem.
 */
package profilebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velbeno.gifshow.image.KwaiImageView;

import app.merchant.profile.AccountItemViewModel;

public abstract class SidebarItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView subtitleText;
    @NonNull
    public final KwaiImageView avatarImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView tagText;
    @Bindable
    public AccountItemViewModel mSidebarItem;

    /**
     * The views arrive already found by the subclass. _localFieldCount sizes the slots the
     * superclass keeps for observed fields.
     */
    public SidebarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView subtitleText, KwaiImageView avatarImage, ImageView arrowImage, TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.arrowImage = arrowImage;
        this.tagText = tagText;
    }

    /**
     * Implementations store the item, mark the binding dirty and schedule a rebind.
     */
    public abstract void setSidebarItem(@Nullable AccountItemViewModel SidebarItem);

}
