/*
 * Binds a feedback form to a FeedBackViewModel in both directions. It pushes the selected label,
 * question detail and contact text from the model's LiveData into two edit fields, a counter, a
 * hint line and a submit button, and copies user edits back into that LiveData. setViewModel,
 * invalidateAll and the LiveData callbacks routed through onFieldChange each record a change as
 * bits in dirtyFlags. executeBindings later takes and clears those bits and updates only the views
 * they cover. Submit-button clicks reach _internalCallbackOnClick, which calls the model's submit
 * method.
 */
package profile.binding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resource.ids.BR;
import app.resource.ids.StringRes2;
import app.resource.ids.ViewIds;
import app.util.TextValidator;
import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfo;
import com.kuaishou.biz_profile.feedback.view.FeedBackTagView;
import com.kuaishou.biz_profile.feedback.view.PhotoSelectView;
import com.kuaishou.biz_profile.generated.callback.OnClickListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import feedback.FeedBackViewModel;

public class FeedBackEditBinding extends FeedbackFormBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sSparseIncludes;

    static {
        sIncludes = null;
        // Maps the ids of the tag view and the photo picker to binding slots 6 and 7 so
        // mapBindings can find these two views by id; slots 0–5 are found through the layout's
        // binding tags.
        sSparseIncludes = new SparseIntArray();
        sSparseIncludes.put(ViewIds.feedbackTagView, 6);
        sSparseIncludes.put(ViewIds.photoSelectView, 7);
    }

    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;
    /**
     * Created in the constructor with source id 1 and attached to the submit button only on a full
     * rebind; clicks come back through _internalCallbackOnClick.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Inverse side of the two-way binding on etTelephone: each text change copies the field's text
     * into viewModel.contactInfo, doing nothing while the model or that LiveData is null. The
     * LiveData change returns through onFieldChange as bit 0x4, and the resulting
     * TextViewBindingAdapter.setText call skips text equal to what is already shown, so the round
     * trip stops there.
     */
    public InverseBindingListener contactEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When the PatchProxy call reports it handled the call, the body is skipped; the same
            // check opens most methods below.
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            String contactString = TextViewBindingAdapter.getTextString(etTelephone);
            FeedBackViewModel viewModel = FeedBackEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> contactInfo = viewModel.contactInfo;
                if (contactInfo != null) {
                    contactInfo.setValue(contactString);
                }
            }
        }
    };
    /**
     * Same round trip for etContent, except the text goes into viewModel.questionDetail, which
     * executeBindings counts against 200.
     */
    public InverseBindingListener contentEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            String contentString = TextViewBindingAdapter.getTextString(etContent);
            FeedBackViewModel viewModel = FeedBackEditBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> questionDetail = viewModel.questionDetail;
                if (questionDetail != null) {
                    questionDetail.setValue(contentString);
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 selectedLabel, 0x2 questionDetail, 0x4 contactInfo, 0x8 new view
     * model, 0x10 full rebind. The initial -1 keeps hasPendingBindings true until a pass clears
     * it. Every read and write happens under synchronized(this).
     */
    public long dirtyFlags = -1L;
    private TextWatcher boundContentTextwatcher;

    /**
     * mapBindings collects the layout's 8 bound views into an array that the other constructor
     * unpacks by slot.
     */
    public FeedBackEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sSparseIncludes));
    }

    public FeedBackEditBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // The three local fields match the LiveData registrations in executeBindings: 0
        // selectedLabel, 1 questionDetail, 2 contactInfo. onFieldChange switches on these same
        // indices, so the numbering must stay in step.
        super(bindingComponent, root, 3
                , (Button) bindings[5]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (PhotoSelectView) bindings[7]
                , (FeedBackTagView) bindings[6]
        );
        // The tags were only needed for mapBindings to locate each view; they are cleared once the
        // view is stored.
        this.button.setTag(null);
        this.etContent.setTag(null);
        this.etTelephone.setTag(null);
        this.tagLayout = (LinearLayout) bindings[0];
        this.tagLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.countView = (TextView) bindings[4];
        this.countView.setTag(null);

        // Associates this binding with the root view.
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.applyVoid(null, this, FeedBackEditBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x10. Every mask tested in
            // executeBindings includes that bit, so every view is refreshed.
            dirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means the views lag the model.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (PatchProxy.isSupport(FeedBackEditBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedBackEditBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((FeedBackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeedBackViewModel viewModel) {
        if (PatchProxy.applyVoidOneRefs(viewModel, this, FeedBackEditBinding.class, "3")) {
            return;
        }
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass re-read and re-register all three LiveData and swap the
            // emoji filter on etContent.
            dirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (PatchProxy.isSupport(FeedBackEditBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, FeedBackEditBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // localFieldId is the slot given to updateLiveDataRegistration, and each case casts to the
        // LiveData type registered there. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onLabelInfoChanged((MutableLiveData<FeedBackLabelInfo>) object, fieldId);
            case 1:
                return onTitleTextChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onContentTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onLabelInfoChanged(MutableLiveData<FeedBackLabelInfo> liveLabelInfo, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData value change reports,
        // sets the bit. Returning true makes the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleTextChanged(MutableLiveData<String> liveTitleInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onContentTextChanged(MutableLiveData<String> liveContentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.applyVoid(null, this, FeedBackEditBinding.class, "5")) {
            return;
        }
        long dirtyFlags;
        boolean hasTitle = false;
        boolean hasContent;
        boolean hasContact;
        boolean enableSubmit = false;
        String submitInfoText = null;
        String countText = null;
        int error = 0;
        TextWatcher contentTextwatcher = null;
        // Snapshotting and clearing under the lock means a change arriving while views update sets
        // fresh bits and gets its own pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FeedBackViewModel viewModel = this.viewModel;
        LiveData<FeedBackLabelInfo> liveLabelInfo = null;
        FeedBackLabelInfo labelInfo = null;
        LiveData<String> liveTitleInfo = null;
        String title = null;
        LiveData<String> liveContentInfo = null;
        String content = null;
        // 0x1f is any of the five bits, and all values the later blocks depend on are read inside
        // this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With a null model all three stay null.
            if (viewModel != null) {
                // read viewModel.selectedLabel
                liveLabelInfo = viewModel.selectedLabel;
                // read viewModel.questionDetail
                liveTitleInfo = viewModel.questionDetail;
                // read viewModel.contactInfo
                liveContentInfo = viewModel.contactInfo;
            }
            // Re-registering on each pass keeps slots 0–2 observing the current model's LiveData.
            // Passing null drops the observer a slot held for a previous model.
            updateLiveDataRegistration(0, liveLabelInfo);
            updateLiveDataRegistration(1, liveTitleInfo);
            updateLiveDataRegistration(2, liveContentInfo);


            if (liveLabelInfo != null) {
                // read viewModel.selectedLabel.getValue()
                labelInfo = liveLabelInfo.getValue();
            }
            if (liveTitleInfo != null) {
                // read viewModel.questionDetail.getValue()
                title = liveTitleInfo.getValue();
            }
            if (liveContentInfo != null) {
                // read viewModel.contactInfo.getValue()
                content = liveContentInfo.getValue();
            }


            // Submitting needs a selected label, non-empty questionDetail text, and contactInfo
            // text that is non-empty and passes TextValidator.isValid.
            hasTitle = labelInfo != null;
            // read TextUtils.isEmpty(viewModel.questionDetail.getValue())
            hasContent = !TextUtils.isEmpty(title);
            // read TextValidator.isValid(viewModel.contactInfo.getValue())
            hasContact = TextValidator.isValid(content);
            // read TextUtils.isEmpty(viewModel.contactInfo.getValue())
            boolean contentError = TextUtils.isEmpty(content);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (hasContact) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (contentError) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // Example: with a label set, detail "abc" and contact "", contentError is true, so the
            // button is disabled.
            enableSubmit = ((hasTitle && hasContent) && (!contentError)) && hasContact;
            if ((dirtyFlags & 0x1cL) != 0) {

                // Outcomes by contact value: empty text hides the hint line, non-empty text that
                // fails validation shows the hint string, and valid text shows an empty line.
                submitInfoText = hasContact ? "" : countView.getResources().getString(StringRes2.invalidContactHint);
                error = contentError ? View.GONE : View.VISIBLE;
            }
        }
        // 0x1a means detail changed, a new model, or a full rebind. The counter is the detail
        // length over 200, with null counting as 0: "abc" gives "3/200", and null gives "0/200".
        if ((dirtyFlags & 0x1aL) != 0) {

            // read viewModel.questionDetail.getValue().length()
            int titleLength = (title != null) ? title.length() : 0;


            countText = titleLength + "/200";
        }
        // The model's emojiFilter watcher is read only when the model itself changes or on a full
        // rebind.
        if ((dirtyFlags & 0x18L) != 0) {

            if (viewModel != null) {
                // read viewModel.emojiFilter
                contentTextwatcher = viewModel.emojiFilter;
            }
        }
        // Listeners are attached only on the full-rebind bit. They read the current viewModel when
        // they fire, so a new model needs no re-attach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button.setOnClickListener(clickListener);
            // Only the attribute-changed slot is given, so every text change simply calls the
            // inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, contentEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etTelephone, null, null, null, contactEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // The button state depends on all three values, so it is refreshed on any change.
            this.button.setEnabled(enableSubmit);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // etContent shows questionDetail, and titleView shows the counter computed above.
            TextViewBindingAdapter.setText(this.etContent, title);
            TextViewBindingAdapter.setText(this.titleView, countText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // boundContentTextwatcher remembers the filter currently attached so it can be removed
            // before the new model's filter is added. Without this, each model change would leave
            // an extra watcher on etContent.
            if (boundContentTextwatcher != null) {
                this.etContent.removeTextChangedListener(boundContentTextwatcher);
            }
            boundContentTextwatcher = contentTextwatcher;
            if (contentTextwatcher != null) {
                this.etContent.addTextChangedListener(contentTextwatcher);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // etTelephone shows contactInfo, and countView gets the hint text and visibility
            // worked out from that value.
            TextViewBindingAdapter.setText(this.etTelephone, content);
            TextViewBindingAdapter.setText(this.countView, submitInfoText);
            this.countView.setVisibility(error);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        if (PatchProxy.isSupport(FeedBackEditBinding.class) && PatchProxy.applyVoidTwoRefs(sourceId, callbackArg_0, this,
                FeedBackEditBinding.class, "6")) {
            return;
        }
        FeedBackViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // submit runs only when a model is present; otherwise the click is ignored, and sourceId
        // is never checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit(callbackArg_0);
        }
    }
}
