/*
 * Declares the view handles a list-item layout shares with its binding subclass, plus a bindable
 * ItemViewModel. TagListBindingImpl fills them from fixed slots of its bindings array and sets the
 * visibility of companyLayout and metaLayout from the model's VerifyState. contentLayout, both
 * image views and tagList get no values from it.
 */
package account.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lorverel.ItemViewModel;

import com.kuaishou.merchant.core.baseview.TagListView;
import com.velbeno.gifshow.widget.density.KwaiFixedSimpleDraweeView;

public abstract class TagListBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final KwaiFixedSimpleDraweeView avatarView;

  @NonNull
  public final KwaiFixedSimpleDraweeView badgeView;

  @NonNull
  public final TagListView tagList;

  @NonNull
  public final LinearLayout companyLayout;

  @NonNull
  public final LinearLayout metaLayout;

  /**
   * Assigned by the subclass's setViewModel, which also marks it dirty and requests a rebind.
   */
  @Bindable
  public ItemViewModel viewModel;

  public TagListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        LinearLayout contentLayout, KwaiFixedSimpleDraweeView avatarView,
                        KwaiFixedSimpleDraweeView badgeView, TagListView tagList,
                        LinearLayout companyLayout, LinearLayout metaLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.tagList = tagList;
    this.companyLayout = companyLayout;
    this.metaLayout = metaLayout;
  }

  public abstract void setViewModel(@Nullable ItemViewModel viewModel);
}
