/*
 * Abstract data-binding base for a feedback form. It keeps final references to the form's views:
 * summary text, selector layout, submit and close buttons, input field, photo picker, tag view,
 * counter, action bar and hint. It also holds a bindable FeedbackViewModel. The caller resolves
 * the views once and passes them to the constructor. A concrete subclass supplies setItem and the
 * logic that reads the view model into these views.
 */
package profile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_profile.feedback.view.FeedBackTagViewV2;
import com.kuaishou.biz_profile.feedback.view.PhotoSelectView;
import com.kwai.library.widget.textview.SizeAdjustableTextView;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;

import feedback.FeedbackViewModel;

public abstract class FeedbackFormBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView summaryView;

    @NonNull
    public final SelectShapeLinearLayout selectLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final PhotoSelectView photoSelectView;

    @NonNull
    public final FeedBackTagViewV2 tagView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView countView;

    @NonNull
    public final KwaiActionBar actionBar;

    @NonNull
    public final SizeAdjustableTextView hintView;

    /**
     * In FeedbackFormImpl, setItem stores this field, marks it dirty and requests a rebind.
     * Assigning the field directly skips both steps, so the views would not refresh.
     */
    @Bindable
    public FeedbackViewModel mItem;

    /**
     * localFieldCount is the number of observable slots the subclass registers. FeedbackFormImpl
     * passes 4.
     */
    public FeedbackFormBinding2(Object bindingComponent, View root, int localFieldCount, TextView summaryView, SelectShapeLinearLayout selectLayout, Button submitButton, EditText inputEdit, PhotoSelectView photoSelectView, FeedBackTagViewV2 tagView, ImageButton closeButton, TextView countView, KwaiActionBar actionBar, SizeAdjustableTextView hintView) {

        super(bindingComponent, root, localFieldCount);
        this.summaryView = summaryView;
        this.selectLayout = selectLayout;
        this.submitButton = submitButton;
        this.inputEdit = inputEdit;
        this.photoSelectView = photoSelectView;
        this.tagView = tagView;
        this.closeButton = closeButton;
        this.countView = countView;
        this.actionBar = actionBar;
        this.hintView = hintView;
    }

    public abstract void setItem(@Nullable FeedbackViewModel item);
}
