/*
 * Renders one list item from an ItemViewModel. Its getLiveBean LiveData holds a VerifyState whose
 * three strings fill the title, subtitle and description views and whose six flags show or hide
 * the divider, selectable root, subtitle, info, company and meta views. setViewModel and LiveData
 * change callbacks add bits to mDirtyFlags. executeBindings takes and clears them, re-subscribes
 * to the current LiveData, reads its value once and applies every text and visibility in one pass.
 * A null model, LiveData or state blanks the texts and hides all six views.
 */
package account.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.account2.BindingVariables;
import app.account2.ViewIds;

import account.verify.VerifyState;
import cn.lorverel.ItemViewModel;

import com.kuaishou.merchant.core.baseview.TagListView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;
import com.velbeno.widget.selector.view.SelectShapeConstraintLayout;

public class TagListBindingImpl extends TagListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Slot indices for the four views with ids. Slots 0 to 8 are absent and are read directly in the
   * constructor, so the array needs 13 entries.
   */
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final SelectShapeConstraintLayout selectRoot;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView descriptionView;

  // Bit 0: live bean changed, bit 1: view model changed, bit 2: full invalidation.
  public long mDirtyFlags = -1L;

  static {
    VIEW_ID_MAP.put(ViewIds.badge_view, 9);
    VIEW_ID_MAP.put(ViewIds.avatar_view, 10);
    VIEW_ID_MAP.put(ViewIds.content_layout, 11);
    VIEW_ID_MAP.put(ViewIds.tag_list, 12);
  }

  public TagListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
  }

  public TagListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base-class order is content, avatar, badge, tag list, company, meta, so slots 11, 10, 9,
    // 12, 1 and 2 must stay matched to the constructor's parameters in this order.
    super(bindingComponent, root, 1, (LinearLayout) bindings[11],
      (KwaiFixedSimpleDraweeView) bindings[10], (KwaiFixedSimpleDraweeView) bindings[9],
      (TagListView) bindings[12], (LinearLayout) bindings[1], (LinearLayout) bindings[2]);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.divider = (View) bindings[3];
    this.divider.setTag(null);
    this.selectRoot = (SelectShapeConstraintLayout) bindings[4];
    this.selectRoot.setTag(null);
    this.titleView = (TextView) bindings[5];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[6];
    this.subtitleView.setTag(null);
    this.infoLayout = (LinearLayout) bindings[7];
    this.infoLayout.setTag(null);
    this.descriptionView = (TextView) bindings[8];
    this.descriptionView.setTag(null);
    // The base-class company and meta rows are cleared like the local views; contentLayout, both
    // image views and tagList keep their tags.
    this.companyLayout.setTag(null);
    this.metaLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.applyVoid(null, this, TagListBindingImpl.class, "1")) {
      return;
    }
    synchronized (this) {
      // Replaces all flags with 0x4, which alone passes every 0x7 test in executeBindings.
      this.mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (PatchProxy.isSupport(TagListBindingImpl.class)) {
      Object result = PatchProxy.applyTwoRefs(variableId, variable, this, TagListBindingImpl.class, "2");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((ItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemViewModel viewModel) {
    // When PatchProxy.applyVoidOneRefs returns true the assignment, flag and rebind are all
    // skipped; the other overridden methods share this kind of early exit.
    if (PatchProxy.applyVoidOneRefs(viewModel, this, TagListBindingImpl.class, "3")) {
      return;
    }
    this.viewModel = viewModel;
    synchronized (this) {
      // OR keeps earlier bits, so 0x4 from construction becomes 0x6.
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (PatchProxy.isSupport(TagListBindingImpl.class)) {
      Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, TagListBindingImpl.class, "4");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
    }
    switch (localFieldId) {
      case 0:
        // Slot 0 is the only observed field: the LiveData registered in executeBindings.
        return onStateChanged((MutableLiveData<VerifyState>) object, fieldId);
    }
    return false;
  }

  public final boolean onStateChanged(MutableLiveData<VerifyState> state, int fieldId) {
    // Only _all notifications mark bit 0x1; any other id returns false with the flags unchanged.
    if (fieldId != BindingVariables._all) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    if (PatchProxy.applyVoid(null, this, TagListBindingImpl.class, "5")) {
      return;
    }
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset happen under one lock; a change arriving afterwards sets a new bit and
      // another pass runs.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    ItemViewModel viewModel = this.viewModel;
    // Only dividerVisibility starts at 0; the other locals get values on both branches before use.
    int dividerVisibility = 0;
    String stateTitle;
    int subtitleVisibility;
    int companyVisibility;
    int selectRootVisibility;
    int metaVisibility;
    String stateDescription;
    int infoVisibility;
    String stateSubtitle;

    if ((dirtyFlags & 0x7L) != 0) {
      LiveData liveBean;
      if (viewModel != null) {
        liveBean = viewModel.getLiveBean();
      } else {
        liveBean = null;
      }
      // Registering slot 0 with the current LiveData moves the observer when the model or its
      // LiveData changes, and registering null removes it.
      updateLiveDataRegistration(0, liveBean);
      VerifyState state;
      if (liveBean != null) {
        state = (VerifyState) liveBean.getValue();
      } else {
        state = null;
      }
      boolean subtitleVisible;
      boolean companyVisible;
      boolean selectRootVisible;
      boolean metaVisible;
      boolean dividerVisible;
      boolean infoVisible;
      // Each getter is read once per pass. A null state gives null texts and false flags, so all
      // six views become GONE.
      if (state != null) {
        subtitleVisible = state.isSubtitleVisible();
        companyVisible = state.isCompanyVisible();
        stateTitle = state.getTitle();
        selectRootVisible = state.isSelectRootVisible();
        metaVisible = state.isMetaVisible();
        dividerVisible = state.isDividerVisible();
        infoVisible = state.isInfoVisible();
        stateSubtitle = state.getSubtitle();
        stateDescription = state.getDescription();
      } else {
        stateDescription = null;
        stateTitle = null;
        stateSubtitle = null;
        subtitleVisible = false;
        companyVisible = false;
        selectRootVisible = false;
        metaVisible = false;
        dividerVisible = false;
        infoVisible = false;
      }
      // Branch bits above the low three only record which value was taken.
      if ((dirtyFlags & 0x7L) != 0) {
        // Example: subtitleVisible true adds 0x40 and false adds 0x20; neither bit lies inside
        // 0x7, so the later check is unaffected.
        dirtyFlags |= subtitleVisible ? 0x40L : 0x20L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= companyVisible ? 0x1000L : 0x800L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= selectRootVisible ? 0x10L : 0x8L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= metaVisible ? 0x400L : 0x200L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= dividerVisible ? 0x4000L : 0x2000L;
      }
      if ((dirtyFlags & 0x7L) != 0) {
        dirtyFlags |= infoVisible ? 0x100L : 0x80L;
      }
      // GONE rather than INVISIBLE, so hidden views take no layout space.
      subtitleVisibility = subtitleVisible ? View.VISIBLE : View.GONE;
      companyVisibility = companyVisible ? View.VISIBLE : View.GONE;
      selectRootVisibility = selectRootVisible ? View.VISIBLE : View.GONE;
      metaVisibility = metaVisible ? View.VISIBLE : View.GONE;
      dividerVisibility = dividerVisible ? View.VISIBLE : View.GONE;
      infoVisibility = infoVisible ? View.VISIBLE : View.GONE;
    } else {
      // This branch is reached only when no low bit is set, and then the 0x7 check below also
      // skips every write, so these values are never applied.
      stateTitle = null;
      infoVisibility = 0;
      companyVisibility = 0;
      selectRootVisibility = 0;
      metaVisibility = 0;
      stateSubtitle = null;
      stateDescription = null;
      subtitleVisibility = 0;
    }
    // Worked case: flags 0x2 with a state that has a title and a false info flag write the title
    // text and set infoLayout to GONE; texts go through TextViewBindingAdapter.setText.
    if ((dirtyFlags & 0x7L) != 0) {
      this.divider.setVisibility(dividerVisibility);
      this.selectRoot.setVisibility(selectRootVisibility);
      TextViewBindingAdapter.setText(this.titleView, stateTitle);
      TextViewBindingAdapter.setText(this.subtitleView, stateSubtitle);
      this.subtitleView.setVisibility(subtitleVisibility);
      this.infoLayout.setVisibility(infoVisibility);
      TextViewBindingAdapter.setText(this.descriptionView, stateDescription);
      this.companyLayout.setVisibility(companyVisibility);
      this.metaLayout.setVisibility(metaVisibility);
    }
  }
}
