/*
 * Binds a row layout whose TextView, when clicked, calls ProfileAction.confirmLogout. The
 * constructor looks up four views, gives the content LinearLayout and the empty view to
 * ContainerViewBinding, creates one click callback with source id 1, and marks the binding dirty.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind. executeBindings swaps out the
 * dirty bits and attaches the click listener only when bit 0x2, which invalidateAll sets, is
 * present. The stored view model is not read when a click is handled.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;
import app.shop.setting.ProfileAction;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ProfileItemBindingImpl extends ContainerViewBinding implements com.kuaishou.biz_profile.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 and 3 are fixed by id. Slots 0 and 1, the root and the TextView, are filled by
        // mapBindings from the views' tags.
        sViewsWithIds.put(ViewIds.emptyView, 2);
        sViewsWithIds.put(ViewIds.contentLayout, 3);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2L.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public ProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, ProfileItemBindingImpl.class, "1")) {
            return;
        }
        synchronized(this) {
                // Bit 0x2 asks for the one-time view setup; bit 0x1, set by setViewModel, marks a
                // model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(ProfileItemBindingImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, ProfileItemBindingImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.shop.setting.ProfileAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.shop.setting.ProfileAction Viewmodel) {
        if (PatchProxy.applyVoidOneRefs(Viewmodel, this, ProfileItemBindingImpl.class, "3")) {
            return;
        }
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, so the listener is still attached on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.viewModel are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, ProfileItemBindingImpl.class, "4")) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any bit set during the pass for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the first bind, setViewModel leaves dirtyFlags at 0x1, and 0x1 & 0x2 is
        // 0, so that pass touches no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // If the patch hook reports that it handled the click, confirmLogout is not called.
        if (PatchProxy.isSupport(ProfileItemBindingImpl.class) && PatchProxy.applyVoidTwoRefs(sourceId, callbackArg_0, this, ProfileItemBindingImpl.class, "5")) {
            return;
        }
        // sourceId and the clicked view are ignored, so every click that reaches here triggers the
        // same logout confirmation.
        ProfileAction.confirmLogout();
    }
}
