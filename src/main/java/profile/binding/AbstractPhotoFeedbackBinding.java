/*
 * Base data-binding class for a feedback detail screen that exposes two photo list views as final
 * fields and holds a bindable detail view model. Each concrete subclass must accept that model
 * through setViewModel and decide which of the two lists it actually drives.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.kuaishou.biz_profile.feedback.view.PhotoListView;
import com.kuaishou.biz_profile.feedback.view.PhotoListViewV2;

import feedback.FeedbackDetailViewModel;

public abstract class AbstractPhotoFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final PhotoListViewV2 photoListV2;

  @NonNull
  public final PhotoListView photoList;

  @Bindable
  public FeedbackDetailViewModel mViewModel;

  public AbstractPhotoFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoListViewV2 photoListV2, PhotoListView photoList) {
    // Both photo views come from the subclass's mapped view array, already cast to their concrete
    // types.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoListV2 = photoListV2;
    this.photoList = photoList;
  }

  public abstract void setViewModel(@Nullable FeedbackDetailViewModel viewModel);
}
