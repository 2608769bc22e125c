/*
 * Keeps a five-view checkable row (root layout, check box, title, description and id text) in step
 * with a CredentialItemViewModel. Setters and change callbacks only set bits in dirtyFlags under
 * the object's lock and ask for a rebind. executeBindings later takes and clears those bits and
 * rewrites only the views whose inputs changed. The check box follows the model's selected
 * ObservableField, and the three texts follow the AccountSummary held in its credential LiveData;
 * these are watched through local field slots 0 and 1.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;

import account.verify.AccountSummary;
import app.account2.BindingVariables;
import cn.lorverel.CredentialItemViewModel;

public class CheckableItemBinding extends EmptyStateBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView descText;
    /**
     * Pending-change bits: 1 means the selected field changed, 2 the credential LiveData changed,
     * 4 the view model was replaced, and 8 a full refresh. Zero means the views match the model.
     * The field is read and written only inside synchronized (this).
     */
    public long dirtyFlags;
    @NonNull
    public final TextView idText;
    @NonNull
    public final SelectShapeLinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root layout, and 1 to 4 are the check box, title, description and id
        // text, matching the casts in the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The 2 is the number of observed local fields: slot 0 for the selected flag and slot 1
        // for the credential LiveData.
        super(bindingComponent, root, 2);
        // All bits are set so the binding counts as pending until invalidateAll narrows them to
        // the refresh bit.
        this.dirtyFlags = -1L;
        this.checkBox = (CheckBox) objArr[1];
        // mapBindings used the view's tag to find it, and the tag is cleared now that the field
        // holds the view.
        this.checkBox.setTag(null);
        this.titleText = (TextView) objArr[2];
        this.titleText.setTag(null);
        this.descText = (TextView) objArr[3];
        this.descText.setTag(null);
        this.idText = (TextView) objArr[4];
        this.idText.setTag(null);
        this.rootLayout = (SelectShapeLinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When PatchProxy reports that it handled the call, the method returns without touching
        // the flags; each guarded method below has the same early return.
        if (PatchProxy.applyVoid(null, this, CheckableItemBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // This replaces the flags instead of ORing them. Bit 8 alone is enough because every
            // mask in executeBindings (13, 14, 15) includes it.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(CheckableItemBinding.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(variableId), variable, this, CheckableItemBinding.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        // Only the viewModel variable is accepted. Any other id returns false, and a value of the
        // wrong type fails on the cast.
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((CredentialItemViewModel) variable);
        return true;
    }

    @Override // account.binding.EmptyStateBinding
    public void setViewModel(@Nullable CredentialItemViewModel viewModel) {
        if (PatchProxy.applyVoidOneRefs(viewModel, this, CheckableItemBinding.class, "3")) {
            return;
        }
        // The field is inherited from EmptyStateBinding. Bit 4 then marks both the check box and
        // the texts for refresh, since 4 is in masks 13 and 14.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(CheckableItemBinding.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId), this, CheckableItemBinding.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        // Slot numbers match the updateRegistration calls in executeBindings: 0 for selected, 1
        // for the credential LiveData.
        switch (localFieldId) {
            case 0:
                return onChangeSelected((ObservableField) object, fieldId);
            case 1:
                return onChangeData((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeSelected(ObservableField<Boolean> observableField, int fieldId) {
        // Only a whole-object change notice counts. Other property ids return false and leave the
        // views alone; returning true tells ViewDataBinding to rebind.
        if (fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeData(MutableLiveData<AccountSummary> mutableLiveData, int fieldId) {
        // Same rule as onChangeSelected, but it marks bit 2 so only the three texts are rewritten.
        if (fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String name = null;
        if (PatchProxy.applyVoid(null, this, CheckableItemBinding.class, "5")) {
            return;
        }
        long presentFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a change arriving during the
            // rebind sets fresh bits for the next pass.
            presentFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CredentialItemViewModel viewModel = this.viewModel;
        boolean selected = false;
        String subtitle;
        String summary;
        if ((15 & presentFlags) != 0) {
            // Mask 13 is bits 1, 4 and 8: the selected field changed, the model was replaced, or a
            // full refresh. Example: with dirtyFlags 1 the selected flag is read again, but 14 & 1
            // is 0, so the texts stay.
            if ((13 & presentFlags) != 0) {
                ObservableField<Boolean> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getSelected();
                } else {
                    observableField = null;
                }
                // Registering on each pass moves the listener to the current model's field. A null
                // model passes null and drops the old listener.
                updateRegistration(0, observableField);
                // safeUnbox turns a missing field or null value into false, so an absent model
                // shows an unchecked box.
                selected = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
            }
            // Mask 14 is bits 2, 4 and 8: the credential value changed, the model was replaced, or
            // a full refresh.
            if ((14 & presentFlags) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getCredentialInfo();
                } else {
                    liveData = null;
                }
                // Slot 1 ties this LiveData to onChangeData, which sets bit 2 when its value
                // changes.
                updateLiveDataRegistration(1, liveData);
                AccountSummary accountSummary;
                if (liveData != null) {
                    accountSummary = (AccountSummary) liveData.getValue();
                } else {
                    accountSummary = null;
                }
                // With no summary, all three texts are set to null, which clears whatever the row
                // showed before.
                if (accountSummary != null) {
                    name = accountSummary.getName();
                    subtitle = accountSummary.getSubtitle();
                    summary = accountSummary.getSummary();
                } else {
                    subtitle = null;
                    summary = null;
                }
            } else {
                subtitle = null;
                summary = null;
            }
        } else {
            subtitle = null;
            summary = null;
        }
        if ((13 & presentFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if ((14 & presentFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.descText, subtitle);
            TextViewBindingAdapter.setText(this.idText, summary);
        }
    }
}
