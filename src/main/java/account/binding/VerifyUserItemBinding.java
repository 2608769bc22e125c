/*
 * Binds a VerifyUserItem to a selectable user row. The check box follows the item's checked
 * ObservableField, and the name text shows the shop name from its VerifyUserInfo. Setters and the
 * field callback only set dirty bits under lock and request a rebind. executeBindings takes those
 * bits and refreshes the check box on any change, but the name only when the item was replaced or
 * everything was invalidated. The avatar, badge and tag list are found by id and exposed through
 * UserInfoBinding but not written here.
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

import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;
import com.kuaishou.merchant.core.baseview.TagListView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;
import com.velbeno.widget.selector.view.SelectShapeConstraintLayout;

import app.account2.BindingVariables;
import app.account2.ViewIds;
import cn.lorverel.VerifyUserItem;

public class VerifyUserItemBinding extends UserInfoBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Built in the static block so the badge, avatar and tag list are found by view id at indexes
     * 3, 4 and 5; the root, check box and name text come from tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the checked field changed, bit 2 the view model was replaced, and bit 4 a full
     * refresh. The value is -1 until invalidateAll first runs.
     */
    public long dirtyFlags;
    @NonNull
    public final SelectShapeConstraintLayout rootLayout;

    public VerifyUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the check box, 2 the name, 3 the badge, 4 the avatar and 5
        // the tag list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public VerifyUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Maps slots into the parent's argument order: avatar 4, check box 1, badge 3, name 2, tag
        // list 5. The 1 is one observed local field, slot 0 for checked.
        super(bindingComponent, root, 1, (KwaiFixedSimpleDraweeView) objArr[4], (CheckBox) objArr[1], (KwaiFixedSimpleDraweeView) objArr[3], (TextView) objArr[2], (TagListView) objArr[5]);
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.rootLayout = (SelectShapeConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, VerifyUserItemBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 4 alone is enough because it falls in both mask 7 and mask 6, so the check box
            // and the name are both rewritten.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(VerifyUserItemBinding.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(variableId), variable, this, VerifyUserItemBinding.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((VerifyUserItem) variable);
        return true;
    }

    @Override // account.binding.UserInfoBinding
    public void setViewModel(@Nullable VerifyUserItem viewModel) {
        if (PatchProxy.applyVoidOneRefs(viewModel, this, VerifyUserItemBinding.class, "3")) {
            return;
        }
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in masks 7 and 6, so a new item refreshes both the check box and the name.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(VerifyUserItemBinding.class)) {
            Object proxyResult = PatchProxy.applyThreeRefs(Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId), this, VerifyUserItemBinding.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        // Slot 0 is the only observed field and is registered in executeBindings; any other slot
        // is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSelected((ObservableField) object, fieldId);
    }

    public final boolean onChangeSelected(ObservableField<Boolean> observableField, int fieldId) {
        // Only a whole-object notice counts. Other property ids return false without marking the
        // binding dirty.
        if (fieldId != BindingVariables.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        boolean checked;
        ObservableField<Boolean> observableField;
        if (PatchProxy.applyVoid(null, this, VerifyUserItemBinding.class, "5")) {
            return;
        }
        String shopName = null;
        long presentFlags;
        synchronized (this) {
            // The flags are copied and cleared under one lock, so changes arriving mid-rebind set
            // bits for the next pass.
            presentFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VerifyUserItem verifyUserItem = this.viewModel;
        // Any pending bit makes the checked value be read again. Example: with dirtyFlags 1, slot
        // 0 is registered again and the box is reset, and since 6 & 1 is 0 the name text is
        // untouched.
        if ((7 & presentFlags) != 0) {
            if (verifyUserItem != null) {
                observableField = verifyUserItem.getChecked();
            } else {
                observableField = null;
            }
            // Moves the listener to the current item's field; a null item passes null and drops
            // the old registration.
            updateRegistration(0, observableField);
            // safeUnbox maps a null field or a null value to false, leaving the box unchecked.
            checked = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
            if ((presentFlags & 6) != 0) {
                // Bit 2 or 4 means the item changed or a full refresh, so the shop name is read
                // again. A null item or null info leaves it null and clears the text.
                VerifyUserInfo userInfo = verifyUserItem != null ? verifyUserItem.getUserInfo() : null;
                if (userInfo != null) {
                    shopName = userInfo.getShopName();
                }
            }
        } else {
            checked = false;
        }
        if ((presentFlags & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((presentFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameText, shopName);
        }
    }

    static {
        // Runs at class load, before any constructor passes sViewsWithIds to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.badgeImage, 3);
        sViewsWithIds.put(ViewIds.avatarImage, 4);
        sViewsWithIds.put(ViewIds.tagList, 5);
    }
}
