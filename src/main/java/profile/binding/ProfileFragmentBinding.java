/*
 * Abstract base for a profile screen binding. It holds final references to the screen's views:
 * header and status layouts, avatar, background, cover and banner images, count and label texts,
 * guidelines, tag containers, a feed RecyclerView and badge icons. It also holds a bindable
 * ProfileViewModel. A subclass must look up each view, hand them all to the constructor in its
 * fixed parameter order, and implement setProfileViewModel. No view logic lives in this class,
 * which only stores what it is given.
 */
package profile.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_profile.profile.viewmodel.ProfileViewModel;
import com.kuaishou.biz_profile.sidebar.ProfileTagListView;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.widget.selector.view.SelectShapeLinearLayout;
import com.velbeno.widget.selector.view.SelectShapeTextView;
import com.velbeno.widget.selector.view.SelectShapeView;

public abstract class ProfileFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView followCountText;
    @NonNull
    public final TextView fansCountText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final KwaiImageView backgroundImage;
    /**
     * The Guideline fields are invisible ConstraintLayout anchors. Holding them lets their
     * position be changed from code like that of any other view.
     */
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final Guideline middleGuideline;
    @NonNull
    public final View dividerViewOne;
    @NonNull
    public final View dividerViewTwo;
    @NonNull
    public final View dividerViewThree;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final Button followButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final KwaiImageView coverImage;
    /**
     * tagContainer and tagActionButton have side counterparts below (sideTagContainer,
     * sideTagActionButton) of the same types, so the two pairs are easy to mix up when passing
     * arguments.
     */
    @NonNull
    public final SelectShapeLinearLayout tagContainer;
    @NonNull
    public final SelectShapeTextView tagActionButton;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final TextView introText;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final Guideline verticalGuideline;
    /**
     * placeholderView, like the containers above, uses the shape-selector widget types rather than
     * plain framework views.
     */
    @NonNull
    public final SelectShapeView placeholderView;
    @NonNull
    public final RecyclerView feedRecyclerView;
    @NonNull
    public final KwaiImageView bannerImage;
    @NonNull
    public final SelectShapeLinearLayout sideTagContainer;
    @NonNull
    public final SelectShapeTextView sideTagActionButton;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView schoolText;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final ImageView verifiedIcon;
    @NonNull
    public final ConstraintLayout badgeLayout;
    /**
     * tagListView is a ProfileTagListView, the only field of that type, so it cannot be confused
     * with the tag containers.
     */
    @NonNull
    public final ProfileTagListView tagListView;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView fansLabelText;
    @NonNull
    public final TextView followLabelText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final ImageView vipIcon;
    @Bindable
    public ProfileViewModel profileViewModel;

    /**
     * Takes 37 views in the same order as the fields are declared, and assigns each to its field.
     * Several parameters share a type (TextView, ImageView, Guideline, KwaiImageView), so a
     * subclass that swaps two of them still compiles but binds the wrong view. _localFieldCount is
     * forwarded unchanged to ViewDataBinding.
     */
    public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView followCountText, TextView fansCountText, ConstraintLayout headerLayout,
            ImageView avatarImage, KwaiImageView backgroundImage, Guideline topGuideline,
            Guideline middleGuideline, View dividerViewOne, View dividerViewTwo,
            View dividerViewThree, TextView nicknameText, Button followButton,
            Guideline startGuideline, Guideline endGuideline, KwaiImageView coverImage,
            SelectShapeLinearLayout tagContainer, SelectShapeTextView tagActionButton,
            ImageView levelImage, TextView introText, Guideline bottomGuideline,
            Guideline verticalGuideline, SelectShapeView placeholderView, RecyclerView feedRecyclerView,
            KwaiImageView bannerImage, SelectShapeLinearLayout sideTagContainer,
            SelectShapeTextView sideTagActionButton, TextView locationText, TextView schoolText,
            ConstraintLayout statusLayout, ImageView verifiedIcon, ConstraintLayout badgeLayout,
            ProfileTagListView tagListView, ImageView genderIcon, TextView fansLabelText,
            TextView followLabelText, TextView likeCountText, ImageView vipIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.topGuideline = topGuideline;
        this.middleGuideline = middleGuideline;
        this.dividerViewOne = dividerViewOne;
        this.dividerViewTwo = dividerViewTwo;
        this.dividerViewThree = dividerViewThree;
        this.nicknameText = nicknameText;
        this.followButton = followButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.coverImage = coverImage;
        this.tagContainer = tagContainer;
        this.tagActionButton = tagActionButton;
        this.levelImage = levelImage;
        this.introText = introText;
        this.bottomGuideline = bottomGuideline;
        this.verticalGuideline = verticalGuideline;
        this.placeholderView = placeholderView;
        this.feedRecyclerView = feedRecyclerView;
        this.bannerImage = bannerImage;
        this.sideTagContainer = sideTagContainer;
        this.sideTagActionButton = sideTagActionButton;
        this.locationText = locationText;
        this.schoolText = schoolText;
        this.statusLayout = statusLayout;
        this.verifiedIcon = verifiedIcon;
        this.badgeLayout = badgeLayout;
        this.tagListView = tagListView;
        this.genderIcon = genderIcon;
        this.fansLabelText = fansLabelText;
        this.followLabelText = followLabelText;
        this.likeCountText = likeCountText;
        this.vipIcon = vipIcon;
    }

    /**
     * Implementations decide whether assigning the model also schedules a rebind; this class
     * leaves that open.
     */
    public abstract void setProfileViewModel(@Nullable ProfileViewModel profileViewModel);
}
