/*
 * Abstract binding base holding the views of a switch section, plus a bindable GroupConfig model
 * set through setSwitchModel. The views are an empty-state stub, a list, a switch button with its
 * label, and a divider.
 */
package profile.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.button.SlipSwitchButton;

import merchant.message.GroupConfig;

public abstract class SwitchSectionBaseBinding extends ViewDataBinding {

    /**
     * ViewStubProxy wraps a stub that may not be inflated yet, so its inflated view exists only
     * after inflation.
     */
    @NonNull
    public final ViewStubProxy emptyStub;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView switchLabel;
    @NonNull
    public final View divider;
    @Bindable
    public GroupConfig switchModel;
    @NonNull
    public final SlipSwitchButton switchButton;

    /**
     * Stores each view reference the subclass located; the local field count goes to
     * ViewDataBinding, which sizes its observed-field slots with it.
     */
    public SwitchSectionBaseBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    ViewStubProxy emptyStub,
                                    RecyclerView recyclerView,
                                    SlipSwitchButton switchButton,
                                    TextView switchLabel,
                                    View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStub = emptyStub;
        this.recyclerView = recyclerView;
        this.switchButton = switchButton;
        this.switchLabel = switchLabel;
        this.divider = divider;
    }

    /**
     * Implementations decide whether setting the model refreshes the switch and list views.
     */
    public abstract void setSwitchModel(@Nullable GroupConfig switchModel);
}
