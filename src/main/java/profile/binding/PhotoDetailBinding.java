/*
 * Displays one feedback entry from a FeedbackItemViewModel: avatar, nickname, creation time,
 * question type and detail, and a photo list shown only when the entry has pictures. It also shows
 * either the reply text or, when the reply is empty, an alternate layout. Seven of the model's
 * LiveData are observed in local slots 0–6. Their changes, setPhotoModel and invalidateAll each
 * set bits in dirtyFlags. executeBindings takes and clears those bits and re-reads only the
 * LiveData whose slot, model or full-rebind bit is set, then updates just the matching views.
 */
package profile.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.ids.BR;
import app.resource.ids.StringRes2;
import com.kuaishou.biz_profile.feedback.view.PhotoListView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import feedback.FeedbackItemViewModel;
import image.ImageBindingAdapter;

public class PhotoDetailBinding extends PhotoListBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray sparseIncludes;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final KwaiImageView avatarView;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView phoneView;
    @NonNull
    public final TextView emailView;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView remarkView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView footerView;

    /**
     * Bits: 0x1 questionType, 0x2 hasPictures, 0x4 replyContent, 0x8 createTime, 0x10 avatar, 0x20
     * nickName, 0x40 questionDetail, 0x80 new model, 0x100 full rebind. Each slot mask such as
     * 0x181 pairs one slot bit with 0x80 and 0x100. Starting at -1 keeps hasPendingBindings true
     * until the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        // There are no included layouts and no id-only views, so all 11 views are located through
        // binding tags.
        includedLayouts = null;
        sparseIncludes = null;
    }

    public PhotoDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 11, includedLayouts, sparseIncludes));
    }

    public PhotoDetailBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Seven local fields, one per observed LiveData; the photo list in slot 8 is handed to the
        // base class, which stores it.
        super(bindingComponent, root, 7
                , (PhotoListView) bindings[8]
        );
        this.photoListView.setTag(null);
        this.detailLayout = (LinearLayout) bindings[0];
        this.detailLayout.setTag(null);
        this.avatarView = (KwaiImageView) bindings[1];
        this.avatarView.setTag(null);
        this.extraLayout = (LinearLayout) bindings[10];
        this.extraLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.phoneView = (TextView) bindings[3];
        this.phoneView.setTag(null);
        this.emailView = (TextView) bindings[4];
        this.emailView.setTag(null);
        this.addressView = (TextView) bindings[5];
        this.addressView.setTag(null);
        this.remarkView = (TextView) bindings[6];
        this.remarkView.setTag(null);
        this.hintView = (TextView) bindings[7];
        this.hintView.setTag(null);
        this.footerView = (TextView) bindings[9];
        this.footerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, PhotoDetailBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // 0x100 is in every mask tested in executeBindings, so a full rebind refreshes all
            // views, including the two label texts that nothing else sets.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(PhotoDetailBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, PhotoDetailBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The accepted id is BR.viewModel although the setter is setPhotoModel; any other id
            // returns false.
            setPhotoModel((FeedbackItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhotoModel(@Nullable FeedbackItemViewModel photoModel) {
        if (PatchProxy.applyVoidOneRefs(photoModel, this, PhotoDetailBinding.class, "3")) {
            return;
        }
        this.photoModel = photoModel;
        synchronized (this) {
            // 0x80 is in every slot mask, so a new model re-reads and re-registers all seven
            // LiveData.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(PhotoDetailBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, PhotoDetailBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Slots follow the updateLiveDataRegistration calls: 0 questionType, 1 hasPictures, 2
        // replyContent, 3 createTime, 4 avatar, 5 nickName, 6 questionDetail. Each handler below
        // sets the bit for its slot whatever its name says.
        switch (localFieldId) {
            case 0:
                return onAvatarChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onAddressChanged((MutableLiveData<String>) object, fieldId);
            case 3:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 4:
                return onPhoneChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return onRemarkChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onAvatarChanged(MutableLiveData<String> liveAvatarInfo, int fieldId) {
        // Only whole-object changes (BR._all) mark the slot; returning true makes the framework
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChanged(MutableLiveData<Boolean> liveVisibleInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAddressChanged(MutableLiveData<String> liveAddressInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNameChanged(MutableLiveData<String> liveNameInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneChanged(MutableLiveData<String> livePhoneInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmailChanged(MutableLiveData<String> liveEmailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onRemarkChanged(MutableLiveData<String> liveRemarkInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, PhotoDetailBinding.class, "5")) {
            return;
        }
        long dirtyFlags;
        String avatarInfo = null;
        boolean visibleInfo = false;
        String addressInfo = null;
        int visibleInfoViewVISIBLEViewGONE = 0;
        String phoneInfo = null;
        String emailInfo = null;
        int replyInfoViewGONEViewVISIBLE = 0;
        int visibleReplyInfo = 0;
        // Taking and clearing the bits under the lock means a change during this pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FeedbackItemViewModel photoModel = this.photoModel;
        LiveData<String> replyInfo = null;
        LiveData<String> replyContent = null;
        LiveData<String> liveAddressInfo = null;
        String replyContentInfo = null;
        LiveData<String> liveNameInfo = null;
        boolean replyEmpty = false;
        LiveData<Boolean> liveVisibleInfo = null;
        String addressValueJavaLangStringgetValue = null;
        LiveData<String> liveTimeInfo = null;
        LiveData<String> livePhoneInfo = null;
        String nameValueJavaLangStringgetValue = null;
        // 0x1ff covers all nine bits. Example: a nickName change alone sets 0x20, so only the
        // 0x1a0 block re-reads its LiveData and only nameView is updated.
        if ((dirtyFlags & 0x1ff) != 0) {


            if ((dirtyFlags & 0x181) != 0) {
                if (photoModel != null) {
                    // read photoModel.questionType
                    liveAddressInfo = photoModel.questionType;
                }
                // A null model leaves this null, and registering null drops the observer the slot
                // held for a previous model; the other slots below follow the same pattern.
                updateLiveDataRegistration(0, liveAddressInfo);


                if (liveAddressInfo != null) {
                    // read photoModel.questionType.getValue()
                    addressValueJavaLangStringgetValue = liveAddressInfo.getValue();
                }
            }
            // hasPictures is read when its slot, model or full-rebind bit is set; safeUnbox turns
            // a null value into false, so a missing value hides the photo list.
            if ((dirtyFlags & 0x182) != 0) {
                if (photoModel != null) {
                    // read photoModel.hasPictures
                    liveVisibleInfo = photoModel.hasPictures;
                }
                updateLiveDataRegistration(1, liveVisibleInfo);


                // read photoModel.hasPictures.getValue()
                Boolean liveVisibleInfoGetValue = (liveVisibleInfo != null) ? liveVisibleInfo.getValue() : null;
                if ((dirtyFlags & 0x182) != 0) {
                    if (ViewDataBinding.safeUnbox(liveVisibleInfoGetValue)) {
                        dirtyFlags |= 0x400;
                    } else {
                        dirtyFlags |= 0x200;
                    }
                }


                // read ViewDataBinding.safeUnbox(photoModel.hasPictures.getValue())
                visibleInfo = ViewDataBinding.safeUnbox(liveVisibleInfoGetValue);
            }
            if ((dirtyFlags & 0x184) != 0) {
                if (photoModel != null) {
                    // read photoModel.replyContent
                    replyContent = photoModel.replyContent;
                }
                updateLiveDataRegistration(2, replyContent);


                if (replyContent != null) {
                    // read photoModel.replyContent.getValue()
                    replyContentInfo = replyContent.getValue();
                }


                // read TextUtils.isEmpty(photoModel.replyContent.getValue())
                boolean replyContentReplyInfo = TextUtils.isEmpty(replyContentInfo);
                if ((dirtyFlags & 0x184) != 0) {
                    if (replyContentReplyInfo) {
                        dirtyFlags |= 0x1000;
                        dirtyFlags |= 0x4000;
                    } else {
                        dirtyFlags |= 0x800;
                        dirtyFlags |= 0x2000;
                    }
                }


                // TextUtils.isEmpty is true for both null and "", so a missing reply counts as
                // empty: extraLayout becomes VISIBLE and footerView GONE. A reply such as "Thanks"
                // gives the reverse, with footerView showing it.
                replyEmpty = replyContentReplyInfo;
                // read TextUtils.isEmpty(photoModel.replyContent.getValue()) ? View.VISIBLE : View.GONE
                replyInfoViewGONEViewVISIBLE = replyContentReplyInfo ? View.VISIBLE : View.GONE;

            }
            if ((dirtyFlags & 0x188) != 0) {
                if (photoModel != null) {
                    // read photoModel.createTime
                    replyInfo = photoModel.createTime;
                }
                updateLiveDataRegistration(3, replyInfo);


                // The createTime value is what phoneView displays.
                if (replyInfo != null) {
                    // read photoModel.createTime.getValue()
                    addressInfo = replyInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x190) != 0) {
                if (photoModel != null) {
                    // read photoModel.avatar
                    liveTimeInfo = photoModel.avatar;
                }
                updateLiveDataRegistration(4, liveTimeInfo);

                // The avatar value is later handed to ImageBindingAdapter.setImageUrl for
                // avatarView.
                if (liveTimeInfo != null) {
                    // read photoModel.avatar.getValue()
                    avatarInfo = liveTimeInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0) != 0) {
                if (photoModel != null) {
                    // read photoModel.nickName
                    liveNameInfo = photoModel.nickName;
                }
                updateLiveDataRegistration(5, liveNameInfo);


                if (liveNameInfo != null) {
                    // read photoModel.nickName.getValue()
                    nameValueJavaLangStringgetValue = liveNameInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0) != 0) {
                if (photoModel != null) {
                    // read photoModel.questionDetail
                    livePhoneInfo = photoModel.questionDetail;
                }
                updateLiveDataRegistration(6, livePhoneInfo);


                // The questionDetail value is what hintView displays.
                if (livePhoneInfo != null) {
                    // read photoModel.questionDetail.getValue()
                    phoneInfo = livePhoneInfo.getValue();
                }
            }
        }
        // true gives VISIBLE; false or null gives GONE.
        if ((dirtyFlags & 0x182) != 0) {


            // read ViewDataBinding.safeUnbox(photoModel.hasPictures.getValue()) ? View.VISIBLE : View.GONE
            visibleInfoViewVISIBLEViewGONE = (visibleInfo) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x184) != 0) {


            // footerView is visible only when there is reply text, the opposite of extraLayout.
            visibleReplyInfo = replyEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x184) != 0) {

            // footerView's text is the reply content itself.
            emailInfo = replyContentInfo;
        }
        if ((dirtyFlags & 0x182) != 0) {

            this.photoListView.setVisibility(visibleInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190) != 0) {

            ImageBindingAdapter.setImageUrl(this.avatarView, avatarInfo);
        }
        if ((dirtyFlags & 0x184) != 0) {

            // extraLayout and footerView take opposite visibilities from the same emptiness test,
            // so exactly one of them shows.
            this.extraLayout.setVisibility(replyInfoViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.footerView, emailInfo);
            this.footerView.setVisibility(visibleReplyInfo);
        }
        if ((dirtyFlags & 0x1a0) != 0) {

            TextViewBindingAdapter.setText(this.nameView, nameValueJavaLangStringgetValue);
        }
        if ((dirtyFlags & 0x188) != 0) {

            TextViewBindingAdapter.setText(this.phoneView, addressInfo);
        }
        // Set only on a full rebind: fixed label strings followed by a full-width colon that do
        // not depend on the model.
        if ((dirtyFlags & 0x100) != 0) {

            TextViewBindingAdapter.setText(this.emailView, this.emailView.getResources().getString(StringRes2.emailLabel) + "：");
            TextViewBindingAdapter.setText(this.remarkView, this.remarkView.getResources().getString(StringRes2.remarkLabel) + "：");
        }
        if ((dirtyFlags & 0x181) != 0) {

            // addressView shows questionType.
            TextViewBindingAdapter.setText(this.addressView, addressValueJavaLangStringgetValue);
        }
        if ((dirtyFlags & 0x1c0) != 0) {

            // hintView shows questionDetail.
            TextViewBindingAdapter.setText(this.hintView, phoneInfo);
        }
    }
}
