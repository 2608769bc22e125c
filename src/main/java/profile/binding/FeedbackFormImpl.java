/*
 * Keeps the feedback form's views in step with a FeedbackViewModel. setItem and the four observed
 * LiveData values (loading, selected type, content, selected module) set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, re-registers the LiveData it
 * reads, and updates only the views whose inputs changed. Typed text flows back into the model's
 * content through an inverse listener, and the submit button forwards taps to the model's submit
 * method. Most overridden methods first offer the call to PatchProxy and return early if it
 * reports the call as handled.
 */
package profile.binding;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_profile.feedback.model.entity.FeedBackLabelInfoV2;
import com.kuaishou.biz_profile.feedback.view.FeedBackTagViewV2;
import com.kuaishou.biz_profile.feedback.view.PhotoSelectView;
import com.kuaishou.biz_profile.generated.callback.OnClickListener;
import com.kwai.library.widget.textview.SizeAdjustableTextView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;
import com.velbeno.widget.selector.view.SelectShapeView;

import app.resource.ids.BR;
import app.resource.ids.ViewIds;
import feedback.FeedbackViewModel;
import kp.FeedbackModule;

public class FeedbackFormImpl extends FeedbackFormBinding2 implements OnClickListener.Listener {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 6 to 12 are found by id.
     * Slots 0 to 5 come from the layout's binding tags and are read by index in the constructor.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;

    @Nullable
    public final View.OnClickListener clickListener;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SelectShapeView shapeView;

    @NonNull
    public final TextView countView2;

    /**
     * Pending-work bits: 1 loading, 2 selected type, 4 content, 8 selected module (LiveData slots
     * 0 to 3), 16 the item variable, 32 a full rebind. It starts at -1 until the constructor's
     * invalidateAll narrows it to 32. Every read and write is guarded by synchronized(this).
     */
    public long dirtyFlags = -1L;

    /**
     * The watcher currently on inputEdit, kept so it can be removed before another model's filter
     * is added.
     */
    @Nullable
    private TextWatcher attachedContentFilter;

