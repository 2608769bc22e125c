/*
 * Abstract binding base for the right-arrow row: the constructor keeps the FrameLayout, arrow
 * ImageView and title TextView handed in by the subclass and forwards localFieldCount to
 * ViewDataBinding. The subclass assigns the bean field in setRightArrowItem, which also marks it
 * dirty.
 */
package profile.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_profile.setting.item.rightArrow.ItemRightArrowBean;

public abstract class RightArrowItemBindingBase extends ViewDataBinding {

    // region DataMember
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView titleText;
    /**
     * Read by the subclass's executeBindings and click callback; assign it through
     * setRightArrowItem so that a rebind is requested.
     */
    @Bindable
    public ItemRightArrowBean rightArrowItem;
    // endregion
    // region CONSTRUCTOR
    public RightArrowItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout rootFrame
        , ImageView arrowImage
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
    }
    // endregion

    // region SETTER
    public abstract void setRightArrowItem(@Nullable ItemRightArrowBean rightArrowItem);
    // endregion
}
