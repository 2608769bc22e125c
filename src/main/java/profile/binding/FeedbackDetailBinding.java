/*
 * Binds a feedback detail layout to a FeedbackDetailViewModel by observing eight of its LiveData
 * fields and pushing their values into text, image and visibility updates. Setting the model, a
 * LiveData change or invalidateAll raises bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads and re-registers only the LiveData
 * blocks whose mask matches, and updates only the matching views. The bit for each observed field
 * equals 1 shifted by its registration slot, and that slot is also the localFieldId later passed
 * to onFieldChange.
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

import com.kuaishou.biz_profile.feedback.view.PhotoListView;
import com.kuaishou.biz_profile.feedback.view.PhotoListViewV2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import feedback.FeedbackDetailViewModel;
import image.ImageBindingAdapter;
import app.resource.ids.BR;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;

public class FeedbackDetailBinding extends AbstractPhotoFeedbackBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Only the view at slot 13 is located by its id, and mapBindings fills the other slots from the
   * binding tags in the layout.
   */
  @Nullable
  public static final SparseIntArray viewIdsArray = new SparseIntArray();

  static {
    viewIdsArray.put(ViewIds.photo_list_v2, 13);
  }

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final KwaiImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView timeLabelView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView contactLabelView;

  @NonNull
  public final TextView contactView;

  // Bits 0x1..0x80 mark the observed LiveData fields, 0x100 the view model, 0x200 a full rebind.
  public long mDirtyFlags = -1L;

  public FeedbackDetailBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 14 is the number of slots in the mapped view array; indexes 0 to 13 are read by the
    // other constructor.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIdsArray));
  }

  public FeedbackDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 8 tells the base class how many LiveData registration slots to reserve, matching slots 0
    // to 7 used in executeBindings. photoListV2 is passed through to the superclass but is never
    // updated in executeBindings.
    super(bindingComponent, root, 8, (PhotoListViewV2) bindings[13], (PhotoListView) bindings[10]
        );
    // Clearing each view's tag removes the binding tag that mapBindings used to locate it.
    this.photoList.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.avatarView = (KwaiImageView) bindings[1];
    this.avatarView.setTag(null);
    this.titleView = (TextView) bindings[11];
    this.titleView.setTag(null);
    this.infoLayout = (LinearLayout) bindings[12];
    this.infoLayout.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.descriptionView = (TextView) bindings[3];
    this.descriptionView.setTag(null);
    this.labelView = (TextView) bindings[4];
    this.labelView.setTag(null);
    this.valueView = (TextView) bindings[5];
    this.valueView.setTag(null);
    this.timeLabelView = (TextView) bindings[6];
    this.timeLabelView.setTag(null);
    this.timeView = (TextView) bindings[7];
    this.timeView.setTag(null);
    this.contactLabelView = (TextView) bindings[8];
    this.contactLabelView.setTag(null);
    this.contactView = (TextView) bindings[9];
    this.contactView.setTag(null);
    setRootTag(root);
    // Invalidating at the end of construction makes the first executeBindings pass fill every
    // view, including the static labels.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy reports that it handled the call, the method returns without running its own
    // body; the same early return guards the other patched methods.
    if (PatchProxy.applyVoid(null, this, FeedbackDetailBinding.class, "1")) {
      return;
    }
    synchronized(this) {
      // The bits are replaced rather than OR-ed, because 0x200 is included in every mask in
      // executeBindings and so already covers any bit that was pending.
      mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This stays true from construction until the first executeBindings clears the flags,
      // because the field starts at -1 and invalidateAll sets it to 0x200.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (PatchProxy.isSupport(FeedbackDetailBinding.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedbackDetailBinding.class, "2");
      // A result other than the PatchProxyResult.class marker is the patched return value and is
      // used in place of the normal logic.
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    boolean variableSet = true;
    // Only BR.viewModel is handled, and false for any other id tells the caller that this binding
    // has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((FeedbackDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackDetailViewModel ViewModel) {
    if (PatchProxy.applyVoidOneRefs(ViewModel, this, FeedbackDetailBinding.class, "3")) {
      return;
    }
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x100 is part of every LiveData mask, so a new model, even a null one, makes every
      // block re-read its field and move its observer to that model.
      mDirtyFlags |= 0x100L;
    }
    // Listeners of the bindable property are notified before the rebind is queued.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (PatchProxy.isSupport(FeedbackDetailBinding.class)) {
      Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, FeedbackDetailBinding.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean)result;
      }
    }
    // Each slot number is the one given to updateLiveDataRegistration: 0 createTime, 1
    // hasPictures, 2 nickName, 3 content, 4 avatar, 5 pageName, 6 questionType, 7 replyContent.
    // Each handler sets bit 1 shifted by its slot, and any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRequestId((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelContact((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
      case 4 :
        return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
      case 5 :
        return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
      case 6 :
        return onChangeViewModelTime((MutableLiveData<String>) object, fieldId);
      case 7 :
        return onChangeViewModelStatus((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onChangeViewModelRequestId(MutableLiveData<String> ViewModelRequestId,
      int fieldId) {
    // Only a whole-value change (BR._all) marks the field dirty, and returning true makes the base
    // class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading,
      int fieldId) {
    // Bit 0x2 selects the hasPictures block, which drives the photoList visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelStatus(MutableLiveData<String> ViewModelStatus, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelTime(MutableLiveData<String> ViewModelTime, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeViewModelContact(MutableLiveData<String> ViewModelContact, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x4 belongs to slot 2, so it re-reads nickName and updates the title and info-layout
        // visibility.
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.applyVoid(null, this, FeedbackDetailBinding.class, "5")) {
      return;
    }
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so any change that arrives while views are
      // being updated sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int photoListVisibility = 0;
    int titleViewVisibility = 0;
    int infoLayoutVisibility = 0;
    String viewModelTime = null;
    String viewModelTitle = null;
    String viewModelDescription = null;
    String viewModelAvatar = null;
    String viewModelSubtitle = null;
    String viewModelType = null;
    String viewModelContact = null;
    // The model is read once so that every block in this pass works against the same instance.
    FeedbackDetailViewModel viewModel = mViewModel;
    // 0x3ff is the union of the eight field bits, the model bit and the full-rebind bit. For
    // example, dirtyFlags 0x4 runs only the nickName block.
    if ((dirtyFlags & 0x3ffL) != 0) {
      if ((dirtyFlags & 0x301L) != 0) {
        LiveData viewModelTimeData = viewModel != null ? viewModel.createTime : null;
        // Passing null unregisters whatever LiveData this slot observed before, so a null model
        // leaves every value null and every observer detached.
        updateLiveDataRegistration(0, viewModelTimeData);
        if (viewModelTimeData != null) {
          viewModelTime = (String) viewModelTimeData.getValue();
        }
      }
      if ((dirtyFlags & 0x302L) != 0) {
        LiveData viewModelShowPhotosData = viewModel != null ? viewModel.hasPictures : null;
        updateLiveDataRegistration(1, viewModelShowPhotosData);
        // safeUnbox turns a missing or null Boolean into false, so without a value the photo list
        // is GONE.
        boolean viewModelShowPhotos = ViewDataBinding.safeUnbox(viewModelShowPhotosData != null ? (Boolean) viewModelShowPhotosData.getValue() : null);
        if ((dirtyFlags & 0x302L) != 0) {
              dirtyFlags |= viewModelShowPhotos ? 0x800L: 0x400L;
        }
        photoListVisibility = viewModelShowPhotos ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x304L) != 0) {
        LiveData viewModelTitleData = viewModel != null ? viewModel.nickName : null;
        updateLiveDataRegistration(2, viewModelTitleData);
        if (viewModelTitleData != null) {
          viewModelTitle = (String) viewModelTitleData.getValue();
        }
        // TextUtils.isEmpty treats both null and "" as empty. For example, "Ann" makes the title
        // VISIBLE and the info layout GONE, while null reverses both.
        boolean viewModelTitleEmpty = TextUtils.isEmpty(viewModelTitle);
        if ((dirtyFlags & 0x304L) != 0) {
              dirtyFlags |= viewModelTitleEmpty ? 0x2000L: 0x1000L;
              dirtyFlags |= viewModelTitleEmpty ? 0x8000L: 0x4000L;
        }
        // An empty title hides the title view and shows the info layout instead.
        titleViewVisibility = viewModelTitleEmpty ? View.GONE : View.VISIBLE;
        infoLayoutVisibility = viewModelTitleEmpty ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x308L) != 0) {
        LiveData viewModelDescriptionData = viewModel != null ? viewModel.content : null;
        updateLiveDataRegistration(3, viewModelDescriptionData);
        if (viewModelDescriptionData != null) {
          viewModelDescription = (String) viewModelDescriptionData.getValue();
        }
      }
      if ((dirtyFlags & 0x310L) != 0) {
        LiveData viewModelAvatarData = viewModel != null ? viewModel.avatar : null;
        updateLiveDataRegistration(4, viewModelAvatarData);
        if (viewModelAvatarData != null) {
          viewModelAvatar = (String) viewModelAvatarData.getValue();
        }
      }
      if ((dirtyFlags & 0x320L) != 0) {
        LiveData viewModelSubtitleData = viewModel != null ? viewModel.pageName : null;
        updateLiveDataRegistration(5, viewModelSubtitleData);
        if (viewModelSubtitleData != null) {
          viewModelSubtitle = (String) viewModelSubtitleData.getValue();
        }
      }
      if ((dirtyFlags & 0x340L) != 0) {
        LiveData viewModelTypeData = viewModel != null ? viewModel.questionType : null;
        updateLiveDataRegistration(6, viewModelTypeData);
        if (viewModelTypeData != null) {
          viewModelType = (String) viewModelTypeData.getValue();
        }
      }
      if ((dirtyFlags & 0x380L) != 0) {
        LiveData viewModelContactData = viewModel != null ? viewModel.replyContent : null;
        updateLiveDataRegistration(7, viewModelContactData);
        if (viewModelContactData != null) {
          viewModelContact = (String) viewModelContactData.getValue();
        }
      }
    }
    // Each view update uses the same mask as the block that read its value, so a view only
    // receives a value that was computed in this pass.
    if ((dirtyFlags & 0x302L) != 0) {
      this.photoList.setVisibility(photoListVisibility);
    }
    if ((dirtyFlags & 0x310L) != 0) {
      // The avatar value is passed on unchanged, and ImageBindingAdapter decides how to load it,
      // including when it is null.
      ImageBindingAdapter.bindImage(this.avatarView, viewModelAvatar);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
      this.titleView.setVisibility(titleViewVisibility);
      this.infoLayout.setVisibility(infoLayoutVisibility);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, viewModelDescription);
    }
    // The labels only change on a full rebind because they depend on string resources and not on
    // the model. A full-width colon is appended to each one.
    if ((dirtyFlags & 0x200L) != 0) {
      TextViewBindingAdapter.setText(this.labelView, this.labelView.getResources().getString(StringRes2.biz_profile_feedback_history_label_type) + "：");
      TextViewBindingAdapter.setText(this.timeLabelView, this.timeLabelView.getResources().getString(StringRes2.biz_profile_feedback_history_label_time) + "：");
      TextViewBindingAdapter.setText(this.contactLabelView, this.contactLabelView.getResources().getString(StringRes2.biz_profile_feedback_history_label_contact) + "：");
    }
    if ((dirtyFlags & 0x340L) != 0) {
      // valueView shows questionType, which is read through slot 6.
      TextViewBindingAdapter.setText(this.valueView, viewModelType);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      TextViewBindingAdapter.setText(this.timeView, viewModelTime);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      // contactView shows replyContent, which is read through slot 7.
      TextViewBindingAdapter.setText(this.contactView, viewModelContact);
    }
  }
}
