/*
 * Binds a LinearLayout holding one image view to a TextInputViewModel. It observes the model's
 * text LiveData and hands the current value to ImageBindingAdapter.bindImageUrl for the inherited
 * avatarView. setViewModel and changes to that LiveData only set bits in dirtyFlags and request a
 * rebind; executeBindings applies them later. Most overrides first let PatchProxy handle the call
 * and return early when it does.
 */
package profile.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.resource.ids.BR;
import feedback.TextInputViewModel;
import imageadapter.ImageBindingAdapter;

public class ImageCaptionBinding extends AbstractAvatarBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * No views are looked up by id. mapBindings finds both views, the root (slot 0) and the image
     * (slot 1), through their binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Pending-work bits: 1 the text LiveData (slot 0), 2 the view-model variable, 4 a full rebind.
     * The value stays -1 until the constructor calls invalidateAll. It is guarded by
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    public ImageCaptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    public ImageCaptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One LiveData slot is observed, and bindings[1] becomes the inherited avatarView.
        super(bindingComponent, root, 1, (KwaiImageView) bindings[1]);
        this.avatarView.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.applyVoid(null, this, ImageCaptionBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the next pass re-reads the text and rebinds the image.
            dirtyFlags = 4L;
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

        if (PatchProxy.isSupport(ImageCaptionBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, ImageCaptionBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false without changing anything.
        if (BR.viewModel == variableId) {

            setViewModel((TextInputViewModel) variable);
        }
        else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextInputViewModel variable) {

        if (PatchProxy.applyVoidOneRefs(variable, this, ImageCaptionBinding.class, "3")) {
            return;
        }
        this.mViewModel = variable;
        synchronized (this) {
            // Bit 2 makes the next pass register the new model's text LiveData in slot 0, which
            // replaces the old model's observer.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (PatchProxy.isSupport(ImageCaptionBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, ImageCaptionBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        switch (localFieldId) {

            case 0:

                return onCaptionChange((MutableLiveData<String>) object, fieldId);

            default:

                return false;
        }
    }

    /**
     * Slot 0 holds the view model's text LiveData. A BR._all change sets bit 1 and returns true,
     * and any other field id is ignored.
     */
    public final boolean onCaptionChange(MutableLiveData<String> LiveData, int fieldId) {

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

    @Override
    public void executeBindings() {

        if (PatchProxy.applyVoid(null, this, ImageCaptionBinding.class, "5")) {
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass schedule
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextInputViewModel viewModel = this.mViewModel;
        String viewModelCaptionGetValue = null;
        LiveData<String> caption = null;

        // Every bit this class sets lies inside mask 7, so any pending change redoes the whole
        // binding. With no view model, slot 0 is cleared and null is passed on as the image
        // address.
        if ((dirtyFlags & 7) != 0) {


            if (viewModel != null) {

                caption = viewModel.text;
            }
            updateLiveDataRegistration(0, caption);


            if (caption != null) {

                viewModelCaptionGetValue = caption.getValue();
            }
        }
        // Uses the same mask as the read above, so the image always receives the value read in
        // this pass.
        if ((dirtyFlags & 7) != 0) {


            ImageBindingAdapter.bindImageUrl(this.avatarView, viewModelCaptionGetValue);
        }
    }
}
