/*
 * Abstract binding base that stores a photo list view and a bindable FeedbackItemViewModel,
 * leaving setPhotoModel to subclasses.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_profile.feedback.view.PhotoListView;

import feedback.FeedbackItemViewModel;

public abstract class PhotoListBaseBinding extends ViewDataBinding {

    @Bindable
    public FeedbackItemViewModel photoModel;
    @NonNull
    public final PhotoListView photoListView;

    /**
     * Only stores the view passed by the subclass; the local field count goes to ViewDataBinding
     * for its observed slots.
     */
    public PhotoListBaseBinding(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                PhotoListView viewById) {

        super(_bindingComponent, _root, _localFieldCount);
        this.photoListView = viewById;
    }

    /**
     * Implementations decide which views a new model refreshes.
     */
    public abstract void setPhotoModel(@Nullable FeedbackItemViewModel photoModel);
}
