/*
 * Concrete binding of the profile information layout. The constructor maps the root's views into
 * slots, hands the tag list to the base class and schedules a first rebind. Dirty flags track
 * pending work: bit 0x1 is set by a new view model and bit 0x2 by invalidateAll. executeBindings
 * has no expressions to run, so it only clears the flags. All flag reads and writes are
 * synchronized on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.kuaishou.merchant.core.baseview.TagListView;
import com.kuaishou.merchantshop.R;

import app.resource.ids.BR;
import profile.ProfileViewModel;

/**
 * Binding of the profile information page (fragment_merchant_info): slot 0 is the root, slot 1
 * the role tag list; the page's ProfileViewModel is held as the viewModel variable. The layout
 * has no binding expressions, so executeBindings only clears the flags.
 */
public class ProductCardBindingImpl extends ProductCardBaseBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the tag list's view id to slot 1, which the private constructor casts to
        // TagListView.
        sViewsWithIds.put(R.id.merchant_info_tag_list, 1);
    }

    /**
     * Nonzero from creation, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TagListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ProfileViewModel) variable);
            return true;
        }
        // Any variable id other than viewModel is declined with false.
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in 0x1 so a pending invalidateAll bit is kept; for example, 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
