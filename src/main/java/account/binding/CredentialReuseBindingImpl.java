/*
 * Binds a credential-reuse view model to two option rows and two check boxes. Each input sets a
 * bit in dirtyFlags: 1 for the reuse-selected LiveData, 2 for the new-selected LiveData, 4 for the
 * view model and 8 for a full refresh. executeBindings reads and clears those bits so it updates
 * only the views that depend on them. Clicks on either row come back through
 * _internalCallbackOnClick, which calls the view model.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account2.BindingVariables;
import app.account2.ViewIds;
import com.kuaishou.biz_account.generated.callback.OnClickListener;
import com.kuaishou.biz_account.verifysubaccount.vm.CredentialReuseViewModel;
import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawFrameLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedConstraintLayout;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;
import com.velbeno.widget.selector.view.SelectShapeTextView;

public class CredentialReuseBindingImpl extends CredentialReuseBinding implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Maps the ids of the five views that have no bindings to slots 6 to 10 of the array that
     * mapBindings returns; slots 0 to 5 hold the root, the content layout, the option rows and the
     * check boxes.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @NonNull
    public final WatchDispatchDrawFrameLayout rootLayout;
    @NonNull
    public final KwaiFixedConstraintLayout contentLayout;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    /**
     * Has source id 1 and is set on newOptionLayout; secondaryClickListener below has id 2 and is
     * set on reuseOptionLayout.
     */
    @Nullable
    public final View.OnClickListener primaryClickListener;
    @Nullable
    public final View.OnClickListener secondaryClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 8.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds.put(ViewIds.firstDivider, 6);
        viewsWithIds.put(ViewIds.secondDivider, 7);
        viewsWithIds.put(ViewIds.hintText, 8);
        viewsWithIds.put(ViewIds.spacerView, 9);
        viewsWithIds.put(ViewIds.confirmButton, 10);
    }


    public CredentialReuseBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 is the number of view slots, 0 to 10, that the other constructor reads.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, includedLayouts, viewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CredentialReuseViewModel credentialReuseViewModel;
        // When PatchProxy handles the click it returns true, and the routing below is skipped.
        if (PatchProxy.isSupport(CredentialReuseBindingImpl.class)
                && PatchProxy.applyVoidTwoRefs(sourceId, view, this, CredentialReuseBindingImpl.class, "6")) {
            return;
        }
        // sourceId 2 (reuseOptionLayout) calls selectReuseMode and sourceId 1 (newOptionLayout)
        // calls selectNewMode; any other id, or a null model, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2 && ((credentialReuseViewModel = this.viewModel) != null)) {
                credentialReuseViewModel.selectReuseMode();
                return;
            }
            return;
        }
        CredentialReuseViewModel currentViewModel = this.viewModel;
        boolean hasViewModel = currentViewModel != null;

        if (hasViewModel) {
            currentViewModel.selectNewMode();
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (PatchProxy.isSupport(CredentialReuseBindingImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, value, this, CredentialReuseBindingImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Any other variable id returns false, which tells the caller this layout lacks that
        // variable.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CredentialReuseViewModel) value);
        } else {
            return false;
        }
        return true;
    }


    @Override
    public void setViewModel(@Nullable CredentialReuseViewModel credentialReuseViewModel) {
        if (PatchProxy.applyVoidOneRefs(credentialReuseViewModel, this, CredentialReuseBindingImpl.class, "3")) {
            return;
        }
        // Bit 4 makes the next pass re-read and re-register both LiveData values from the new
        // model; requestRebind schedules that pass.
        this.viewModel = credentialReuseViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (PatchProxy.isSupport(CredentialReuseBindingImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, obj, fieldId, this, CredentialReuseBindingImpl.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the reuse-selected
        // LiveData and 1 is the new-selected one; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onSecondOptionChanged((MutableLiveData) obj, fieldId);
        }
        return onFirstOptionChanged((MutableLiveData) obj, fieldId);
    }

    public final boolean onSecondOptionChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // LiveData updates arrive with _all; bit 2 causes only firstCheckBox to be rebound.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onFirstOptionChanged(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Bit 1 belongs to the reuse-selected LiveData, so only secondCheckBox is rebound.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, CredentialReuseBindingImpl.class, "5")) {
            return;
        }
        long flags;
        // Reads and clears the flags in one locked step, so a bit that another thread sets during
        // binding stays pending for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CredentialReuseViewModel credentialReuseViewModel = this.viewModel;
        boolean secondChecked = false;
        boolean firstChecked = false;
        // Mask 13 is bits 8, 4 and 1, and mask 14 is bits 8, 4 and 2. For example, a
        // reuse-selected update sets 1, so 1 & 14 is 0 and the new-selected value is not read.
        if ((flags & 15) != 0) {
            if ((flags & 13) != 0) {
                LiveData reuseCheckedData = credentialReuseViewModel != null
                        ? credentialReuseViewModel.getReuseSelected() : null;
                // Points observer slot 0 at this model's LiveData, or clears the slot for a null
                // model, so later updates reach onFieldChange.
                updateLiveDataRegistration(0, reuseCheckedData);
                // safeUnbox turns a null value or a missing LiveData into false.
                secondChecked = ViewDataBinding.safeUnbox(
                        reuseCheckedData != null ? (Boolean) reuseCheckedData.getValue() : null);
            }
            if ((flags & 14) != 0) {
                LiveData newCheckedData = credentialReuseViewModel != null
                        ? credentialReuseViewModel.getNewSelected() : null;
                updateLiveDataRegistration(1, newCheckedData);
                firstChecked = ViewDataBinding.safeUnbox(
                        newCheckedData != null ? (Boolean) newCheckedData.getValue() : null);
            }
        }
        // Listeners are attached only on a full refresh, such as the one invalidateAll requests.
        if ((flags & 8) != 0) {
            this.reuseOptionLayout.setOnClickListener(this.secondaryClickListener);
            this.newOptionLayout.setOnClickListener(this.primaryClickListener);
        }
        // firstCheckBox shows the new-selected value, and secondCheckBox shows the reuse-selected
        // one.
        if ((flags & 14) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, firstChecked);
        }
        if ((flags & 13) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, secondChecked);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, CredentialReuseBindingImpl.class, "1")) {
            return;
        }
        synchronized (this) {
            // Assigns 8 instead of ORing it in, because bit 8 alone passes both masks 13 and 14
            // and so rebinds everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }


    public CredentialReuseBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 is the count of observed local fields and matches slots 0 and 1 used in
        // executeBindings.
        super(dataBindingComponent, view, 2, (View) objArr[9], (SelectShapeTextView) objArr[10],
                (SelectShapeLinearLayout) objArr[4], (SelectShapeLinearLayout) objArr[2],
                (TextView) objArr[8], (View) objArr[6], (View) objArr[7]);
        // Clears each mapped view's tag now that a field holds the view.
        this.reuseOptionLayout.setTag(null);
        this.newOptionLayout.setTag(null);
        this.rootLayout = (WatchDispatchDrawFrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (KwaiFixedConstraintLayout) objArr[1];
        this.contentLayout.setTag(null);
        this.firstCheckBox = (CheckBox) objArr[3];
        this.firstCheckBox.setTag(null);
        this.secondCheckBox = (CheckBox) objArr[5];
        this.secondCheckBox.setTag(null);
        setRootTag(view);
        this.primaryClickListener = new OnClickListener(this, 1);
        this.secondaryClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }
}
