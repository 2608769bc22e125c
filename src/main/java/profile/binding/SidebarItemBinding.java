/*
 * Binds an AccountItemViewModel to a sidebar item: the PageConfig held in the view model's
 * itemLiveData drives the title, a fallback text, an avatar image URL and which icons are shown,
 * and clicks are routed back to view model methods. Three dirty bits in mDirtyFlags record a
 * LiveData value change (0x1), a new view model (0x2) and a full invalidation (0x4).
 * executeBindings reads and clears these bits under the lock. Five OnClickListener instances carry
 * fixed source ids that _internalCallbackOnClick maps to actions, reading the view model only at
 * click time.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.ImageBindingAdapter;
import app.userprofile.PageConfig;
import app.resource.ids.BR;
import app.merchant.profile.AccountItemViewModel;

import com.kuaishou.biz_profile.generated.callback.OnClickListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

public class SidebarItemBinding extends ProfileSidebarBaseBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, all seven mapped slots come from the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;

    @Nullable
    public final View.OnClickListener callbackItemClick;

    @Nullable
    public final View.OnClickListener callbackEntryClick;

    @Nullable
    public final View.OnClickListener callbackActionClick;

    @Nullable
    public final View.OnClickListener callbackContainerClick;

    @Nullable
    public final View.OnClickListener callbackDismissClick;

    public SidebarItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root RelativeLayout, 3 the container, and the rest go to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public SidebarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 is the view model's itemLiveData, registered in
        // executeBindings and reported back through onFieldChange.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (KwaiImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
        );
        this.fallbackText.setTag(null);
        this.menuIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (LinearLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        callbackItemClick = new OnClickListener(this, 4);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 dismiss
        // (root), 2 entry (avatar), 3 container, 4 item (menu icon), 5 action (action icon).
        callbackEntryClick = new OnClickListener(this, 2);
        callbackActionClick = new OnClickListener(this, 5);
        callbackContainerClick = new OnClickListener(this, 3);
        callbackDismissClick = new OnClickListener(this, 1);
        // Sets bit 0x4, the only bit that installs the four view click listeners in
        // executeBindings, so they are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, SidebarItemBinding.class, "1")) {
            return;
        }
        synchronized(this) {
                // Assignment replaces any pending 0x1 or 0x2 bit; 0x4 alone still passes the 0x7
                // mask, so the whole item is re-read.
                mDirtyFlags = 0x4L;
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
        if (PatchProxy.isSupport(SidebarItemBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, SidebarItemBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (boolean)result;
            }
        }
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AccountItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountItemViewModel ViewModel) {
        if (PatchProxy.applyVoidOneRefs(ViewModel, this, SidebarItemBinding.class, "3")) {
            return;
        }
        // A new view model, or null, sets bit 0x2; the next pass re-registers slot 0 on its
        // itemLiveData, so the old LiveData is no longer observed.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(SidebarItemBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, SidebarItemBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // Local field 0 is the only observed field; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelLiveDataChange((MutableLiveData<PageConfig>) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelLiveDataChange(MutableLiveData<PageConfig> ViewModelLiveData, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1 and returns true, which asks for a
        // rebind; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        String viewModelItemAvatar = null;
        if (PatchProxy.applyVoid(null, this, SidebarItemBinding.class, "5")) {
            return;
        }
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountItemViewModel viewModel = this.viewModel;
        int fallbackTextVisibility = 0;
        // 0x7 covers all three reasons to re-read the item: a LiveData change, a new view model or
        // a full invalidation.
        long itemDirtyFlags = dirtyFlags & 0x7L;
        String viewModelItemTitle;
        int actionIconVisibility;
        int menuIconVisibility;
        boolean viewModelItemActionEnabled;
        int avatarImageVisibility;

        if (itemDirtyFlags != 0L) {
            LiveData viewModelItemLiveData;
            if (viewModel != null) {
                viewModelItemLiveData = viewModel.itemLiveData;
            } else {
                viewModelItemLiveData = null;
            }
            // Runs on every re-read so observation follows the current view model; a null LiveData
            // ends observation of slot 0. LiveData updates reach the binding only while a
            // lifecycle owner is set on it.
            updateLiveDataRegistration(0, viewModelItemLiveData);
            PageConfig viewModelItem;
            if (viewModelItemLiveData != null) {
                // The value is read now; a later change arrives through onViewModelLiveDataChange
                // and sets bit 0x1.
                viewModelItem = (PageConfig) viewModelItemLiveData.getValue();
            } else {
                viewModelItem = null;
            }
            boolean viewModelItemShowMenuIcon;
            boolean viewModelItemShowAvatar;
            if (viewModelItem != null) {
                viewModelItemActionEnabled = viewModelItem.noRetry;
                viewModelItemShowMenuIcon = viewModelItem.silent;
                viewModelItemShowAvatar = viewModelItem.forceReload;
                viewModelItemAvatar = viewModelItem.label;
                viewModelItemTitle = viewModelItem.key;
            } else {
                // A null view model, null LiveData or null value all fall back to false flags and
                // null strings, so the action icon, menu icon and avatar become GONE and the
                // fallback text shows empty.
                viewModelItemTitle = null;
                viewModelItemAvatar = null;
                viewModelItemActionEnabled = false;
                viewModelItemShowMenuIcon = false;
                viewModelItemShowAvatar = false;
            }
            if (itemDirtyFlags != 0L) {
                dirtyFlags |= viewModelItemActionEnabled ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= viewModelItemShowMenuIcon ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                if (viewModelItemShowAvatar) {
                    dirtyFlags |= 0x40L | 0x100L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L;
                }
            }
            // Worked case: noRetry true, silent false and forceReload true give the action icon
            // VISIBLE, the menu icon GONE, the avatar VISIBLE and the fallback text GONE.
            actionIconVisibility = viewModelItemActionEnabled ? View.VISIBLE : View.GONE;
            menuIconVisibility = viewModelItemShowMenuIcon ? View.VISIBLE : View.GONE;
            // the text stands in for the avatar image when no image is shown
            fallbackTextVisibility = viewModelItemShowAvatar ? View.GONE : View.VISIBLE;
            avatarImageVisibility = viewModelItemShowAvatar ? View.VISIBLE : View.GONE;
        } else {
            // Placeholders only: with no bit in 0x7 set, the view-writing block below is skipped
            // as well.
            viewModelItemTitle = null;
            menuIconVisibility = 0;
            avatarImageVisibility = 0;
            viewModelItemActionEnabled = false;
            actionIconVisibility = 0;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // label is both the fallback text and the avatar URL; forceReload decides which of the
            // two is visible.
            TextViewBindingAdapter.setText(this.fallbackText, viewModelItemAvatar);
            this.fallbackText.setVisibility(fallbackTextVisibility);
            this.menuIcon.setVisibility(menuIconVisibility);
            this.avatarImage.setVisibility(avatarImageVisibility);
            ImageBindingAdapter.bindUrl(this.avatarImage, viewModelItemAvatar);
            // The root gets the dismiss listener and is clickable only while noRetry is true; with
            // false the listener is still set but the view is made non-clickable.
            ViewBindingAdapter.setOnClick(rootLayout, callbackDismissClick, viewModelItemActionEnabled);
            this.actionIcon.setVisibility(actionIconVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelItemTitle);
        }
        // These listeners do not depend on the model, so they are set only on a full invalidation,
        // not on each model or LiveData change.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.menuIcon.setOnClickListener(callbackItemClick);
            this.avatarImage.setOnClickListener(callbackEntryClick);
            containerLayout.setOnClickListener(callbackContainerClick);
            this.actionIcon.setOnClickListener(callbackActionClick);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // If PatchProxy reports the click handled, none of the actions below runs.
        if (PatchProxy.isSupport(SidebarItemBinding.class) && PatchProxy.applyVoidTwoRefs(sourceId, callbackArg_0,this, SidebarItemBinding.class, "6")) {
            return;
        }
        switch(sourceId) {
            // Root click (dismiss): reachable only while the root is clickable, which requires
            // noRetry to be true.
            case 1: {
                boolean viewModelItemEnable = false;
                AccountItemViewModel viewModel = this.viewModel;
                viewModelItemEnable = (viewModel != null);
                // Each case checks for a null view model at click time, so a click after
                // setViewModel(null) does nothing.
                if (viewModelItemEnable) {
                    viewModel.openAccountSecurity(false);
                }
                break;
            }
            case 2: {
                boolean viewModelItemEnable1 = false;
                AccountItemViewModel viewModel1 = this.viewModel;
                viewModelItemEnable1 = (viewModel1 != null);
                if (viewModelItemEnable1) {
                    LiveData viewModelItemLiveData = viewModel1.itemLiveData;
                    if (viewModelItemLiveData != null) {
                        // The label comes from the LiveData's value at click time, not from the
                        // last bound value; a null LiveData or value skips the call.
                        PageConfig viewModelItem = (PageConfig) viewModelItemLiveData.getValue();
                        if (viewModelItem != null) {
                            viewModel1.openMediaDetail(viewModelItem.label);
                        }
                    }
                }
                break;
            }
            case 3: {
                boolean viewModelItemEnable2 = false;
                AccountItemViewModel viewModel2 = this.viewModel;
                viewModelItemEnable2 = (viewModel2 != null);
                if (viewModelItemEnable2) {
                    // Container and menu icon clicks (ids 3 and 4) both copy the account info.
                    viewModel2.copyAccountInfo();
                }
                break;
            }
            case 4: {
                boolean viewModelItemEnable3 = false;
                AccountItemViewModel viewModel3 = this.viewModel;
                viewModelItemEnable3 = (viewModel3 != null);
                if (viewModelItemEnable3) {
                    viewModel3.copyAccountInfo();
                }
                break;
            }
            case 5: {
                boolean viewModelItemEnable4 = false;
                AccountItemViewModel viewModel4 = this.viewModel;
                viewModelItemEnable4 = (viewModel4 != null);
                if (viewModelItemEnable4) {
                    // The action icon click does the same as the root click; it is not gated by
                    // clickable, but the icon is only VISIBLE while noRetry is true.
                    viewModel4.openAccountSecurity(false);
                }
                break;
            }
        }
    }
}
