/*
 * Binds a SidebarEntryModel to a sidebar entry layout: the model's name becomes the title text,
 * and its red-dot flag switches the red dot view between VISIBLE and GONE. setEntryModel and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and writes the views. The view references it fills in
 * are held by SidebarEntryBinding.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;

import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.widget.selector.view.SelectShapeView;

public class ConstraintSidebarEntryBinding extends SidebarEntryBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 5 of the mapped view array are found by view id; slots 0 to 2 (root, title,
        // red dot) come from the layout's binding tags, and the constructor's casts depend on this
        // numbering.
        sViewsWithIds.put(ViewIds.contentLayout, 3);
        sViewsWithIds.put(ViewIds.nameText, 4);
        sViewsWithIds.put(ViewIds.iconView, 5);
    }
    /**
     * Bit 0x1 marks a new entry model and bit 0x2 a full invalidation; starting at -1 sets every
     * bit, so pending work is reported even before the constructor's invalidateAll narrows it to
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintSidebarEntryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root and 1 to 5 are the child views; the filled array is
        // handed to the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ConstraintSidebarEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: the model is read with plain getters, so onFieldChange never
        // has work to do.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (SelectShapeView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root and the two tag-mapped views have their tags cleared once mapping has used
        // them; the id-found views are left as they are.
        this.rootLayout.setTag(null);
        this.redDotView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write both views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy call reports that it handled the call, the method returns without
        // touching the flags.
        if (PatchProxy.applyVoid(null, this, ConstraintSidebarEntryBinding.class, "1")) {
            return;
        }
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 bit is replaced, and 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        if (PatchProxy.isSupport(ConstraintSidebarEntryBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, ConstraintSidebarEntryBinding.class, "2");
            // Any result other than the PatchProxyResult.class sentinel is taken as the answer.
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        boolean variableSet = true;
        // Only the entryModel variable is known; any other id returns false so the caller sees it
        // was not applied.
        if (BR.entryModel == variableId) {
            setEntryModel((SidebarEntryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntryModel(@Nullable SidebarEntryModel EntryModel) {
        if (PatchProxy.applyVoidOneRefs(EntryModel, this, ConstraintSidebarEntryBinding.class, "3")) {
            return;
        }
        // The field is written before the flag, so the next executeBindings, which reads
        // this.entryModel after taking the flags, sees the new model; null is allowed and clears
        // the views.
        this.entryModel = EntryModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entryModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, ConstraintSidebarEntryBinding.class, "4")) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset together under the lock, so a setEntryModel arriving during
            // binding sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int entryModelRedDotViewVISIBLEViewGONE = 0;
        boolean entryModelRedDot = false;
        String entryModelName = null;
        SidebarEntryModel entryModel = this.entryModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults stay: red dot false and name null, so the red dot
                // becomes GONE and the title text is cleared.
                if (entryModel != null) {
                    entryModelRedDot = entryModel.getRedDot();
                    entryModelName = entryModel.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(entryModelRedDot) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                    // For example, getRedDot() true gives View.VISIBLE, and false gives View.GONE.
                    entryModelRedDotViewVISIBLEViewGONE = ((entryModelRedDot) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.redDotView.setVisibility(entryModelRedDotViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, entryModelName);
        }
    }
}
