/*
 * Shows a FeedbackSummary in a row of six views: reply status text and colour, creation time,
 * avatar image, nick name and question detail, each read from a LiveData on the summary.
 * setViewModel sets dirty bit 0x20 and invalidateAll sets 0x40, and each of those refreshes every
 * view; bits 0x1 to 0x10 each stand for one LiveData and arrive through onFieldChange.
 * executeBindings snapshots and clears the flags, registers each LiveData it reads under local
 * slot 0 to 4, and runs only the setters whose mask meets the snapshot.
 */
package profile.binding;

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

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.resource.ids.BR;
import app.resource.ids.ColorIds;
import feedback.FeedbackSummary;
import image.ImageBindingAdapter;

public class SettingItemBinding extends SettingItemBindingBase {

    // region IncludeBlock
    @Nullable
    public final static ViewDataBinding.IncludedLayouts includes = null;
    // endregion
    // region SparseIntArray
    @Nullable
    public final static SparseIntArray viewIds = null;
    // endregion
    // region DataMember
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Shows the reply status text and colour derived from hasReply.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Shows createTime.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * Receives the avatar string.
     */
    @NonNull
    public final KwaiImageView iconImage;
    /**
     * Shows nickName.
     */
    @NonNull
    public final TextView hintText;
    /**
     * Shows questionDetail.
     */
    @NonNull
    public final TextView valueText;

    // Bit mask of the bindings that still have to be executed.
    public long dirtyFlags = -1L;
    // endregion

    // region BINDING_ALL
    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // viewIds is null, so the six tagged views alone fill slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public SettingItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Five local field slots, one per LiveData registered in executeBindings: 0 avatar, 1
        // nickName, 2 questionDetail, 3 hasReply, 4 createTime.
        super(bindingComponent, root, 5);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        iconImage = (KwaiImageView) bindings[3];
        this.iconImage.setTag(null);
        hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with 0x40 so the first pass reads every LiveData.
        invalidateAll();
    }
    // endregion

    // region INVALIDATE_ALL
    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, SettingItemBinding.class, "1")) {
            return;
        }
        synchronized(this) {
                // 0x40 is in every mask of executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so a
                // full invalidate rebinds all views and re-registers all observers.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // endregion
    // region VARIABLE
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (PatchProxy.isSupport(SettingItemBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, SettingItemBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // endregion

    // region SETTER
    @Override
    public void setViewModel(@Nullable FeedbackSummary ViewModel) {
        if (PatchProxy.applyVoidOneRefs(ViewModel, this, SettingItemBinding.class, "3")) {
            return;
        }
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is also in every mask, so a new summary re-reads all five LiveData and moves
            // each slot's observer from the old summary's LiveData to the new one's.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings; no LiveData value is read here.
        super.requestRebind();
    }
    // endregion

    // region OTHERS
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(SettingItemBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, SettingItemBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // localFieldId is the slot given to updateLiveDataRegistration, so slot 0 (avatar) sets
        // bit 0x1, slot 1 (nickName) 0x2, slot 2 (questionDetail) 0x4, slot 3 (hasReply) 0x8 and
        // slot 4 (createTime) 0x10, through the handler of the same index; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeHintLiveData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeValueLiveData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeEnabledLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    // endregion
    // region MEMBER_FUNCTIONS

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, SettingItemBinding.class, "5")) {
            return;
        }
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a LiveData change during this pass sets its
            // bit again and causes another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelLiveDataSubtitle = null;
        String liveDataAvatar = null;
        String liveDataNickName = null;
        String liveDataValue = null;
        String replyStatusText = null;
        int replyStatusColor = 0;
        boolean liveDataHasReply = false;

        FeedbackSummary viewModel = this.viewModel;

        // 0x7f is the union of all block masks; if none of its bits is set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each block joins 0x60 (new summary or full invalidate) with its own LiveData bit.
            // Example: when only hasReply changes the snapshot is 0x8, so only the 0x68 block runs
            // and only the status text and colour are updated.
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.avatar
                LiveData<String> avatarLiveData = viewModel != null ?
                        viewModel.avatar : null;
                // With a null summary the registration receives null, so slot 0 stops observing
                // and the avatar stays null.
                updateLiveDataRegistration(0, avatarLiveData);

                if (avatarLiveData != null) {
                    // read viewModel.avatar.getValue()
                    liveDataAvatar = avatarLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.nickName
                LiveData<String> nickNameLiveData = viewModel != null ?
                        viewModel.nickName : null;
                updateLiveDataRegistration(1, nickNameLiveData);

                if (nickNameLiveData != null) {
                    // read viewModel.nickName.getValue()
                    liveDataNickName = nickNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.questionDetail
                LiveData<String> questionDetailLiveData = viewModel != null ?
                        viewModel.questionDetail : null;
                updateLiveDataRegistration(2, questionDetailLiveData);

                if (questionDetailLiveData != null) {
                    // read viewModel.questionDetail.getValue()
                    liveDataValue = questionDetailLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.hasReply
                LiveData<Boolean> hasReplyLiveData = viewModel != null ?
                        viewModel.hasReply : null;
                updateLiveDataRegistration(3, hasReplyLiveData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasReply.getValue())
                liveDataHasReply = ViewDataBinding.safeUnbox(hasReplyLiveData != null ? hasReplyLiveData.getValue() : null);

                if((dirtyFlags & 0x68L) != 0) {
                    if(liveDataHasReply) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.createTime
                LiveData<String> createTimeLiveData = viewModel != null ?
                        viewModel.createTime : null;
                updateLiveDataRegistration(4, createTimeLiveData);

                if (createTimeLiveData != null) {
                    // read viewModel.createTime.getValue()
                    viewModelLiveDataSubtitle = createTimeLiveData.getValue();
                }
            }
        }

        // Text and colour come from the same hasReply value: true picks feedback_replied with the
        // first string, false picks feedback_unreplied with the second; the colour is resolved
        // against titleText's resources.
        if ((dirtyFlags & 0x68L) != 0) {
                if(liveDataHasReply) {
                        replyStatusColor = ViewDataBinding.getColorFromResource(titleText, ColorIds.feedback_replied);
                    replyStatusText = "已回复";
                }
                else {
                        replyStatusColor = ViewDataBinding.getColorFromResource(titleText, ColorIds.feedback_unreplied);
                    replyStatusText = "未回复";
                }
        }

        // region SETTER_CALLS
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, replyStatusText);
                this.titleText.setTextColor(replyStatusColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleText, viewModelLiveDataSubtitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                ImageBindingAdapter.setImageUrl(this.iconImage, liveDataAvatar);
        }
        if ((dirtyFlags & 0x62L) != 0) {
        TextViewBindingAdapter.setText(this.hintText, liveDataNickName);
        }
        if ((dirtyFlags & 0x64L) != 0) {
        TextViewBindingAdapter.setText(this.valueText, liveDataValue);
        }
        // endregion
    }
    // region DIRTY_FLAGS
    public final boolean onChangeTitleLiveData(MutableLiveData<String> TitleLiveData, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; returning true makes ViewDataBinding
        // request a rebind, while any other field id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintLiveData(MutableLiveData<String> HintLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValueLiveData(MutableLiveData<String> ValueLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the Boolean hasReply LiveData; its bit 0x8 drives the reply status text and
     * colour.
     */
    public final boolean onChangeEnabledLiveData(MutableLiveData<Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4, the createTime LiveData; its bit 0x10 drives subtitleText.
     */
    public final boolean onChangeViewModelLiveData(MutableLiveData<String> ViewModelLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    // endregion
    // endregion
}
