/*
 * Label-row binding that locates its container, text and icon views and stores a ConfigItem model
 * but binds no values. It observes no LiveData, and its rebinding pass only clears the pending
 * bits, so the views keep whatever the layout or other code puts in them.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import merchant.message.ConfigItem;

public class LabelItemBinding extends LabelItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sSparseIncludes;

    /**
     * Bit 0x2 marks a full rebind from invalidateAll; the initial -1 keeps hasPendingBindings true
     * until the first pass clears it.
     */
    public long dirtyFlags = -1L;


    static {
        sIncludes = null;
        // The text and icon views are found by id into slots 1 and 2; slot 0 is the root
        // container.
        sSparseIncludes = new SparseIntArray();
        sSparseIncludes.put(ViewIds.labelTextView, 1);
        sSparseIncludes.put(ViewIds.iconView, 2);
    }

    public LabelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sSparseIncludes));
    }

    public LabelItemBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[0]);
        this.labelContainer.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the pass that clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, LabelItemBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(LabelItemBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, LabelItemBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        if (BR.labelModel == variableId) {
            setLabelModel((ConfigItem) variable);
        } else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabelModel(@Nullable ConfigItem labelModel) {

        // Only stores the model: no dirty bit is set and no rebind is requested, so no view
        // changes on this call.
        this.labelModel = labelModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view reads the model here; the pass only resets dirtyFlags, which makes
            // hasPendingBindings false.
            this.dirtyFlags = 0;
        }
    }
}
