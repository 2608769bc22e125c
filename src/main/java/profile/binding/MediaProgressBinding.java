/*
 * Binds one upload cell to a PhotoUploadViewModel. The photo path feeds the image, and upload
 * progress feeds the progress bar. Progress together with the display URL decides whether the
 * container or the icon is shown. setItem and the three observed LiveData (display URL, progress,
 * photo path) set bits in dirtyFlags and request a rebind. executeBindings snapshots those bits
 * and updates only the affected views, reading the display URL only while progress is below 100.
 */
package profile.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import app.resource.ids.BR;
import app.resource.ids.StringRes2;
import feedback.PhotoUploadViewModel;
import imageadapter.ImageBindingAdapter;

public class MediaProgressBinding extends MediaItemBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * No id lookups are made. mapBindings fills all six slots from binding tags: 0 root, 1 image,
     * 2 icon, 3 container, 4 title, 5 progress bar.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Pending-work bits: 1 display URL (slot 0), 2 progress (slot 1), 4 photo path (slot 2), 8
     * item, 16 full rebind. Higher bits are set only on the local copy inside executeBindings. The
     * value is -1 until invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public MediaProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public MediaProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 3, (FrameLayout) bindings[3], (ImageView) bindings[2], (KwaiImageView) bindings[1]);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.image.setTag(null);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.applyVoid(null, this, MediaProgressBinding.class, "1")) {
            return;
        }
        synchronized (this) {
            // Bit 16 is in every mask and is the only bit that selects the title, so only a full
            // rebind resets the title text.
            dirtyFlags = 16L;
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

        if (PatchProxy.isSupport(MediaProgressBinding.class)) {
            Object result = PatchProxy.applyTwoRefs(variableId, variable, this, MediaProgressBinding.class, "2");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        boolean variableSet = true;
        if (BR.item == variableId) {

            setItem((PhotoUploadViewModel) variable);
        }
        else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoUploadViewModel variable) {

        if (PatchProxy.applyVoidOneRefs(variable, this, MediaProgressBinding.class, "3")) {
            return;
        }
        this.mItem = variable;
        synchronized (this) {
            // Bit 8 is in masks 27, 28 and 26. A new item therefore re-registers progress and
            // photo path and recomputes every view except the title.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        if (PatchProxy.isSupport(MediaProgressBinding.class)) {
            Object result = PatchProxy.applyThreeRefs(localFieldId, object, fieldId, this, MediaProgressBinding.class, "4");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // Slot ids match executeBindings: 0 item.displayUrl, 1 item.uploadProgress, 2
        // item.photoPath. Each handler sets bit 1, 2 or 4 for BR._all.
        switch (localFieldId) {

            case 0:

                return onLabelChange((MutableLiveData<String>) object, fieldId);

            case 1:

                return onProgressChange((MutableLiveData<Integer>) object, fieldId);

            case 2:

                return onCaptionChange((MutableLiveData<String>) object, fieldId);

            default:

                return false;
        }
    }

    public final boolean onLabelChange(MutableLiveData<String> LiveData, int fieldId) {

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

    public final boolean onProgressChange(MutableLiveData<Integer> LiveData, int fieldId) {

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

    public final boolean onCaptionChange(MutableLiveData<String> LiveData, int fieldId) {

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

    @Override
    public void executeBindings() {

        if (PatchProxy.applyVoid(null, this, MediaProgressBinding.class, "5")) {
            return;
        }
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoUploadViewModel item = this.mItem;
        int itemUploadProgressGetValueSafeUnbox = 0;
        LiveData<String> caption = null;
        LiveData<Integer> progress = null;
        int itemUploadProgressGetValue = 0;

        String itemUploadCaptionGetValue = null;
        LiveData<String> label = null;
        boolean hasLabel = false;

        int iconViewVisibility = 0;
        boolean captionViewVisibility = false;
        if ((dirtyFlags & 31L) != 0) {


            // Mask 27 covers bits 1, 2, 8 and 16. A display URL change (bit 1) also lands here,
            // because visibility depends on both progress and the URL.
            if ((dirtyFlags & 27L) != 0) {


                if (item != null) {

                    progress = item.uploadProgress;
                }
                updateLiveDataRegistration(1, progress);


                // A missing progress value becomes 0, which also puts the bar at 0 below.
                itemUploadProgressGetValue = safeUnbox(progress != null ? progress.getValue() : null);


                // 1 once the upload has reached 100 percent
                itemUploadProgressGetValueSafeUnbox = itemUploadProgressGetValue >= 100 ? 1 : 0;
                if ((dirtyFlags & 27L) != 0) {
                    // Bit 512 on the local copy marks an unfinished upload, and it is what allows
                    // the display URL to be read next.
                    if (itemUploadProgressGetValueSafeUnbox != 0) {
                        {
                            dirtyFlags |= 1024L;
                        }
                    }
                    else {
                        {
                            dirtyFlags |= 512L;
                        }
                    }
                }
            }
            if ((dirtyFlags & 28L) != 0) {


                if (item != null) {

                    caption = item.photoPath;
                }
                updateLiveDataRegistration(2, caption);


                if (caption != null) {

                    itemUploadCaptionGetValue = caption.getValue();
                }
            }
        }
        // Reached only while progress is below 100. Once it reaches 100, the URL is not read and
        // hasLabel stays false, but completion alone already selects the icon.
        if ((dirtyFlags & 512L) != 0) {


            if (item != null) {

                label = item.displayUrl;
            }
            updateLiveDataRegistration(0, label);


            // A null or empty URL counts as no label.
            hasLabel = !TextUtils.isEmpty(label != null ? label.getValue() : null);
        }

        long stepValue = dirtyFlags & 27;
        if (stepValue != 0) {


            // Example: progress 40 with an empty URL gives false, so the container is VISIBLE and
            // the icon GONE. Progress 40 with a URL, or progress 100, gives true, so the container
            // is GONE and the icon VISIBLE.
            captionViewVisibility = itemUploadProgressGetValueSafeUnbox == 0 ? hasLabel : true;
            if (stepValue != 0) {
                if (captionViewVisibility) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
                else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 128L;
                }
            }

            iconViewVisibility = captionViewVisibility ? View.VISIBLE : View.GONE;

            // from here on it holds the container's visibility
            itemUploadProgressGetValueSafeUnbox = captionViewVisibility ? View.GONE : View.VISIBLE;
        }

        // Uses the same mask 27 as the computation above, so a photo-path-only change (bit 4)
        // leaves both visibilities untouched.
        if ((dirtyFlags & 27L) != 0) {

            this.container.setVisibility(itemUploadProgressGetValueSafeUnbox);

            this.icon.setVisibility(iconViewVisibility);
        }
        if ((dirtyFlags & 28L) != 0) {

            // Runs for bits 4, 8 or 16. With no item or no path, null is passed to bindImagePath.
            ImageBindingAdapter.bindImagePath(this.image, itemUploadCaptionGetValue);
        }
        if ((dirtyFlags & 16L) != 0) {

            TextView titleView = this.titleView;
            TextViewBindingAdapter.setText(titleView, titleView.getResources().getString(StringRes2.uploadTitle));
        }
        // Mask 26 leaves out bit 1, so a display URL change alone does not touch the bar.
        if ((dirtyFlags & 26L) != 0) {


            progressBar.setProgress(itemUploadProgressGetValue);
        }
    }
}
