/*
 * Binds a ProfileViewModel to a 39-view profile layout with Android data binding. Each of six
 * LiveData fields read from the view model has its own bit in mDirtyFlags, as do the view model
 * variable and a full invalidation. Setting the variable or a change to an observed LiveData sets
 * its bit and schedules a rebind. executeBindings then takes and clears the bits, re-reads only
 * the LiveData whose bits are set, and writes texts, image URLs, visibilities and listeners to the
 * views. Eight click listeners call back into _internalCallbackOnClick by source id, which
 * forwards each click to a view model action.
 */
package profilebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.resource.ids.BR;
import profile.binding.ProfileFragmentBinding;
import res.R;
import app.storage.UserBusinessDataBean;
import app.storage.UserBusinessModel;
import adapter.ImageBindingAdapter;

import java.util.List;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements com.kuaishou.biz_profile.generated.callback.OnClickListener.Listener {

    /**
     * Null because mapBindings is given no included layouts to resolve for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 20 through 38 of the bindings array that mapBindings fills.
     * Slots 0 through 19 are the views the layout tags for binding, which is why only those get
     * setTag(null) in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_guide_line, 20);
        sViewsWithIds.put(R.id.live_tag, 21);
        sViewsWithIds.put(R.id.live_status, 22);
        sViewsWithIds.put(R.id.shop_tag, 23);
        sViewsWithIds.put(R.id.shop_status, 24);
        sViewsWithIds.put(R.id.mall_tag, 25);
        sViewsWithIds.put(R.id.mall_status, 26);
        sViewsWithIds.put(R.id.public_tag_list, 27);
        sViewsWithIds.put(R.id.help_icon, 28);
        sViewsWithIds.put(R.id.location_divider, 29);
        sViewsWithIds.put(R.id.grade_icon, 30);
        sViewsWithIds.put(R.id.fans_guide_line, 31);
        sViewsWithIds.put(R.id.follow_guide_line, 32);
        sViewsWithIds.put(R.id.follow_total, 33);
        sViewsWithIds.put(R.id.fans_total, 34);
        sViewsWithIds.put(R.id.fans_label_guide_line, 35);
        sViewsWithIds.put(R.id.follow_label_guide_line, 36);
        sViewsWithIds.put(R.id.logout, 37);
        sViewsWithIds.put(R.id.advance, 38);
    }
    /**
     * Bits 0x1 to 0x20 belong to LiveData slots 0 to 5, 0x40 to the view model variable and 0x80
     * to a full invalidate. Bits from 0x100 up are only set on a local copy inside executeBindings
     * to pick branches. The starting value of -1 lasts only until the constructor's invalidateAll
     * replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    /**
     * Filled from slot 7; executeBindings loads the statusText LiveData value into it as an image
     * URL.
     */
    @NonNull
    public final com.velbeno.gifshow.image.KwaiImageView coverImageView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mClickListener7;
    @Nullable
    public final android.view.View.OnClickListener mClickListener8;
    @Nullable
    public final android.view.View.OnClickListener mClickListener1;
    @Nullable
    public final android.view.View.OnClickListener mClickListener5;
    @Nullable
    public final android.view.View.OnClickListener mClickListener6;
    @Nullable
    public final android.view.View.OnClickListener mClickListener3;
    @Nullable
    public final android.view.View.OnClickListener mClickListener4;
    @Nullable
    public final android.view.View.OnClickListener mClickListener2;

    /**
     * Asks mapBindings to fill a 39-slot array from the root view, then hands it to the
     * constructor below.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    public ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of local observable fields, matching registration slots 0 to 5 in
        // executeBindings and the cases in onFieldChange. The casts must follow the parameter
        // order of the superclass constructor, or views land in the wrong fields.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (com.velbeno.gifshow.image.KwaiImageView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (com.velbeno.gifshow.image.KwaiImageView) bindings[22]
            , (com.velbeno.widget.selector.view.SelectShapeLinearLayout) bindings[21]
            , (com.velbeno.widget.selector.view.SelectShapeTextView) bindings[23]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (com.velbeno.widget.selector.view.SelectShapeView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.velbeno.gifshow.image.KwaiImageView) bindings[25]
            , (com.velbeno.widget.selector.view.SelectShapeLinearLayout) bindings[24]
            , (com.velbeno.widget.selector.view.SelectShapeTextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.kuaishou.biz_profile.sidebar.ProfileTagListView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags the layout put on bound views so mapBindings could find them, leaving
        // the tags free for other use.
        this.followCountText.setTag(null);
        this.fansCountText.setTag(null);
        this.headerLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.dividerViewThree.setTag(null);
        this.nicknameText.setTag(null);
        this.followButton.setTag(null);
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.coverImageView = (com.velbeno.gifshow.image.KwaiImageView) bindings[7];
        this.coverImageView.setTag(null);
        this.introText.setTag(null);
        this.placeholderView.setTag(null);
        this.locationText.setTag(null);
        this.schoolText.setTag(null);
        this.statusLayout.setTag(null);
        this.verifiedIcon.setTag(null);
        this.badgeLayout.setTag(null);
        this.fansLabelText.setTag(null);
        this.followLabelText.setTag(null);
        this.likeCountText.setTag(null);
        this.vipIcon.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mClickListener7 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 7);
        mClickListener8 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 8);
        mClickListener1 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 1);
        mClickListener5 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 5);
        mClickListener6 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 6);
        mClickListener3 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 3);
        mClickListener4 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 4);
        mClickListener2 = new com.kuaishou.biz_profile.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x80 and schedules a rebind, so the first executeBindings pass binds every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy.applyVoid returns true the method returns at once and does none of its
        // own work; the same guard opens every method that calls PatchProxy.
        if (PatchProxy.applyVoid(null, this, ProfileFragmentBindingImpl.class, "1")) {
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs. Any pending bits are dropped, but 0x80 is inside every
                // mask executeBindings tests, so all views are rebound anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(ProfileFragmentBindingImpl.class)) {
            // A result other than PatchProxyResult.class replaces the method's own answer.
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, ProfileFragmentBindingImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id returns false and changes
        // nothing.
        if (BR.j == variableId) {
            setProfileViewModel((com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel ProfileViewModel) {
        if (PatchProxy.applyVoidOneRefs(ProfileViewModel, this, ProfileFragmentBindingImpl.class, "3")) {
            return;
        }
        // The field is written before the dirty bit is set, so the next pass reads the new view
        // model.
        this.profileViewModel = ProfileViewModel;
        synchronized(this) {
            // Bit 0x40 is inside every LiveData mask, so a new view model re-reads and
            // re-registers all six LiveData sources.
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding, then schedules the pass that rebinds the views.
        notifyPropertyChanged(BR.j);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(ProfileFragmentBindingImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId), this, ProfileFragmentBindingImpl.class, "4");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // The local field id is the slot given to updateLiveDataRegistration in executeBindings;
        // unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered with the view model's statusText LiveData.
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onBusinessDataChanged((androidx.lifecycle.MutableLiveData<UserBusinessDataBean>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onProfileInfoChanged((androidx.lifecycle.MutableLiveData<com.kuaishou.merchant.core.model.KSMUserProfileInfo>) object, fieldId);
            case 5 :
                return onPriceChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks bit 0x1. Returning true tells ViewDataBinding to schedule a
     * rebind, while false ignores the change.
     */
    public final boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ProfileViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, registered with businessData, marks bit 0x2.
     */
    public final boolean onBusinessDataChanged(androidx.lifecycle.MutableLiveData<UserBusinessDataBean> ProfileViewModelBusinessData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, registered with managerAvatar, marks bit 0x4.
     */
    public final boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ProfileViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, registered with managerWecomName, marks bit 0x8.
     */
    public final boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ProfileViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, registered with userInfo, marks bit 0x10.
     */
    public final boolean onProfileInfoChanged(androidx.lifecycle.MutableLiveData<com.kuaishou.merchant.core.model.KSMUserProfileInfo> ProfileViewModelUserInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, registered with addWechatLinkVisibility, marks bit 0x20.
     */
    public final boolean onPriceChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ProfileViewModelAddWechatLinkVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, ProfileFragmentBindingImpl.class, "5")) {
            return;
        }
        long dirtyFlags;
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // sets fresh bits and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass uses one view model even if the variable is
        // replaced meanwhile.
        ProfileViewModel profileViewModel = this.profileViewModel;
        int businessDataVisibility;
        int verifiedVisibility;
        int addWechatLinkVisibility;
        boolean isMainAccount;
        String firstValueText;
        String secondValueText;
        KSMUserProfileInfo.KSMUserProfileBaseInfo profileInfo;
        String firstTitle;
        int mainAccountVisibility;
        KSMUserProfileInfo userInfo;
        String secondTitle;
        String managerWecomName;
        String shopName;
        String statusText;
        int businessDataBeanVisibility;
        String managerAvatar;

        // 0xff covers every source bit. If none is set, the else branch fills defaults and only
        // the derived-bit steps below run, and they write nothing.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is the slot bit 0x1 plus 0x40 and 0x80. For example, a lone statusText change
            // (0x1) or a new view model (0x40) both take this branch.
            if ((dirtyFlags & 0xc1L) != 0L) {
                // read profileViewModel.statusText
                LiveData<String> statusTextData;
                if (profileViewModel != null) {
                    statusTextData = profileViewModel.statusText;
                } else {
                    statusTextData = null;
                }
                // Moves slot 0's observer to the current LiveData. With a null view model it is
                // given null, which drops the old observation.
                updateLiveDataRegistration(0, statusTextData);
                if (statusTextData != null) {
                    statusText = statusTextData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            long businessDataFlags = dirtyFlags & 0xc2L;
            if (businessDataFlags != 0L) {
                // read profileViewModel.businessData
                LiveData<UserBusinessDataBean> businessData;
                if (profileViewModel != null) {
                    businessData = profileViewModel.businessData;
                } else {
                    businessData = null;
                }
                updateLiveDataRegistration(1, businessData);
                // True when the view model, its LiveData or the LiveData's value is null. In each
                // of those cases dividerViewThree is hidden.
                boolean businessDataNull = (businessData != null ? businessData.getValue() : null) == null;
                if (businessDataFlags != 0L) {
                    dirtyFlags |= businessDataNull ? 0x200L : 0x100L;
                }
                businessDataBeanVisibility = businessDataNull ? View.GONE : View.VISIBLE;
            } else {
                businessDataBeanVisibility = 0;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                // read profileViewModel.managerAvatar
                LiveData<String> managerAvatarData;
                if (profileViewModel != null) {
                    managerAvatarData = profileViewModel.managerAvatar;
                } else {
                    managerAvatarData = null;
                }
                updateLiveDataRegistration(2, managerAvatarData);
                if (managerAvatarData != null) {
                    managerAvatar = managerAvatarData.getValue();
                } else {
                    managerAvatar = null;
                }
            } else {
                managerAvatar = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                // read profileViewModel.managerWecomName
                LiveData<String> managerWecomNameData;
                if (profileViewModel != null) {
                    managerWecomNameData = profileViewModel.managerWecomName;
                } else {
                    managerWecomNameData = null;
                }
                updateLiveDataRegistration(3, managerWecomNameData);
                if (managerWecomNameData != null) {
                    managerWecomName = managerWecomNameData.getValue();
                } else {
                    managerWecomName = null;
                }
            } else {
                managerWecomName = null;
            }
            // 0xd0 is 0x10 plus 0x40 and 0x80. The user info, its business items and the
            // main-account choice are all recomputed together under it.
            long userInfoFlags = dirtyFlags & 0xd0L;
            if (userInfoFlags != 0L) {
                // read profileViewModel.isMainAccount() and profileViewModel.userInfo
                LiveData<KSMUserProfileInfo> userInfoData;
                if (profileViewModel != null) {
                    // Read through a method call rather than a LiveData, so a change in its answer
                    // shows only when bit 0x10, 0x40 or 0x80 is next set.
                    isMainAccount = profileViewModel.isMainAccount();
                    userInfoData = profileViewModel.userInfo;
                } else {
                    isMainAccount = false;
                    userInfoData = null;
                }
                updateLiveDataRegistration(4, userInfoData);
                if (userInfoFlags != 0L) {
                    // The derived bits steer the text steps after this block: 0x2000 and 0x80000
                    // pick the user id text and main nickname, 0x1000 and 0x40000 the sub-account
                    // id and nickname.
                    if (isMainAccount) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x40000L;
                    }
                }
                if ((dirtyFlags & 0xc0L) != 0L) {
                    dirtyFlags |= isMainAccount ? 0x8000L : 0x4000L;
                }
                // Inside this branch 0xc0 is set only for a new view model or a full invalidate.
                // verifiedIcon is updated only then, so the GONE or VISIBLE choice matters only in
                // those passes.
                if ((dirtyFlags & 0xc0L) != 0L && !isMainAccount) {
                    mainAccountVisibility = View.GONE;
                } else {
                    mainAccountVisibility = View.VISIBLE;
                }
                if (userInfoData != null) {
                    userInfo = userInfoData.getValue();
                } else {
                    userInfo = null;
                }
                if (userInfo != null) {
                    profileInfo = userInfo.mProfileInfo;
                } else {
                    profileInfo = null;
                }
                List<UserBusinessModel> userBusinessData;
                int accountVerifyStatus;
                if (profileInfo != null) {
                    userBusinessData = profileInfo.userBusinessData;
                    shopName = profileInfo.mShopName;
                    accountVerifyStatus = profileInfo.mAccountVerifyStatus;
                } else {
                    shopName = null;
                    accountVerifyStatus = 0;
                    userBusinessData = null;
                }
                // An empty list is not null. It shows headerLayout and statusLayout with null
                // texts, while a null list hides both.
                boolean businessItemsNull = userBusinessData == null;
                // Only status 1 counts as verified and shows placeholderView; 0, which is also the
                // default when profile info is null, hides it.
                boolean verified = accountVerifyStatus == 1;
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= businessItemsNull ? 0x20000L : 0x10000L;
                }
                if ((dirtyFlags & 0xd0L) != 0L) {
                    dirtyFlags |= verified ? 0x800L : 0x400L;
                }
                UserBusinessModel firstItem;
                UserBusinessModel secondItem;
                // The size checks allow a list of any length. With one item the second title and
                // value are null, and items after the second are never read.
                if (userBusinessData != null) {
                    firstItem = userBusinessData.size() > 0 ? userBusinessData.get(0) : null;
                    secondItem = userBusinessData.size() > 1 ? userBusinessData.get(1) : null;
                } else {
                    secondItem = null;
                    firstItem = null;
                }
                businessDataVisibility = businessItemsNull ? View.GONE : View.VISIBLE;
                verifiedVisibility = verified ? View.VISIBLE : View.GONE;
                if (firstItem != null) {
                    firstValueText = firstItem.getValueText();
                    firstTitle = firstItem.getTitle();
                } else {
                    firstValueText = null;
                    firstTitle = null;
                }
                if (secondItem != null) {
                    secondTitle = secondItem.getTitle();
                    secondValueText = secondItem.getValueText();
                } else {
                    secondValueText = null;
                    secondTitle = null;
                }
            } else {
                mainAccountVisibility = 0;
                secondValueText = null;
                shopName = null;
                firstValueText = null;
                isMainAccount = false;
                userInfo = null;
                profileInfo = null;
                businessDataVisibility = 0;
                verifiedVisibility = 0;
                firstTitle = null;
                secondTitle = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                // read profileViewModel.addWechatLinkVisibility
                LiveData<Integer> addWechatLinkVisibilityData;
                if (profileViewModel != null) {
                    addWechatLinkVisibilityData = profileViewModel.addWechatLinkVisibility;
                } else {
                    addWechatLinkVisibilityData = null;
                }
                updateLiveDataRegistration(5, addWechatLinkVisibilityData);
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. So badgeLayout
                // is shown when the LiveData or its value is null.
                addWechatLinkVisibility = ViewDataBinding.safeUnbox(addWechatLinkVisibilityData != null ? addWechatLinkVisibilityData.getValue() : null);
            } else {
                addWechatLinkVisibility = 0;
            }
        } else {
            // Defaults for a pass where no source bit is set; the views these values feed are not
            // written in such a pass.
            verifiedVisibility = 0;
            isMainAccount = false;
            firstTitle = null;
            profileInfo = null;
            secondValueText = null;
            shopName = null;
            businessDataBeanVisibility = 0;
            firstValueText = null;
            statusText = null;
            managerAvatar = null;
            secondTitle = null;
            userInfo = null;
            businessDataVisibility = 0;
            addWechatLinkVisibility = 0;
            mainAccountVisibility = 0;
            managerWecomName = null;
        }
        String subAccountNickName;
        // Bit 0x40000 is set only for sub accounts, so a main account leaves this null.
        if ((dirtyFlags & 0x40000L) != 0L && profileInfo != null) {
            subAccountNickName = profileInfo.mSubAccountNickName;
        } else {
            subAccountNickName = null;
        }
        String accountIdText;
        if ((dirtyFlags & 0x1000L) != 0L) {
            String subAccountId;
            if (profileInfo != null) {
                subAccountId = profileInfo.mSubAccountId;
            } else {
                subAccountId = null;
            }
            // A fixed prefix joined with the sub-account id. By Java string joining, a null id
            // shows as the text "null".
            accountIdText = "\u5b50\u8d26\u53f7ID: " + subAccountId;
        } else {
            accountIdText = null;
        }
        String nickName = (dirtyFlags & 0x80000L) != 0L && profileInfo != null ? profileInfo.mNickName : null;
        // Built only when bit 0x2000 marks a main account. A null user info again yields the
        // prefix followed by "null".
        String userIdText = (dirtyFlags & 0x2000L) != 0L ? "\u793a\u4f8bID: " + (userInfo != null ? userInfo.mUserId : null) : null;
        long textFlags = dirtyFlags & 0xd0L;
        // main accounts show their user id and nickname, sub accounts the sub account id and nickname
        if (textFlags != 0L) {
            if (isMainAccount) {
                accountIdText = userIdText;
            }
            if (!isMainAccount) {
                nickName = subAccountNickName;
            }
        } else {
            nickName = null;
            accountIdText = null;
        }
        if (textFlags != 0L) {
            // The first business item's title and value go to the first pair of text views, and
            // the second item's to locationText and schoolText.
            TextViewBindingAdapter.setText(this.followCountText, firstTitle);
            TextViewBindingAdapter.setText(this.fansCountText, firstValueText);
            this.headerLayout.setVisibility(businessDataVisibility);
            this.placeholderView.setVisibility(verifiedVisibility);
            TextViewBindingAdapter.setText(this.locationText, secondTitle);
            TextViewBindingAdapter.setText(this.schoolText, secondValueText);
            this.statusLayout.setVisibility(businessDataVisibility);
            TextViewBindingAdapter.setText(this.fansLabelText, accountIdText);
            TextViewBindingAdapter.setText(this.followLabelText, shopName);
            TextViewBindingAdapter.setText(this.likeCountText, nickName);
        }
        // Listeners are attached only when bit 0x80 is set. They read the view model when clicked,
        // so they never need rebinding.
        if (((dirtyFlags & 0x80L) != 0)) {
            this.headerLayout.setOnClickListener(this.mClickListener5);
            this.nicknameText.setOnClickListener(this.mClickListener7);
            this.followButton.setOnClickListener(this.mClickListener8);
            this.placeholderView.setOnClickListener(this.mClickListener3);
            this.statusLayout.setOnClickListener(this.mClickListener6);
            this.likeCountText.setOnClickListener(this.mClickListener2);
            this.vipIcon.setOnClickListener(this.mClickListener4);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // managerAvatar is passed as an image URL; a null value is still handed to bindUrl.
            ImageBindingAdapter.bindUrl(this.backgroundImage, managerAvatar);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.dividerViewThree.setVisibility(businessDataBeanVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageBindingAdapter.bindUrl(this.coverImageView, statusText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.introText, managerWecomName);
        }
        // setOnClick also sets the view's clickable state from isMainAccount, so followLabelText
        // reacts to clicks only for main accounts.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.verifiedIcon.setVisibility(mainAccountVisibility);
            ViewBindingAdapter.setOnClick(this.followLabelText, mClickListener1, isMainAccount);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.badgeLayout.setVisibility(addWechatLinkVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        if (PatchProxy.isSupport(ProfileFragmentBindingImpl.class) && PatchProxy.applyVoidTwoRefs(sourceId, callbackArg_0, this, ProfileFragmentBindingImpl.class, "6")) {
            return;
        }
        // Source ids 1 to 8 match the ids given to the listeners in the constructor. Each case
        // reads this.profileViewModel when clicked and does nothing if it is null.
        switch(sourceId) {
            case 1: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.toMerchantInfoPage();
                }
                break;
            }
            // Ids 2, 3 and 4 (likeCountText, placeholderView and vipIcon) all call
            // onClickAccountInfo.
            case 2: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.onClickAccountInfo();
                }
                break;
            }
            case 3: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.onClickAccountInfo();
                }
                break;
            }
            case 4: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.onClickAccountInfo();
                }
                break;
            }
            case 5: {
                // profileViewModel.jumpBusinessHomepage(userInfo.mProfileInfo.userBusinessData.get(0).getUrl())
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    LiveData<KSMUserProfileInfo> userInfoData = profileViewModel.userInfo;
                    if (userInfoData != null) {
                        KSMUserProfileInfo userInfo = userInfoData.getValue();
                        if (userInfo != null) {
                            KSMUserProfileInfo.KSMUserProfileBaseInfo profileInfo = userInfo.mProfileInfo;
                            if (profileInfo != null) {
                                List<UserBusinessModel> userBusinessData = profileInfo.userBusinessData;
                                if (userBusinessData != null && userBusinessData.size() > 0) {
                                    UserBusinessModel businessItem = userBusinessData.get(0);
                                    if (businessItem != null) {
                                        profileViewModel.sendLog(businessItem.getUrl());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                // profileViewModel.jumpBusinessHomepage(userInfo.mProfileInfo.userBusinessData.get(1).getUrl())
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    LiveData<KSMUserProfileInfo> userInfoData = profileViewModel.userInfo;
                    if (userInfoData != null) {
                        KSMUserProfileInfo userInfo = userInfoData.getValue();
                        if (userInfo != null) {
                            KSMUserProfileInfo.KSMUserProfileBaseInfo profileInfo = userInfo.mProfileInfo;
                            if (profileInfo != null) {
                                List<UserBusinessModel> userBusinessData = profileInfo.userBusinessData;
                                // Requires at least two items; the URL of the item at index 1 is
                                // passed to sendLog.
                                if (userBusinessData != null && userBusinessData.size() > 1) {
                                    UserBusinessModel businessItem = userBusinessData.get(1);
                                    if (businessItem != null) {
                                        profileViewModel.sendLog(businessItem.getUrl());
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Ids 7 and 8 come from nicknameText and followButton, and both call onClickGoToAdd.
            case 7: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.onClickGoToAdd();
                }
                break;
            }
            case 8: {
                ProfileViewModel profileViewModel = this.profileViewModel;
                if (profileViewModel != null) {
                    profileViewModel.onClickGoToAdd();
                }
                break;
            }
            // Any other source id is ignored.
            default: {
                break;
            }
        }
    }
}
