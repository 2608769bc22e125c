/*
 * Shows one SelectShopBean as a row with an avatar image, a name and an id label inside a
 * LinearLayout. setSelectShop stores the bean and sets a dirty bit. executeBindings then takes the
 * bits under lock and writes all three views together from the bean's fields. No observable fields
 * are watched, so the views change only when a new bean is set or everything is invalidated.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.account2.BindingVariables;
import adapter.ImageBindingAdapter;

public class SelectShopItemBinding extends SelectShopBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both arrays are null, so all four views are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final KwaiImageView avatarImage;
    /**
     * Bit 1 means a new bean was set and bit 2 a full refresh; both feed the single mask 3 in
     * executeBindings.
     */
    public long dirtyFlags;
    @NonNull
    public final TextView idText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rootLayout;

    public SelectShopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: index 0 is the root layout, 1 the avatar, 2 the name and 3 the id text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public SelectShopItemBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Zero observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.avatarImage = (KwaiImageView) objArr[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) objArr[2];
        this.nameText.setTag(null);
        this.idText = (TextView) objArr[3];
        this.idText.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, SelectShopItemBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 2 alone triggers a full rewrite, since mask 3 covers it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(SelectShopItemBinding.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(variableId), variable, this, SelectShopItemBinding.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return ((Boolean) proxyResult).booleanValue();
            }
        }
        // Returns false for any variable other than selectShop; a value of the wrong type fails on
        // the cast.
        if (BindingVariables.selectShop != variableId) {
            return false;
        }
        setSelectShop((SelectShopBean) variable);
        return true;
    }

    @Override // account.binding.SelectShopBinding
    public void setSelectShop(@Nullable SelectShopBean selectShop) {
        if (PatchProxy.applyVoidOneRefs(selectShop, this, SelectShopItemBinding.class, "3")) {
            return;
        }
        this.selectShop = selectShop;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingVariables.selectShop);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No ObservableField or LiveData is registered, so there are no field changes to react to.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String headUrl;
        String userId;
        if (PatchProxy.applyVoid(null, this, SelectShopItemBinding.class, "4")) {
            return;
        }
        String name = null;
        long presentFlags;
        // The flags are copied and cleared under the lock, so changes arriving mid-rebind set bits
        // for the next pass.
        synchronized (this) {
            presentFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectShopBean selectShopBean = this.selectShop;
        String idLabel = null;
        // If bit 1 or 2 is set, the bean is read. Both bits share one mask, so the avatar, name
        // and id are rewritten together.
        if ((3 & presentFlags) != 0) {
            if (selectShopBean != null) {
                headUrl = selectShopBean.mHeadUrl;
                name = selectShopBean.mName;
                userId = selectShopBean.mUserId;
            } else {
                headUrl = null;
                userId = null;
            }
            // Java string concatenation renders a null userId as the text null, so a missing bean
            // or id gives "ID：null" rather than an empty label.
            idLabel = "ID：" + userId;
        } else {
            headUrl = null;
        }
        if ((presentFlags & 3) != 0) {
            ImageBindingAdapter.bindImageUrl(this.avatarImage, headUrl);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.idText, idLabel);
        }
    }
}
