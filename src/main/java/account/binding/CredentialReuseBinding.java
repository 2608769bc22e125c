/*
 * Declares the binding holder for a credential-reuse screen. It exposes the screen's views as
 * final fields and carries a bindable view model, and a concrete subclass must implement
 * setViewModel so that assigning the model triggers a rebind.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_account.verifysubaccount.vm.CredentialReuseViewModel;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public abstract class CredentialReuseBinding extends ViewDataBinding {
    @NonNull
    public final View spacerView;
    @NonNull
    public final SelectShapeTextView confirmButton;
    @NonNull
    public final SelectShapeLinearLayout reuseOptionLayout;
    @NonNull
    public final SelectShapeLinearLayout newOptionLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;

    @Bindable
    public CredentialReuseViewModel viewModel;

    public abstract void setViewModel(@Nullable CredentialReuseViewModel credentialReuseViewModel);


    /**
     * The int goes to ViewDataBinding as its count of local fields to observe; each view argument
     * arrives already found and cast by the subclass and is stored as given.
     */
    public CredentialReuseBinding(Object obj, View view, int i, View spacerView, SelectShapeTextView confirmButton,
                                  SelectShapeLinearLayout reuseOptionLayout, SelectShapeLinearLayout newOptionLayout,
                                  TextView hintText, View firstDivider, View secondDivider) {
        super(obj, view, i);
        this.spacerView = spacerView;
        this.confirmButton = confirmButton;
        this.reuseOptionLayout = reuseOptionLayout;
        this.newOptionLayout = newOptionLayout;
        this.hintText = hintText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }
}
