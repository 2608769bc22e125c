/*
 * Abstract data binding base for a card layout: it holds five view references passed in at
 * construction and a bindable QrLoginViewModel, and leaves setModel and the binding logic to a
 * generated subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import qrlogin.viewmodel.QrLoginViewModel;

public abstract class ItemCardBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconView;
    @Bindable
    public QrLoginViewModel model;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Views arrive as title, icon, price, subtitle, button, an order unlike the field
     * declarations; a subclass that passes them in another order would bind the wrong views.
     */
    public ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           TextView txtTitle, ImageView icon, TextView txtPrice,
                           TextView txtSubtitle, Button btnAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = txtTitle;
        this.iconView = icon;
        this.priceView = txtPrice;
        this.subtitleView = txtSubtitle;
        this.actionButton = btnAction;
    }

    public abstract void setModel(@Nullable QrLoginViewModel model);
}
