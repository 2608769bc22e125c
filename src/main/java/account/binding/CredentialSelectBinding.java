/*
 * Declares the binding holder for a credential-selection screen. Its final view fields are a
 * title, a RecyclerView of credentials, a confirm button, a spacer and three dividers, and it
 * carries a bindable CredentialSelectViewModel that a concrete subclass assigns in setViewModel.
 */
package account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_account.verifysubaccount.vm.CredentialSelectViewModel;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public abstract class CredentialSelectBinding extends ViewDataBinding {

    @NonNull
    public final View spacerView;

    @NonNull
    public final SelectShapeTextView confirmButton;

    @NonNull
    public final RecyclerView credentialRecyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @Bindable
    public CredentialSelectViewModel viewModel;


    public abstract void setViewModel(@Nullable CredentialSelectViewModel credentialSelectViewModel);

    /**
     * The int is ViewDataBinding's count of observed local fields; each view arrives already
     * resolved from the layout and is kept as given.
     */
    public CredentialSelectBinding(Object obj, View view, int i, View spacerView, SelectShapeTextView confirmButton,
                                   RecyclerView credentialRecyclerView, TextView titleText,
                                   View firstDivider, View secondDivider, View thirdDivider) {
        super(obj, view, i);
        this.spacerView = spacerView;
        this.confirmButton = confirmButton;
        this.credentialRecyclerView = credentialRecyclerView;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }
}
