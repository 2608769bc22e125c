/*
 * Builds the about binding from an inflated root: mapBindings fills a two-slot array with the root
 * and the content container, the constructor hands the container to the base class and marks
 * everything dirty, and setViewModel only records the model and requests a rebind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import about.AboutViewModel;
import app.resource.ids.BR;
import app.resource.ids.ViewIds;

/**
 * Binding of activity_about: the root and the content_layout the rows go into. The layout has no
 * expressions; the view model is only held.
 */
public class AboutBindingImpl extends AboutBinding {

    /**
     * Slot 1 of the mapped array is the content container and slot 0 is the root, hence the two
     * slots asked for.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.content_layout, 1);
    }

    /**
     * Starts with all bits set, so bindings count as pending until invalidateAll narrows it; 0x1
     * marks a new view model, 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;

    public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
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
        // Any other id returns false, telling the caller the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((AboutViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AboutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
            // With no expressions nothing is written to views; a pass only clears the flags, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
