/*
 * Abstract binding base for a user row with avatar, badge, check box, name and tag list views,
 * plus the bindable VerifyUserItem that subclasses store and render through setViewModel. The
 * constructor only keeps the view references it receives.
 */
package account.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.merchant.core.baseview.TagListView;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;

import cn.lorverel.VerifyUserItem;

public abstract class UserInfoBinding extends ViewDataBinding {
    @NonNull
    public final KwaiFixedSimpleDraweeView avatarImage;
    @NonNull
    public final KwaiFixedSimpleDraweeView badgeImage;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TagListView tagList;
    @Bindable
    public VerifyUserItem viewModel;

    public abstract void setViewModel(@Nullable VerifyUserItem verifyUserItem);

    /**
     * Arguments arrive as avatar, check box, badge, name and tag list, which differs from the
     * field order. Subclasses must pass their views in this argument order.
     */
    public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, KwaiFixedSimpleDraweeView avatarImage, CheckBox checkBox, KwaiFixedSimpleDraweeView badgeImage, TextView nameText, TagListView tagList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.checkBox = checkBox;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.tagList = tagList;
    }
}
