/*
 * Binds a VerifyInfoViewModel to a user tag row, writing only the shop name from the model's
 * VerifyUserInfo into the name text. The avatar, badge and tag list views are located and exposed
 * through UserTagBinding but never written here. Setting the model or invalidating sets a dirty
 * bit under lock and requests a rebind, and executeBindings then reads the model once. No fields
 * are observed, so later changes inside the model reach the view only when setViewModel or
 * invalidateAll runs again.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kuaishou.biz_account.verifysubaccount.network.model.VerifyUserInfo;
import com.kuaishou.merchant.core.baseview.TagListView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;
import com.velbeno.widget.selector.view.SelectShapeConstraintLayout;

import app.account2.BindingVariables;
import app.account2.ViewIds;
import cn.lorverel.VerifyInfoViewModel;

public class UserTagItemBinding extends UserTagBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block: the badge, avatar and tag list are found by view id at indexes
     * 2, 3 and 4, while the root and name text come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a new view model and bit 2 a full refresh; mask 3 covers both.
     */
    public long dirtyFlags;
    @NonNull
    public final SelectShapeConstraintLayout rootLayout;

    public UserTagItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the name text, 2 the badge, 3 the avatar and 4 the tag
        // list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public UserTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Reorders the array into the parent's argument order: avatar 3, badge 2, name 1, tag list
        // 4. The 0 means no observed local fields.
        super(bindingComponent, root, 0, (KwaiFixedSimpleDraweeView) objArr[3], (KwaiFixedSimpleDraweeView) objArr[2], (TextView) objArr[1], (TagListView) objArr[4]);
        this.dirtyFlags = -1L;
        // Only the name text and the root are cleared here; the other three views are found by id.
        this.nameText.setTag(null);
        this.rootLayout = (SelectShapeConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, UserTagItemBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 2 alone forces the name text to be rewritten.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(UserTagItemBinding.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(variableId), variable, this, UserTagItemBinding.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        // Only viewModel is accepted. Other ids return false, and a value of the wrong type fails
        // on the cast.
        if (BindingVariables.viewModel != variableId) {
            return false;
        }
        setViewModel((VerifyInfoViewModel) variable);
        return true;
    }

    @Override // account.binding.UserTagBinding
    public void setViewModel(@Nullable VerifyInfoViewModel viewModel) {
        if (PatchProxy.applyVoidOneRefs(viewModel, this, UserTagItemBinding.class, "3")) {
            return;
        }
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, UserTagItemBinding.class, "4")) {
            return;
        }
        long presentFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so changes made during the
            // rebind wait for the next pass.
            presentFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String shopName = null;
        VerifyInfoViewModel verifyInfoViewModel = this.viewModel;
        if ((3 & presentFlags) != 0) {
            // A null model or a null VerifyUserInfo leaves shopName null, which clears the name
            // text.
            VerifyUserInfo verifyUserInfo = verifyInfoViewModel != null ? verifyInfoViewModel.getVerifyUserInfo() : null;
            if (verifyUserInfo != null) {
                shopName = verifyUserInfo.getShopName();
            }
        }
        if ((presentFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, shopName);
        }
    }

    static {
        // Runs once at class load, before any constructor passes sViewsWithIds to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.badgeImage, 2);
        sViewsWithIds.put(ViewIds.avatarImage, 3);
        sViewsWithIds.put(ViewIds.tagList, 4);
    }
}
