/*
 * Binds a UserInfoViewModel to a user row. The avatar and name come from the model's userInfo
 * LiveData, the right action uses a listener the model supplies, and the left action routes clicks
 * back to onLeftActionClick. Changes set bits in dirtyFlags (1 for the userInfo LiveData, 2 for
 * the view model, 4 for a full refresh), and executeBindings reads and clears them to update only
 * the affected views.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account2.BindingVariables;
import com.kuaishou.biz_account.generated.callback.OnClickListener;
import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import image.ImageBindingAdapter;
import userinfo.UserInfoViewModel;

public class UserInfoItemBindingImpl extends UserInfoItemBinding implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * No views are mapped by id; mapBindings fills all five slots, 0 to 4, by itself.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Has source id 1 and is attached to leftActionView on a full refresh.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;


    public UserInfoItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked because clickListener is the only listener this binding creates.
        if (PatchProxy.isSupport(UserInfoItemBindingImpl.class)
                && PatchProxy.applyVoidTwoRefs(sourceId, view, this, UserInfoItemBindingImpl.class, "6")) {
            return;
        }
        UserInfoViewModel userInfoViewModel = this.viewModel;
        boolean hasViewModel = userInfoViewModel != null;
        if (hasViewModel) {
            userInfoViewModel.onLeftActionClick();
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (PatchProxy.isSupport(UserInfoItemBindingImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, obj, this, UserInfoItemBindingImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if (BindingVariables.viewModel == variableId) {
            setViewModel((UserInfoViewModel) obj);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable UserInfoViewModel userInfoViewModel) {
        if (PatchProxy.applyVoidOneRefs(userInfoViewModel, this, UserInfoItemBindingImpl.class, "3")) {
            return;
        }
        this.viewModel = userInfoViewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the right-action listener and re-register the
            // userInfo LiveData from the new model.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (PatchProxy.isSupport(UserInfoItemBindingImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, obj, fieldId, this, UserInfoItemBindingImpl.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Only slot 0, the userInfo LiveData, is observed; any other slot is not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onUserInfoChanged((MutableLiveData) obj, fieldId);
    }


    @Override
    public void executeBindings() {
        View.OnClickListener onClickListener = null;
        if (PatchProxy.applyVoid(null, this, UserInfoItemBindingImpl.class, "5")) {
            return;
        }
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel userInfoViewModel = this.viewModel;
        // Mask 7 covers all three bits, so any change re-reads user info, while mask 6 limits the
        // right-action listener to a model change or a full refresh. For example, a userInfo
        // update sets only 1, so 1 & 6 is 0 and the right listener stays as it was.
        long userInfoFlags = flags & 7;
        String headUrl = null;
        String name = null;
        if (userInfoFlags != 0) {
            // onClickListener stays null when the model is null, and that null then removes the
            // right action's listener.
            if ((flags & 6) != 0 && userInfoViewModel != null) {
                onClickListener = userInfoViewModel.getRightActionClickListener();
            } else {
                onClickListener = null;
            }
            LiveData userInfoData = userInfoViewModel != null ?
                    userInfoViewModel.userInfo : null;
            // Moves observer slot 0 to the current model's userInfo, or drops it when the model is
            // null.
            updateLiveDataRegistration(0, userInfoData);
            KSUserInfoBean userInfo =
                    userInfoData != null ? (KSUserInfoBean) userInfoData.getValue() : null;
            // A null bean leaves headUrl and name null, and both are still passed to the adapters
            // below.
            if (userInfo != null) {
                headUrl = userInfo.mHeadUrl;
                name = userInfo.mUserName;
            }

        }
        if ((flags & 4) != 0) {
            this.leftActionView.setOnClickListener(this.clickListener);
        }
        if ((flags & 6) != 0) {
            this.rightActionView.setOnClickListener(onClickListener);
        }
        if (userInfoFlags != 0) {
            ImageBindingAdapter.setImageUrl(this.avatarView, headUrl);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }


    public final boolean onUserInfoChanged(MutableLiveData<KSUserInfoBean> mutableLiveData, int fieldId) {
        // LiveData updates arrive with _all; they set bit 1, so the next pass reloads only the
        // avatar and the name.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, UserInfoItemBindingImpl.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 4 alone passes masks 7 and 6, so it rebinds both listeners, the avatar and the
            // name.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public UserInfoItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the count of observed local fields and matches slot 0; indexes 1 to 4 are the
        // avatar, name, left and right views.
        super(dataBindingComponent, view, 1, (TextView) objArr[3], (TextView) objArr[4], (KwaiImageView) objArr[1], (TextView) objArr[2]);
        this.leftActionView.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.rightActionView.setTag(null);
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(view);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
}
