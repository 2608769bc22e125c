/*
 * Abstract binding base for a feedback form layout: the constructor keeps a Button, two EditText
 * fields, a PhotoSelectView and a FeedBackTagView handed in by a concrete subclass, and forwards
 * localFieldCount to ViewDataBinding. The bindable viewModel field is left for the subclass's
 * setViewModel to assign.
 */
package profile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_profile.feedback.view.FeedBackTagView;
import com.kuaishou.biz_profile.feedback.view.PhotoSelectView;

import feedback.FeedBackViewModel;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    // region DataMember
    @NonNull
    public final Button button;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etTelephone;
    @NonNull
    public final PhotoSelectView feedbackPhoto;
    @NonNull
    public final FeedBackTagView tagView;
    @Bindable
    public FeedBackViewModel viewModel;
    // endregion
    // region CONSTRUCTOR
    public FeedbackFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , EditText etContent
        , EditText etTelephone
        , PhotoSelectView feedbackPhoto
        , FeedBackTagView tagView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.etContent = etContent;
        this.etTelephone = etTelephone;
        this.feedbackPhoto = feedbackPhoto;
        this.tagView = tagView;
    }
    // endregion

    // region SETTER
    public abstract void setViewModel(@Nullable FeedBackViewModel viewModel);
    // endregion
}
