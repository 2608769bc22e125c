/*
 * Holds the icon, label text and container views of a label row, plus a bindable ConfigItem model
 * that subclasses set through setLabelModel.
 */
package profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import merchant.message.ConfigItem;

public abstract class LabelItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelTextView;
    @NonNull
    public final RelativeLayout labelContainer;
    @Bindable
    public ConfigItem labelModel;

    /**
     * Stores the views the subclass located; the local field count goes to ViewDataBinding, which
     * sizes its observed-field slots with it.
     */
    public LabelItemBaseBinding(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                ImageView iconView,
                                TextView labelTextView,
                                RelativeLayout labelContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelTextView = labelTextView;
        this.labelContainer = labelContainer;
    }

    /**
     * Each implementation decides whether setting the model refreshes any view.
     */
    public abstract void setLabelModel(@Nullable ConfigItem labelModel);
}
