/*
 * Abstract binding base for a user row with avatar, badge, name and tag list views and a bindable
 * VerifyInfoViewModel. Subclasses decide in setViewModel how the model reaches the views.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.merchant.core.baseview.TagListView;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;

import cn.lorverel.VerifyInfoViewModel;

public abstract class UserTagBinding extends ViewDataBinding {
    @NonNull
    public final KwaiFixedSimpleDraweeView avatarImage;
    @NonNull
    public final KwaiFixedSimpleDraweeView badgeImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TagListView tagList;
    @Bindable
    public VerifyInfoViewModel viewModel;

    public abstract void setViewModel(@Nullable VerifyInfoViewModel verifyInfoViewModel);

    /**
     * The argument order is avatar, badge, name, tag list, and subclasses map their view array
     * into this order.
     */
    public UserTagBinding(Object _bindingComponent, View _root, int _localFieldCount, KwaiFixedSimpleDraweeView avatarImage, KwaiFixedSimpleDraweeView badgeImage, TextView nameText, TagListView tagList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.tagList = tagList;
    }
}
