/*
 * Binds a layout whose root is a LinearLayout plus one untagged view found by id, and accepts an
 * AccountInfoViewModel through setVariable or setViewModel. The constructors locate the views,
 * clear the root tag and call invalidateAll, which sets bit 0x2 and requests a rebind.
 * executeBindings then only clears the flags, since no view here reads from the model.
 * hasPendingBindings reports whether that flag word is non-zero.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.merchant.profile.AccountInfoViewModel;
import app.resource.ids.BR;
import app.resource.ids.ViewIds;

public class FeedbackBarBinding extends FeedbackBindingBase {

    // region IncludeBlock
    @Nullable
    public final static ViewDataBinding.IncludedLayouts includes = null;
    // endregion
    // region SparseIntArray
    @Nullable
    public final static SparseIntArray viewIds = new SparseIntArray();
    static {
            // content_layout carries no binding tag, so this entry tells mapBindings to put it in
            // slot 1 of the two-slot array; slot 0 holds the tagged root.
            viewIds.put(ViewIds.content_layout, 1);
    }
    // endregion
    // region DataMember
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Starting at -1 (all bits set) keeps hasPendingBindings true until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1L;
    // endregion

    // region BINDING_ALL
    public FeedbackBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    public FeedbackBarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                    , (LinearLayout) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // endregion
    // region MEMBER_FUNCTIONS
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // endregion
    // region INVALIDATE_ALL
    @Override
    public void invalidateAll() {
        // When PatchProxy.applyVoid returns true the method ends here: no flag is set and no
        // rebind is requested.
        if (PatchProxy.applyVoid(null, this, FeedbackBarBinding.class, "1")) {
            return;
        }
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // endregion
    // region VARIABLE
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(FeedbackBarBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedbackBarBinding.class, "2");
            // PatchProxyResult.class marks an unhandled call; any other result is returned as the
            // Boolean answer and the local lookup is skipped.
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only BR.accountInfo is accepted; any other id returns false, so the caller knows the
        // variable is not part of this layout.
        if (BR.accountInfo == variableId) {
            setViewModel((AccountInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // endregion

    // region SETTER
    @Override
    public void setViewModel(@Nullable AccountInfoViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so assigning a model does not by itself
        // make hasPendingBindings true.
        this.viewModel = ViewModel;
    }
    // endregion

    // region OTHERS
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no local fields (count 0), so every change notification is
        // reported as not relevant.
        return false;
    }
    // endregion
}