    static {

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.actionBar, 6);
        viewsWithIds.put(ViewIds.closeButton, 7);
        viewsWithIds.put(ViewIds.countView, 8);
        viewsWithIds.put(ViewIds.hintView, 9);
        viewsWithIds.put(ViewIds.selectLayout, 10);
        viewsWithIds.put(ViewIds.tagView, 11);
        viewsWithIds.put(ViewIds.photoSelectView, 12);
    }

    public FeedbackFormImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings scans the view tree into a 13-slot array (indices 0 to 12), which the other
        // constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    public FeedbackFormImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 4 is the number of LiveData slots observed here, matching the registration indices 0
        // to 3 in executeBindings.
        super(bindingComponent, root, 4, (TextView) bindings[2], (SelectShapeLinearLayout) bindings[10], (Button) bindings[5], (EditText) bindings[3], (PhotoSelectView) bindings[12],

                (FeedBackTagViewV2) bindings[11], (ImageButton) bindings[7], (TextView) bindings[8], (KwaiActionBar) bindings[6], (SizeAdjustableTextView) bindings[9]);
        this.summaryView.setTag(null);
        this.submitButton.setTag(null);
        this.inputEdit.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shapeView = (SelectShapeView) bindings[1];
        this.shapeView.setTag(null);
        this.countView2 = (TextView) bindings[4];
        this.countView2.setTag(null);

        setRootTag(root);

        // Id 1 comes back as sourceId in _internalCallbackOnClick when the submit button is
        // tapped.
        this.clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.applyVoid(null, this, FeedbackFormImpl.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 32 alone is enough, because every mask tested in executeBindings includes it. As
            // a result, every view and both one-time listeners are bound again.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        if (PatchProxy.isSupport(FeedbackFormImpl.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, FeedbackFormImpl.class, "2");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        boolean variableSet = true;
        // Only the item variable is recognised. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.item == variableId) {

            setItem((FeedbackViewModel) variable);
        }
        else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FeedbackViewModel variable) {

        if (PatchProxy.applyVoidOneRefs(variable, this, FeedbackFormImpl.class, "3")) {
            return;
        }
        this.mItem = variable;
        synchronized (this) {
            // Bit 16 is in every mask except the listener-only one. A new item therefore
            // re-registers all four LiveData slots and recomputes every bound value.
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (PatchProxy.isSupport(FeedbackFormImpl.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, FeedbackFormImpl.class, "4");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 item.loading, 1
        // selectedType, 2 content, 3 selectedModule. The handlers set bits 1, 2, 4 and 8
        // respectively, and return true only for BR._all.
        switch (localFieldId) {

            case 0:

                return onEnabledChange((MutableLiveData<Boolean>) object, fieldId);

            case 1:

                return onLabelInfoChange((MutableLiveData<FeedBackLabelInfoV2>) object, fieldId);

            case 2:

                return onInputChange((MutableLiveData<String>) object, fieldId);

            case 3:

                return onSelectedChange((MutableLiveData<FeedbackModule>) object, fieldId);

            default:

                return false;
        }
    }

    /**
     * Slot 0 handler: bit 1 feeds mask 49, which redoes the shape view's visibility. The other
     * three handlers follow the same pattern for their own bits.
     */
    public final boolean onEnabledChange(MutableLiveData<Boolean> LiveData, int fieldId) {

        switch (fieldId) {

            case BR._all:

                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;

            default:

                return false;
        }
    }

    public final boolean onLabelInfoChange(MutableLiveData<FeedBackLabelInfoV2> LiveData, int fieldId) {

        switch (fieldId) {

            case BR._all:

                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;

            default:

                return false;
        }
    }

    public final boolean onInputChange(MutableLiveData<String> LiveData, int fieldId) {

        switch (fieldId) {

            case BR._all:

                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;

            default:

                return false;
        }
    }

    public final boolean onSelectedChange(MutableLiveData<FeedbackModule> LiveData, int fieldId) {

        switch (fieldId) {

            case BR._all:

                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;

            default:

                return false;
        }
    }

    @Override
    public void executeBindings() {

        if (PatchProxy.applyVoid(null, this, FeedbackFormImpl.class, "5")) {
            return;
        }
        // Flags are copied and cleared under the lock. A change arriving while views are being
        // updated then sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackViewModel item = this.mItem;
        int shapeViewVisibility = 0;
        String itemContentGetValue = null;
        String countView2Text = null;
        boolean submitButtonEnabled = false;
        String summaryText = null;
        TextWatcher itemContentFilter = null;
        if ((dirtyFlags & 63L) != 0) {


            // Mask 49 covers bits 1, 16 and 32: the loading value changed, the item changed, or a
            // full rebind was requested.
            if ((dirtyFlags & 49L) != 0) {

                LiveData<Boolean> loading = null;
                if (item != null) {

                    loading = item.loading;
                }
                // Registering slot 0 replaces any earlier observer. With a null item the slot is
                // cleared and loading stays null.
                updateLiveDataRegistration(0, loading);


                // safeUnbox turns a missing value into false, so with no item or no loading value
                // the shape view is GONE.
                boolean itemLoadingGetValue = safeUnbox(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 49L) != 0) {
                    if (itemLoadingGetValue) {
                        {
                            dirtyFlags |= 128L;
                        }
                    }
                    else {
                        {
                            dirtyFlags |= 64L;
                        }
                    }
                }

                shapeViewVisibility = itemLoadingGetValue ? View.VISIBLE : View.GONE;
            }
            // Mask 62 covers bits 2, 4, 8, 16 and 32. The three values read here feed the submit
            // state, the counter and the summary.
            if ((dirtyFlags & 62L) != 0) {

                LiveData<FeedBackLabelInfoV2> label = null;
                LiveData<String> content = null;
                LiveData<FeedbackModule> module = null;
                if (item != null) {

                    label = item.selectedType;
                    content = item.content;
                    module = item.selectedModule;
                }
                updateLiveDataRegistration(1, label);
                updateLiveDataRegistration(2, content);
                updateLiveDataRegistration(3, module);


                FeedBackLabelInfoV2 labelValue = label != null ? label.getValue() : null;
                itemContentGetValue = content != null ? content.getValue() : null;
                FeedbackModule moduleValue = module != null ? module.getValue() : null;


                // For example, with both selections made but content "", submit stays disabled.
                submitButtonEnabled = labelValue != null && !TextUtils.isEmpty(itemContentGetValue) && moduleValue != null;
                if ((dirtyFlags & 52L) != 0) {


                    // The content length over a fixed 200: "hello" gives "5/200", and null content
                    // gives "0/200".
                    countView2Text = (itemContentGetValue != null ? itemContentGetValue.length() : 0) + "/200";
                }
                if ((dirtyFlags & 56L) != 0) {


                    if (moduleValue != null) {

                        summaryText = moduleValue.getName();
                    }
                }
            }
            // The filter is a plain field of the item, not a LiveData, so only the item bit or a
            // full rebind refreshes it.
            if ((dirtyFlags & 48L) != 0) {


                if (item != null) {

                    itemContentFilter = item.contentFilter;
                }
            }
        }
        if ((dirtyFlags & 56L) != 0) {


            TextViewBindingAdapter.setText(this.summaryView, summaryText);
        }
        if ((dirtyFlags & 62L) != 0) {


            this.submitButton.setEnabled(submitButtonEnabled);
        }
        // Bit 32 only, so the click listener and the inverse text listener are attached once per
        // full rebind, not on every item change.
        if ((dirtyFlags & 32L) != 0) {


            this.submitButton.setOnClickListener(this.clickListener);
            // Installs inputEditandroidTextAttrChanged as the text-change callback, so typing is
            // written back into item.content.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 52L) != 0) {


            // This also runs after the inverse listener writes typed text into content. setText
            // leaves the field alone when the text is unchanged, so that echo does not disturb
            // editing.
            TextViewBindingAdapter.setText(this.inputEdit, itemContentGetValue);


            TextViewBindingAdapter.setText(this.countView2, countView2Text);
        }
        if ((dirtyFlags & 48L) != 0) {


            // The old filter is removed first, otherwise switching items would leave both watchers
            // on the same field.
            if (attachedContentFilter != null) {
                this.inputEdit.removeTextChangedListener(attachedContentFilter);
            }
            attachedContentFilter = itemContentFilter;
            if (itemContentFilter != null) {
                this.inputEdit.addTextChangedListener(itemContentFilter);
            }
        }
        if ((dirtyFlags & 49L) != 0) {

            this.shapeView.setVisibility(shapeViewVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        if (PatchProxy.isSupport(FeedbackFormImpl.class) && PatchProxy.applyVoidTwoRefs(sourceId, callbackArg_0, this, FeedbackFormImpl.class, "6")) {
            return;
        }
        // sourceId is not checked, because the only listener created here uses id 1. A tap with no
        // item bound does nothing.
        FeedbackViewModel item = this.mItem;

        boolean javaLangObjectNull = (item != null);
        if (javaLangObjectNull) {


            item.submit(callbackArg_0);
        }
    }

    /**
     * Reads inputEdit's current text and sets it on item.content, doing nothing when no item or no
     * content LiveData is bound. Because it calls setValue, it relies on text-change callbacks
     * arriving on the main thread.
     */
    public InverseBindingListener inputEditandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {

            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            String inputEditTextString = null;
            FeedbackViewModel item = mItem;
            MutableLiveData<String> itemContent = null;
            boolean itemJavaLangObjectNull = (item) != null;
            if (itemJavaLangObjectNull) {


                itemContent = item.content;
                boolean contentJavaLangObjectNull = (itemContent) != null;
                if (contentJavaLangObjectNull) {


                    inputEditTextString = TextViewBindingAdapter.getTextString(inputEdit);

                    // setValue notifies slot 2, which sets bit 4 and schedules a rebind of the
                    // input, counter and submit state.
                    itemContent.setValue(inputEditTextString);
                }
            }
        }
    };
}
